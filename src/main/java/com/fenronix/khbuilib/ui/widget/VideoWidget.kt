package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 视频分页中的一页: 1 路铺满, 2 路左右, 3~4 路田字格
 */
class VideoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private fun columns() = if (childCount <= 1) 1 else 2
    private fun rows() = if (childCount <= 2) 1 else 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val cw = MeasureSpec.makeMeasureSpec(width / columns(), MeasureSpec.EXACTLY)
        val ch = MeasureSpec.makeMeasureSpec(height / rows(), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(cw, ch)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = (r - l) / columns()
        val h = (b - t) / rows()
        for (i in 0 until childCount) {
            val x = i % columns() * w
            val y = i / columns() * h
            getChildAt(i).layout(x, y, x + w, y + h)
        }
    }
}
