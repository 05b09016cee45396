package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import jsc.kit.wheel.base.IWheel
import jsc.kit.wheel.base.WheelView

/**
 * 滚轮选择对话框: 一列或两列 (第二列可为空), "完成"按钮回调所选项
 */
class ColumnWheelDialog<D1 : IWheel, D2 : IWheel>(context: Context) : Dialog(context) {
    interface OnClickCallBack<D1, D2> {
        fun callBack(v: View?, d1: D1?, d2: D2?): Boolean
    }

    val tvTitle by lazy { TextView(context).apply { gravity = Gravity.CENTER; setPadding(20, 20, 20, 20) } }
    val tvOk by lazy { TextView(context).apply { gravity = Gravity.END; setPadding(30, 20, 30, 20) } }
    val wheel0 by lazy { WheelView(context) }
    val wheel1 by lazy { WheelView(context).apply { visibility = View.GONE } }

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val bar = LinearLayout(context)
        bar.addView(tvTitle, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(tvOk)
        root.addView(bar)
        val wheels = LinearLayout(context)
        wheels.addView(wheel0, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        wheels.addView(wheel1, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(wheels)
        setContentView(root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // the wheels (NumberPicker) keep their own item spacing and text size
    fun setItemVerticalSpace(space: Int) {}

    fun setTextSize(size: Float) {}

    override fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setOKButton(text: String, callBack: OnClickCallBack<D1, D2>?) {
        tvOk.text = text
        tvOk.setOnClickListener { v ->
            @Suppress("UNCHECKED_CAST")
            val d1 = wheel0.items.getOrNull(wheel0.selectedIndex) as D1?
            @Suppress("UNCHECKED_CAST")
            val d2 = if (wheel1.visibility == View.VISIBLE) wheel1.items.getOrNull(wheel1.selectedIndex) as D2? else null
            if (callBack?.callBack(v, d1, d2) != true) dismiss()
        }
    }

    fun setItems(items0: Array<IWheel>?, items1: Array<IWheel>?) {
        wheel0.setItems(items0)
        wheel1.setItems(items1)
        wheel1.visibility = if (items1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSelected(index0: Int, index1: Int) {
        wheel0.selectedIndex = index0
        if (wheel1.visibility == View.VISIBLE) wheel1.selectedIndex = index1
    }
}
