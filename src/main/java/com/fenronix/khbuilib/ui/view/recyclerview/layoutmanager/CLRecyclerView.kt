/*
 * Replaces RecyclerView's fling with its own snap scroll. Each finger-up stores its position in
 * startY. A fling then starts a Scroller from there toward 0 or the view height over 500 ms, and
 * each draw applies the Scroller's next step with scrollBy.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.Scroller

import androidx.recyclerview.widget.RecyclerView

class CLRecyclerView : RecyclerView {


    // 手指离开时的位置xy
    var startX = 0
    var startY = 0

    var mScroller : Scroller

    var onPageChangeListener: PagingScrollHelper.onPageChangeListener? =null
    constructor(context:Context?):this(context, null, 0)
    constructor(context:Context?,attrs:AttributeSet?=null):this(context,attrs,0)
    /**
     * The context must be non-null, since it is forced with !!.
     */
    constructor(context:Context?,attrs:AttributeSet?=null,at:Int=0):super(context!!,attrs,at){
        setOnFlingListener(MyOnFlingListener())
        mScroller = Scroller(context)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        var scroller = mScroller
        if(scroller.computeScrollOffset()){
            val currX =scroller.currX
            var currY =scroller.currY
            // dy is only the change since the last frame, because startY is moved to currY after
            // each step.
            val dy = currY - startY
            Log.i("zzz","dy=${dy}")
            scrollBy(0,dy)
            startY  = currY
        }
    }



    // 处理惯性滑动
    inner class MyOnFlingListener() : OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            Log.i("zzz","vY=${velocityY}")
            // Example: with startY 300 and height 1000, a positive velocity scrolls 700 px and a
            // negative one scrolls -300 px.
            val totalDistance = if(velocityY<0){//上个页面
                0 - startY
            }else{
                height - startY
            }
            val scroller = mScroller
            scroller.startScroll(0,startY,0,totalDistance,500)
            invalidate()
            // Returning true consumes the fling, so RecyclerView's own fling does not run.
            return true
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_UP ->{
                startX = e.getX().toInt();//获取手指离开的坐标
                startY = e.getY().toInt();
            }
        }
        return super.onTouchEvent(e)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
