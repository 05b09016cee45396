/*
 * A ViewPager whose swiping can be switched off.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 禁止滑动
 */
class NoTouchViewPager : ViewPager {
    private var noScroll :Boolean = false
    constructor (context: Context) : super(context!!)
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if(noScroll){
            false
        }else{
            super.onTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if(noScroll){
            false
        }else{
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Passing true makes both overrides return false, so the pager neither intercepts nor handles
     * touches. Its children still receive them.
     */
    public fun setNoScroll(isScroll : Boolean){
        noScroll = isScroll
    }
}
