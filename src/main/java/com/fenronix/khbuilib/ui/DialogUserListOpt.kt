package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * 参会人操作列表 (OptItem), 点击后回调并关闭
 */
class DialogUserListOpt : CompatBaseDialogFragment() {
    private var mTitle: String? = ""
    private var mItems: List<OptItem> = emptyList()
    private var mListener: ((OptItem) -> Unit)? = null

    fun setData(title: String?, items: List<OptItem>, listener: (OptItem) -> Unit) {
        mTitle = title
        mItems = items
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        root.addView(TextView(context).apply { text = mTitle; gravity = Gravity.CENTER; setPadding(20, 25, 20, 25) })
        mItems.forEach { item ->
            root.addView(TextView(context).apply {
                text = item.content
                setTextColor(item.color)
                gravity = Gravity.CENTER
                setPadding(20, 25, 20, 25)
                setOnClickListener {
                    mListener?.invoke(item)
                    dismiss()
                }
            })
        }
        // a long list scrolls on a small screen
        return ScrollView(context).apply { addView(root) }
    }
}
