package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL

/**
 * 底部弹出的列表对话框
 */
class SheetDialog(context: Context, private val items: Array<String>, animateView: View?) : Dialog(context) {
    private var mTitle = ""
    private var mTitleShow = true
    private var mWidthScale = 1f
    private var mItemClickL: OnSheetItemClickL? = null
    val listView by lazy { ListView(context) }

    fun title(title: String) = apply { mTitle = title }
    fun isTitleShow(show: Boolean) = apply { mTitleShow = show }
    fun widthScale(scale: Float) = apply { mWidthScale = scale }
    fun setOnOperItemClickL(l: OnSheetItemClickL) {
        mItemClickL = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window?.setGravity(Gravity.BOTTOM)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (mTitleShow) root.addView(TextView(context).apply { text = mTitle; gravity = Gravity.CENTER; setPadding(20, 25, 20, 25) })
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        listView.setOnItemClickListener { parent, view, position, id -> mItemClickL?.onOperItemClick(parent, view, position, id) }
        root.addView(listView)
        setContentView(root)
        window?.setLayout((context.resources.displayMetrics.widthPixels * mWidthScale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
