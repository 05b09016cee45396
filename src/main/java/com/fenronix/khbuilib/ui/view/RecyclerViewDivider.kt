/*
 * Draws a line beside or below each item of a RecyclerView and reserves a matching gap through
 * item offsets. One of the three initConfig overloads must run first. Each goes through init,
 * which checks the orientation and loads the theme's listDivider drawable, then sets the line
 * thickness and may swap the drawable or add a filled paint. onDraw and getItemOffsets both branch
 * on the same stored orientation, so the reserved space and the drawn line sit on the same side of
 * each child.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 分割线
 */
class RecyclerViewDivider : RecyclerView.ItemDecoration() {

    private var mContext: Context? = null
    /**
     * Single-entry attribute array, so init reads the drawable from index 0.
     */
    private val attrs = intArrayOf(android.R.attr.listDivider)
    /**
     * Starts at 0, which equals LinearLayoutManager.HORIZONTAL; before any initConfig the
     * thickness is 0 and nothing visible is drawn.
     */
    private var mOrientation = 0
    private var mDivider: Drawable? = null
    /**
     * Thickness in pixels: the width of vertical lines, the height of horizontal ones, and the
     * size of the reserved offset.
     */
    private var mDividerHeight = 0
    /**
     * Only the colour overload creates this; the other overloads leave an earlier paint in place.
     */
    private var mPaint: Paint? = null

    /**
     * 初始化参数，设置成主题默认的分割线
     *
     * @param orientation 分割线方向，可以选线性布局的常量LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param context     上下文
     */
    private fun init(orientation: Int, context: Context) {
        // Any value other than the two LinearLayoutManager constants is rejected before any field
        // changes.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalArgumentException("请输入正确参数")
        }
        mContext = context
        mOrientation = orientation
        // Resolves android:listDivider against the context theme; the drawable may be null if the
        // theme defines none.
        val array: TypedArray = context.obtainStyledAttributes(attrs)
        mDivider = array.getDrawable(0)
        // TypedArray instances are pooled, so it is recycled right after the single read.
        array.recycle()
    }

    /**
     * 设置成主题默认分割线
     *
     * @param context     上下文
     * @param orientation 分割线方向，可以选线性布局的常量LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    fun initConfig(context: Context, orientation: Int) {
        init(orientation, context)
        // A missing theme drawable gives thickness 0, so no offset is reserved either.
        mDividerHeight = mDivider?.intrinsicHeight ?: 0
    }

    /**
     * 设置分割线，可以用setDrawable.xml文件作为参数
     *
     * @param context     上下文
     * @param orientation 分割线方向，可以选线性布局的常量LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param drawableId  分割线图片
     */
    fun initConfig(context: Context, orientation: Int, drawableId: Int) {
        init(orientation, context)
        mDivider = ContextCompat.getDrawable(context, drawableId)
        // Throws if the resource cannot be loaded, because the result is dereferenced with !!.
        mDividerHeight = mDivider!!.intrinsicHeight
    }

    /**
     * 设置分割线，自定义颜色和宽高
     *
     * @param context        上下文
     * @param orientation    分割线方向，可以选线性布局的常量LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param mDividerHeight 分割线高度
     * @param mDividerColor  分割线颜色
     */
    fun initConfig(context: Context, orientation: Int, mDividerHeight: Int, mDividerColor: Int) {
        // init still loads the theme drawable, so when one exists both it and this paint are
        // drawn, with the paint rectangle on top.
        init(orientation, context)
        this.mDividerHeight = mDividerHeight
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = mDividerColor
        mPaint!!.style = Paint.Style.FILL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // VERTICAL draws a line to the right of each child; any other stored value draws one under
        // each child.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * 绘制水平方向的线
     *
     * @param canvas 画布板
     * @param parent RecycleView
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        // The line spans the padded width of the RecyclerView, not the child's own width.
        val right = parent.measuredWidth - parent.paddingRight
        val childCount = parent.childCount
        // Every attached child gets a line, including the last one.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts just past the child's bottom margin, inside the gap reserved by
            // getItemOffsets.
            val top = child.bottom + params.bottomMargin
            val bottom: Int = top + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }
            if (mPaint != null) {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    /**
     * 绘制竖直方向的线
     *
     * @param canvas 画布板
     * @param parent RecycleView
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Example: child.right = 300, rightMargin = 8 and thickness 2 give a line from x = 308
            // to x = 310.
            val left = child.right + params.rightMargin
            val right: Int = left + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }
            if (mPaint != null) {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    /**
     * 设置item的偏移位置
     *
     * @param outRect RecycleView内间距
     * @param view    item的view
     * @param parent  RecycleView
     * @param state   RecycleView状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // A right gap of mDividerHeight matches drawVertical; the else branch reserves a
            // bottom gap for drawHorizontal.
            outRect.set(0, 0, mDividerHeight, 0)
        } else {
            outRect.set(0, 0, 0, mDividerHeight)
        }
    }
}
