/*
 * Feeds a fixed list of KHBVideoView items to a ViewPager, using each item's view() both as the
 * page and as its key object.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class VideoViewAdapter: PagerAdapter{
    var mDatas: ArrayList<KHBVideoView>?
    public constructor(datas: ArrayList<KHBVideoView>){
        mDatas = datas
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Compares by equality, so a page matches only when view() returns the same view that
        // instantiateItem added.
        return view == `object`
    }
    override fun getCount(): Int {
        return mDatas!!.size
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mDatas!![position].view())
        return mDatas!![position].view()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; the item stays in mDatas and can be added again later.
        if (obj is View) {
            container?.removeView(obj)
        }
    }

}
