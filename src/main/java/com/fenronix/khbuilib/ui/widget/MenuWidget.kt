/*
 * Arranges children marked "top" or "bottom" in two rows, giving each child a share of the width
 * set by its weight and centring it in that share. Each call to the two-argument addView puts a
 * child in its row list and adds its weight to that row's total. onMeasure turns those totals into
 * child sizes. onLayout then checks orientation and passes each row to layoutViews, which orders
 * children by pos and positions them. onDraw paints black bands along the top and bottom edges.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class MenuWidget : ViewGroup {
    companion object {
        /**
         * Reads type, tag, pos and weight from the MenuWidget styleable. With a null context the
         * strings stay empty and both integers fall to 0.
         */
        class MenuWidgetLayoutParams(c: Context?, attrs: AttributeSet?) :
            LayoutParams(c, attrs) {
            var type: String = ""
            var menuTag: String = ""
            var pos = -1
            var weight = 0

            init {
                val array = c?.obtainStyledAttributes(
                    attrs, R.styleable.MenuWidget
                )
                type =array?.getString(R.styleable.MenuWidget_menu_type)?:""
                menuTag=array?.getString(R.styleable.MenuWidget_menu_tag)?:""
                // A missing attribute or a null context gives 0, so the -1 initial value never
                // remains after construction.
                pos = array?.getInt(R.styleable.MenuWidget_menu_pos, 0)?:0
                weight = array?.getInt(R.styleable.MenuWidget_menu_weight, 0)?:0
                array?.recycle()
            }
        }
    }

    private val logger = Logger("MenuWidget")
    private var maxChildHeight = 0f
    private var topStepNum = 0
    private var bottomStepNum = 0

    private val mTopViews = ArrayList<View>()
    private val mBottomViews = ArrayList<View>()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // A ViewGroup skips onDraw by default, so the black bands only appear because this flag is
        // cleared.
        setWillNotDraw(false)
    }

    /**
     * Inflated children get MenuWidgetLayoutParams, which is the type addView and the layout code
     * check for or cast to.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MenuWidgetLayoutParams(context, attrs)
    }

    /**
     * Any other type is still added to the group but joins neither list, so this class never
     * positions it. Its weight counts toward neither total.
     */
    override fun addView(child: View?, params: LayoutParams?) {
        if (params is MenuWidgetLayoutParams && child != null) {
            when (params.type) {
                "top" -> {
                    mTopViews.add(child)
                    topStepNum += params.weight
                }
                "bottom" -> {
                    mBottomViews.add(child)
                    bottomStepNum += params.weight
                }
                else -> {
                }
            }
        }
        super.addView(child, params)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)


        // Integer division with a zero guard. For example, width 1080 and topStepNum 4 give 270,
        // and any remainder pixels are dropped.
        val stepWidth = if (topStepNum > 0) width / topStepNum else 0
        val bottomWidth = if (bottomStepNum > 0) width / bottomStepNum else 0
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            var tempWidth = 0
            val menuWidgetLayoutParams: LayoutParams = child.layoutParams
            // Children with other params are not measured here.
            val params = menuWidgetLayoutParams as? MenuWidgetLayoutParams ?: continue
            if (params.type == "top") {
                tempWidth = params.weight * stepWidth
            } else {
                tempWidth = params.weight * bottomWidth
            }
            // Height is always twice the top step, whatever the row. It reuses the parent's mode,
            // so 270 gives 540.
            val tempHeight = stepWidth*2
            child.measure(
                MeasureSpec.makeMeasureSpec(
                    tempWidth,
                    widthMode
                ), MeasureSpec.makeMeasureSpec(
                    tempHeight,
                    heightMode
                )
            )
        }

        // Takes the full offered size whatever the children request.
        setMeasuredDimension(width, height)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        logger.debug("onLayout : changed = $changed l = $l t = $t r = $r b = $b")
        val resources: Resources = context.resources
        val orientation: Int = resources.configuration.orientation

        // Child coordinates are relative to this view, so the origin is 0 and only the size is
        // passed.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalLayout(0, 0, r - l, b - t)
        } else {
            verticalLayout(0, 0, r - l, b - t)
        }
    }

    /**
     * In landscape only top children tagged "title" stay in the top row. Other top children join
     * the bottom views, and layoutViews re-sorts that combined row by pos.
     */
    private fun horizontalLayout(l: Int, t: Int, r: Int, b: Int) {
        val titleList = ArrayList<View>()
        val mutableList = ArrayList<View>()
        mTopViews.forEach {
            val layoutParams = it.layoutParams as MenuWidgetLayoutParams
            if (layoutParams.menuTag == "title") {
                titleList.add(it)
            } else {
                mutableList.add(it)
            }
        }

        mutableList.addAll(mBottomViews)


        layoutViews(true, titleList, l, t, r, 0)
        layoutViews(false, mutableList, l, b, r, b)
    }

    private fun verticalLayout(l: Int, t: Int, r: Int, b: Int) {
        layoutViews(true, mTopViews, l, t, r, 0)
        layoutViews(false, mBottomViews, l, b, r, b)
    }

    private fun layoutViews(
        top: Boolean,
        viewList: ArrayList<View>,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        var totalWeight = 0f
        var maxHeight = 0


        viewList.forEach {
            val layoutParams = it.layoutParams as MenuWidgetLayoutParams
            totalWeight += layoutParams.weight.toFloat()
            maxHeight = Math.max(maxHeight, it.measuredHeight)
        }
        // For the bottom row both values become b - maxHeight, so children are centred in a band
        // of maxHeight at the bottom edge. For example, b 1920, maxHeight 540 and child height 400
        // give top 1450 and bottom 1850.
        val tempT = if (top) t else b - maxHeight
        val tempB = if (top) b else b - maxHeight
        //每份的宽度
        val stepWidth = r / totalWeight

        //每个item的左边距位置。
        var itemWidth = 0f

        // Sorts the given list in place, so in portrait this reorders mTopViews and mBottomViews
        // themselves. Equal pos values keep insertion order.
        viewList.sortBy {
            (it.layoutParams as MenuWidgetLayoutParams).pos
        }

        viewList.forEach {
            val layoutParams = it.layoutParams as MenuWidgetLayoutParams
            val tempSize = stepWidth * layoutParams.weight
            // The centre of this child's slot. With r 1080, total weight 4 and weight 2, the slot
            // is 540 and the first centre is 270. A child 400 wide then spans 70 to 470.
            var leftSpace = itemWidth + tempSize / 2
            val tempHeight = maxHeight / 2
            val rl: Float = leftSpace - it.measuredWidth / 2
            val rt: Int = tempT + tempHeight - it.measuredHeight / 2
            val rr: Float = leftSpace + it.measuredWidth / 2
            val rb: Int = tempHeight + tempB + it.measuredHeight / 2
            logger.debug("layoutViews : vLeft = $rl vTop = $rt vRight = $rr vBottom = $rb width = ${it.measuredWidth} height = ${it.measuredHeight} maxHeight = $maxHeight")
            it.layout(rl.toInt(), rt, rr.toInt(), rb)
            itemWidth += tempSize
        }
    }

    /**
     * Band heights come from the dp_50 and dp_60 dimensions, and a new Paint is created on each
     * draw.
     */
    override fun onDraw(canvas: Canvas?) {
        //画线
        val paint = Paint()
        paint.color = 0xFF000000.toInt()
        canvas?.drawRect(
            0f, 0f,
            measuredWidth.toFloat(), context.resources.getDimension(R.dimen.dp_50), paint
        )

        canvas?.drawRect(
            0f,
            measuredHeight.toFloat() - context.resources.getDimension(R.dimen.dp_60),
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            paint
        )
    }

}
