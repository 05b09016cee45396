/*
 * Extends a video view with touch tracking that counts the active pointers in point_num and
 * branches on that count during moves. With one finger it records the current local and raw
 * positions. With two fingers it measures the pinch distance with spacing and compares it with the
 * distance captured when the second finger went down. When that difference falls below SCALE_MIN,
 * setScale is called with the minimum, and setScale only logs the value.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.fenronix.media.Logger
import com.fenronix.media.handlers.webRtc.CLVideoView

class CLZoomVideoView : CLVideoView {

    private val logger: Logger by lazy {
        Logger("CLZoomVideoView")
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * When attrs is null, it is replaced by an attribute set built from a new XmlPullParser, so
     * the superclass always receives a non-null AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAtt: Int) : super(context, attrs ?: android.util.Xml.asAttributeSet(org.xmlpull.v1.XmlPullParserFactory.newInstance().newPullParser()))

    //记录是第一个点还是第二个点
    private var point_num = 0

    //用来记录第一个触碰点的位置  
    var moveX: Float = 0f
    var moveY: Float = 0f

    var moveRawX: Float = 0f
    var moveRawY: Float = 0f

    var downX: Float = 0f
    var downY: Float = 0f

    var moveDist: Double = 0.0
    var oldDist: Double = 0.0


    var isCanTouch: Boolean = true//该字段的意思是是否触碰点为控件本身，因为存在多个控件，默认为true

    private val SCALE_MAX = 10.0f//最大缩放倍数

    private val SCALE_MIN = 1.0f//最小缩放倍数

    /**
     * Returns the distance between pointers 0 and 1, for example 50.0 for points (0,0) and
     * (30,40). For any other pointer count, including three fingers, it returns 0.0.
     */
    private fun spacing(event: MotionEvent): Double {//计算两个触碰点之间的距离
        return if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            Math.sqrt(
                (x * x + y * y).toDouble()
            )
        } else {
            0.0
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (!isCanTouch)//如果该软件的坐标点不在此控件上，则不接受后续的touch事件
            return false

        // The mask removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger changed.
        when (event!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {//单点按下

                point_num = 1
                downX = event.x
                downY = event.y

            }
            MotionEvent.ACTION_POINTER_DOWN -> {//多点按下

                // This is the pinch baseline. Once a third finger raises point_num to 3, no move
                // branch matches.
                oldDist = spacing(event)
                point_num++

            }
            MotionEvent.ACTION_MOVE -> {

                when (point_num) {
                    1 -> {//单点移动，记录坐标位置

                        val dx = event.x - downX
                        val dy = event.y - downY

                        moveX = event.x
                        moveY = event.y
                        moveRawX = event.rawX
                        moveRawY = event.rawY
                    }
                    2 -> {//多点触控缩放
                        moveDist = spacing(event)
                        // This is a pixel difference, not a ratio. Pinching from 200 to 180 gives
                        // -20, which is below SCALE_MIN, so setScale(1.0) runs. Widening from 200
                        // to 205 gives 5, and nothing is applied.
                        var space = moveDist - oldDist

                        logger.debug("space = " + space + "  moveDist = " + moveDist)

                        if (space > SCALE_MIN && space < SCALE_MAX)
                        else if (space < SCALE_MIN) {//如果出现缩放小于设定的最小值，重置缩放值为最小值  
                            setScale(SCALE_MIN)
                        }
                    }
                }


            }
            MotionEvent.ACTION_UP -> {

                // With point_num at 0, no move branch applies until the next ACTION_DOWN.
                point_num = 0
                downX = 0f
                downY = 0f
            }

            MotionEvent.ACTION_POINTER_UP -> {//多点屏幕的某一个点放开  
                // Going from 2 to 1 sends moves back to the single-finger branch, while downX and
                // downY keep the first finger's original position.
                point_num--
            }
        }
        // Consuming every event here keeps MOVE and UP events coming to this view after
        // ACTION_DOWN.
        return true
    }

    private fun setScale(scale: Float) {

        logger.debug("scale = $scale")
    }
}
