/*
 * A PagerAdapter that creates a plain vertical green LinearLayout for each page, fills the
 * container with it and records it by position. getItemByPosition can then reach pages that are
 * currently live, and destroyItem drops the entry and detaches the view.
 */
package com.fenronix.khbuilib.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.fenronix.media.Logger

/**
 *    desc   : 分页View 模板
 */
 class VideoViewAdapter : PagerAdapter() {

    private val logger: Logger by lazy { Logger("VideoViewAdapter") }
    // -1 表示不限页数
    private var itemCount = -1

    /**
     * Holds only instantiated pages: instantiateItem adds the position and destroyItem removes it,
     * so looking up an off-screen position gives null.
     */
    private var viewsCache: HashMap<Int, ViewGroup>? = HashMap()
    override fun isViewFromObject(view: View, o: Any): Boolean {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return view == o
    }

    override fun getCount(): Int {
        // While itemCount is -1 the pager reports Int.MAX_VALUE pages, so paging is effectively
        // endless.
        return if (itemCount == -1) {
            Int.MAX_VALUE
        } else {
            itemCount
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        logger.debug("ViewPagerActivity1 instantiateItem position = $position instantiateItem")
        val view = LinearLayout(container.getContext())
        // 垂直方向
        view!!.orientation = LinearLayout.VERTICAL
        // 背景颜色
        view!!.setBackgroundColor(Color.GREEN)
        // 加入父容器;
        container.addView(view, -1, -1)

        // 添加到本地的集合view
        viewsCache?.put(position,view)
        // 注意: 必须，一定，要设置返回值为item对象view
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        logger.debug("ViewPagerActivity1 destroyItem position = $position destroyItem")
        if (obj is View) {
            viewsCache?.remove(position)
            container.removeView(obj as View)
        }
    }

    fun getItemByPosition(position: Int): ViewGroup? {
        return viewsCache?.get(position)
    }

}
