package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL

/**
 * 提示对话框: 标题, 内容, 1~3 个按钮 (左, 右, 中)
 */
class NormalDialog(context: Context) : Dialog(context) {
    private var mTitle = ""
    private var mContent = ""
    private var mTitleTextSize = 16f
    private var mTitleTextColor = Color.BLACK
    private var mBtnNum = 2
    private var mWidthScale = 0.8f
    private val mBtnTexts = arrayOf(context.getString(R.string.khb_cancel), context.getString(R.string.khb_confirm), "")
    private val mBtnColors = IntArray(3) { Color.BLACK }
    private val mBtnClickLs = arrayOfNulls<OnBtnClickL>(3)
    val tvTitle by lazy { TextView(context).apply { gravity = Gravity.CENTER; setPadding(20, 30, 20, 10) } }
    val tvContent by lazy { TextView(context).apply { gravity = Gravity.CENTER; setPadding(30, 20, 30, 30) } }
    /** 按钮顺序: 左, 右, 中 */
    val buttons by lazy { List(3) { TextView(context).apply { gravity = Gravity.CENTER; setPadding(10, 25, 10, 25) } } }

    fun title(title: String) = apply { mTitle = title }
    fun content(content: String) = apply { mContent = content }
    fun style(style: Int) = this
    fun titleTextSize(size: Float) = apply { mTitleTextSize = size }
    fun titleTextColor(color: Int) = apply { mTitleTextColor = color }
    fun btnNum(num: Int) = apply { mBtnNum = num.coerceIn(1, 3) }
    fun widthScale(scale: Float) = apply { mWidthScale = scale }
    fun heightScale(scale: Float) = this
    fun btnText(vararg texts: String) = apply { texts.forEachIndexed { i, s -> if (i < 3) mBtnTexts[i] = s } }
    fun btnTextColor(vararg colors: Int) = apply { colors.forEachIndexed { i, c -> if (i < 3) mBtnColors[i] = c } }
    fun setOnBtnClickL(vararg ls: OnBtnClickL?) {
        ls.forEachIndexed { i, l -> if (i < 3) mBtnClickLs[i] = l }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        tvTitle.text = mTitle
        tvTitle.textSize = mTitleTextSize
        tvTitle.setTextColor(mTitleTextColor)
        tvContent.text = mContent
        root.addView(tvTitle)
        root.addView(tvContent)
        val bar = LinearLayout(context)
        // 左, (中), 右
        val order = when (mBtnNum) { 1 -> listOf(0); 2 -> listOf(0, 1); else -> listOf(0, 2, 1) }
        order.forEach { i ->
            val btn = buttons[i]
            btn.text = mBtnTexts[i]
            btn.setTextColor(mBtnColors[i])
            btn.setOnClickListener { mBtnClickLs[i]?.onBtnClick(this) ?: dismiss() }
            bar.addView(btn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(bar)
        setContentView(root)
        window?.setLayout((context.resources.displayMetrics.widthPixels * mWidthScale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
