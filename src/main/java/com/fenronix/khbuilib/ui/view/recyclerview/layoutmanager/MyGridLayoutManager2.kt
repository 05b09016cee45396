/*
 * Grid layout manager that sizes itself from its items when measured, not from the given bounds
 * alone. onMeasure walks every item and measures each one through measureScrapChild into the
 * shared measuredSize buffer. It groups items into rows of spanCount and folds those rows into a
 * total width and height, then fits that total to the parent's measure spec. The orientations
 * field decides whether items in a row sit side by side or top to bottom, and it is kept apart
 * from the orientation passed to the constructors. Layout itself is left to GridLayoutManager.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenronix.media.Logger

class MyGridLayoutManager2 : GridLayoutManager {
    private val logger: Logger by lazy {
        Logger("MyGridLayoutManager")
    }


    //1竖向滚动  0 横向滚动
    var orientations = RecyclerView.VERTICAL
    /**
     * Reused for every item: index 0 holds width and index 1 height, both including margins and
     * decoration insets.
     */
    private val measuredSize = IntArray(2)


    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun onItemsMoved(
        recyclerView: RecyclerView,
        from: Int,
        to: Int,
        itemCount: Int,
    ) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        // Logs each move after the superclass has handled it.
        logger.debug("from = " + from + "  to = " + to + "  itemCount = " + itemCount)
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        var wSpeMode = MeasureSpec.getMode(widthSpec)
        var hSepMode = MeasureSpec.getMode(heightSpec)
        var wSpaceSize = MeasureSpec.getSize(widthSpec)
        var hSpeSize = MeasureSpec.getSize(heightSpec)

        val spanCount = spanCount
        var maxHeight = 0
        var maxWidth = 0
        var lineWidth = 0
        var lineHeight = 0
        // Example with spanCount 2, vertical, and items of 100x50, 120x60 and 80x40: the first row
        // is 220 wide and 60 high, the last row is 80 by 40, so the total is 220 by 100.
        for (i in 0 until itemCount) {
            measureScrapChild(
                recycler, i,
                MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                measuredSize
            )
            val columnIndex = i % spanCount
            if (columnIndex == 0) {
                lineWidth = measuredSize[0]
                lineHeight = measuredSize[1]
            } else {
               // Vertical rows add up widths and take the tallest item; horizontal rows do the
               // reverse.
               if(orientations == RecyclerView.VERTICAL) {
                   lineWidth += measuredSize[0]
                   lineHeight = Math.max(lineHeight, measuredSize[1])
               }else{
                   lineWidth = Math.max(lineWidth,measuredSize[0])
                   lineHeight +=measuredSize[1]
               }
            }

            // A row is closed on its last column or on the final item, so a short last row still
            // counts.
            if (columnIndex == spanCount - 1 || i == itemCount - 1) {
                if(orientations == RecyclerView.VERTICAL) {
                    maxWidth = Math.max(maxWidth, lineWidth)
                    maxHeight += lineHeight
                }else{
                    maxWidth += lineWidth
                    maxHeight = Math.max(maxHeight,lineHeight)
                }
            }
        }
        // EXACTLY keeps the given size; AT_MOST caps the content size at the limit, so 220 against
        // 200 gives 200; UNSPECIFIED takes the content size.
        when (wSpeMode) {
            MeasureSpec.EXACTLY -> wSpaceSize
            MeasureSpec.AT_MOST -> {
                wSpaceSize = Math.min(wSpaceSize, maxWidth)
            }
            MeasureSpec.UNSPECIFIED -> wSpaceSize = maxWidth  //这里他是最小宽度 应当使用按照计算出来的宽度来设置
            else -> {}
        }
        when (hSepMode) {
            MeasureSpec.EXACTLY -> hSpeSize
            MeasureSpec.AT_MOST -> {
                //计算高度
                hSpeSize = Math.min(hSpeSize, maxHeight)
            }
            MeasureSpec.UNSPECIFIED -> hSpeSize = maxHeight
            else -> {}
        }

        setMeasuredDimension(wSpaceSize, hSpeSize)
    }

    private fun measureScrapChild(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        measuredDimension: IntArray
    ) {
        var view: View? = null
        // If the view cannot be obtained, the buffer keeps the previous item's sizes, and those
        // are what get counted.
        try {
            view = recycler.getViewForPosition(position)
        } catch (e: Exception) {
        }
        if (view != null) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
                widthSpec,
                paddingLeft + paddingRight, layoutParams.width
            )
            val childHeightSpec: Int
            if(orientations == RecyclerView.VERTICAL) {
                childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    paddingTop + paddingBottom, layoutParams.height
                )
            }else{
                // In horizontal mode the child height is requested as a fixed 100 pixels, ignoring
                // its layout params.
                childHeightSpec =ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    paddingTop + paddingBottom, 100
                )
            }
            view.measure(childWidthSpec, childHeightSpec)
            measuredDimension[0] =
                view.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            measuredDimension[1] =
                view.measuredHeight + layoutParams.bottomMargin + layoutParams.topMargin
            val decorInsets = Rect()
            calculateItemDecorationsForChild(view, decorInsets)
            measuredDimension[0] = measuredDimension[0] + decorInsets.left
            measuredDimension[0] = measuredDimension[0] + decorInsets.right
            measuredDimension[1] = measuredDimension[1] + decorInsets.top
            measuredDimension[1] = measuredDimension[1] + decorInsets.bottom
            // The view is handed back to the recycler so later layout can reuse it.
            recycler.recycleView(view)
        }
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ) {
        super.onLayoutChildren(recycler, state)
    }
}
