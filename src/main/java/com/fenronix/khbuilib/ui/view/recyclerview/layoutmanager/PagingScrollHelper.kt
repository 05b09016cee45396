package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 按页滑动: 松手后滚到最近的整页, 页码变化时回调
 */
class PagingScrollHelper {
    interface onPageChangeListener {
        fun onPageChange(index: Int)
    }

    private var mRecyclerView: RecyclerView? = null
    private var mListener: onPageChangeListener? = null
    private var offsetX = 0
    private var offsetY = 0
    private var startX = 0
    private var startY = 0
    private var lastPage = -1

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            offsetX += dx
            offsetY += dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    startX = offsetX
                    startY = offsetY
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val horizontal = recyclerView.layoutManager?.canScrollHorizontally() == true
                    val size = if (horizontal) recyclerView.width else recyclerView.height
                    if (size <= 0) return
                    val offset = if (horizontal) offsetX else offsetY
                    val start = if (horizontal) startX else startY
                    var page = start / size
                    if (Math.abs(offset - start) > size / 4) page += if (offset > start) 1 else -1
                    page = Math.max(0, page)
                    val target = page * size - offset
                    if (target != 0) {
                        if (horizontal) recyclerView.smoothScrollBy(target, 0) else recyclerView.smoothScrollBy(0, target)
                    }
                    if (page != lastPage) {
                        lastPage = page
                        mListener?.onPageChange(page)
                    }
                }
            }
        }
    }

    fun setUpRecycleView(recyclerView: RecyclerView?) {
        mRecyclerView?.removeOnScrollListener(scrollListener)
        mRecyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
        updateLayoutManger()
    }

    /** 布局变化后从第一页重新计算 */
    fun updateLayoutManger() {
        offsetX = 0
        offsetY = 0
        lastPage = -1
        mRecyclerView?.scrollToPosition(0)
    }

    fun setOnPageChangeListener(listener: onPageChangeListener) {
        mListener = listener
    }
}
