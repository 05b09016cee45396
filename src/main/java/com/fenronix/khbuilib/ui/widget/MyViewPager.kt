/*
 * A ViewPager that refuses any touch gesture beginning less than 200 pixels from its left edge and
 * handles all other gestures as a normal ViewPager.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    private var downx = 0f
    private var isAllAction = true

    constructor(context: Context):super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                // x is in this view's pixels; returning false for the down event means the rest of
                // that gesture is not sent to this view.
                if (x < 200) {
                    return false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }
}
