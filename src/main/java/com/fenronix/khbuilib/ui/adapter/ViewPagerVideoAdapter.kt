/*
 * Supplies endless ViewPager pages, each an empty VideoWidget, and fills only the page at
 * currentPosition with up to four VideoItemView tiles showing a user's nickname and video.
 * setOnePageData first clears the previous page, then takes the live widget for currentPosition
 * and adds one tile per VideoDisplayItem, recording tile-to-item pairs in mCurrentPageList. As an
 * Observer, update reacts to Updater actions 3 and 4 by rebinding or removing tiles on that page,
 * and updateActiveSpeaker recolours tile borders. currentPosition must point at an instantiated
 * page before setOnePageData runs.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fenronix.khbuilib.center.Updater
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter
import com.fenronix.khbuilib.ui.widget.VideoItemView
import com.fenronix.khbuilib.ui.widget.VideoWidget
import com.fenronix.media.Consumer
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.webRtc.CLVideoView11
import java.util.Observable
import java.util.Observer

/**
 *    desc   : 视频分页的 Viewpager 适配器;
 *             每页 View 为 VideoWidget，本页数据变更时刷新；
 */
class ViewPagerVideoAdapter : PagerAdapter(),Observer {

    private val logger : Logger by lazy { Logger("ViewPagerAdapter") }
    /**
     * Holds only instantiated widgets by position, filled in instantiateItem and emptied in
     * destroyItem.
     */
    private var viewsCache: HashMap<Int,VideoWidget>? = HashMap()
    private var mVideoItemViewCache: ArrayList<VideoItemView>? = null

    /**
     * 当前页数据缓存
     */
    private val mCurrentPageList = HashMap<VideoItemView, VideoDisplayProcessingCenter.VideoDisplayItem>(4)
    /**
     * Exposes the same map object, not a copy.
     */
    val currentPageList: HashMap<VideoItemView, VideoDisplayProcessingCenter.VideoDisplayItem>
        get() = mCurrentPageList
    /**
     * The widget currently filled with tiles. setOnePageData sets it and clearCurrentPage nulls
     * it; while it is null, update returns early.
     */
    private var mCurrentViewGroup: VideoWidget? = null
    private var mItemViewOnClickListener: View.OnClickListener? = null
    var currentPosition = 0
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Always Int.MAX_VALUE, so the pager can scroll without end; which page holds data depends
     * only on currentPosition.
     */
    override fun getCount(): Int = Int.MAX_VALUE


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view =VideoWidget(context)
        // The wrapper reads mItemViewOnClickListener at click time, so a listener set after pages
        // exist still receives clicks.
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //注册View点击监听事件
                mItemViewOnClickListener?.onClick(p0)
            }

        })
        // 加入父容器;
        container.addView(view, -1, -1)
        // 添加到本地的集合view
        viewsCache?.put(position,view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        logger.debug("destroyItem position = $position destroyItem")
        if (`object` is View) {
            viewsCache?.remove(position)
            container.removeView(`object` as View)
        }
    }

    fun getItemByPosition(position: Int): VideoWidget? {
        return viewsCache?.get(position)
    }


    /**
     * Tears down the filled page: empties the tile map, and for each VideoItemView child pauses
     * Consumer content with its app data, detaches track and content, and strips the tile's
     * children.
     */
    fun clearCurrentPage() {

        mCurrentPageList.clear()

        mCurrentViewGroup?.apply {
            for (i in 0 until childCount) {
                val childView = mCurrentViewGroup?.getChildAt(i) ?: continue
                if (childView is VideoItemView) {
                    (childView as VideoItemView).currentSurfaceView?.getContent()?.apply {
                        if(this is Consumer){
                            pause(getContentAppData())
                        }
                    }
                    (childView as VideoItemView).currentSurfaceView?.setVideoTrack(null)
                    (childView as VideoItemView).currentSurfaceView?.setContent(null)
                    (childView as VideoItemView).removeAllViews()
                }
            }
        }
        // Later update calls stay inert until setOnePageData chooses a widget again.
        mCurrentViewGroup = null

        //强制释放
        System.gc();
    }


    /**
     *
     * 每次设置单个页面数据
     * @param pageList
     */
    fun setOnePageData(pageList:ArrayList<VideoDisplayProcessingCenter.VideoDisplayItem>) {


        logger.debug("setOnePageData")
        // Clearing comes first so old tiles are paused and detached before any new content is
        // bound.
        clearCurrentPage()

        // If currentPosition has no instantiated page this is null, and every add below is skipped
        // by the safe calls.
        mCurrentViewGroup = getItemByPosition(currentPosition)

        // An empty list or more than four items leaves the page blank: the old page is already
        // cleared and the widget stays selected, so five items give no tiles at all.
        if (pageList.size == 0 || pageList.size > 4) {
            return
        }

        mCurrentViewGroup?.removeAllViews()

        pageList.forEachIndexed { index ,videoDisplayItem ->

            mCurrentViewGroup?.context?.let {

                val videoItemView = getVideoItemView(it)
                videoDisplayItem?.apply {
                    // Resumes each item's content with its own app data, the counterpart of the
                    // pause in clearCurrentPage.
                    mIContent?.resume(videoDisplayItem?.mIContent?.getContentAppData())
                }
                videoItemView?.currentTextView?.setText(videoDisplayItem?.mUser?.getINickname())
                videoItemView?.currentSurfaceView?.setContent(videoDisplayItem?.mIContent)
                videoItemView?.currentSurfaceView?.setVideoTrack(videoDisplayItem?.mIContent?.getMediaTrack())
                mCurrentViewGroup?.addView(videoItemView,-1,-1)
                // Recording the pair lets update and updateActiveSpeaker find the tile that shows
                // a given item.
                mCurrentPageList?.put(videoItemView,videoDisplayItem)
            }
        }
    }


    /**
     * 创建一个View ，添加到缓存池
     * 输出的View 是可以直接使用的View
     */
    private fun getVideoItemView(context : Context) : VideoItemView {

        var videoItemView : VideoItemView? = null
        // A cached tile counts as reusable only when it has no parent, so a tile already placed in
        // a page is never handed out twice.
        videoItemView = mVideoItemViewCache?.find { it.parent ==null }
        if (videoItemView != null){
            return videoItemView
        }

        videoItemView = VideoItemView(context)
        videoItemView?.addView(CLVideoView11(context),-1,-1)// add video;
        val tvName = TextView(context)
        tvName.setTextColor(Color.WHITE);
        tvName.setTextSize(20f);
        val llp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        //注意这里只能使用相对布局的含参属性 rules 而不是常用的 gravity 属性
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_LEFT)
        // Places the nickname 30 pixels in from the bottom-left corner of the tile.
        llp.leftMargin = 30
        llp.bottomMargin = 30
        videoItemView.addView(tvName,llp)
        mVideoItemViewCache?.add(videoItemView)


        return videoItemView

    }


    fun setItemViewOnClickListener(onClickListener:View.OnClickListener){
        mItemViewOnClickListener = onClickListener
    }


    /**
     * Observer 的回调
     */
    override fun update(o: Observable?, arg: Any?) {

        logger.debug("update arg = $arg")
        // Arguments of any other type are ignored.
        if (arg !is Updater) {
            return
        }

        when (arg?.action) {
            // Action 3 handles an added user and works only when a refresh is requested and an
            // item is present.
            3 -> {
                //添加用户
                var userItem = arg.item
                if(!arg.needRefresh || userItem == null){
                    return
                }

                // Returns when no page is filled; an empty filled page instead gets a one-item
                // page through setOnePageData.
                val currentItemCount = mCurrentViewGroup?.childCount ?: return
                if(currentItemCount == 0 ){
                    setOnePageData(arrayListOf<VideoDisplayProcessingCenter.VideoDisplayItem>(userItem))
                }else{
                    //刷新本页中同一用户的 View
                    for (i in 0 until currentItemCount) {
                        val childView = mCurrentViewGroup?.getChildAt(i) ?: continue
                        if (childView == null || childView !is VideoItemView) {
                            continue
                        }
                        // Looks up the stored item by tile; tiles missing from the map are
                        // skipped.
                        var oldUserItem = mCurrentPageList[childView as VideoItemView]

                        if(oldUserItem == null){
                            continue
                        }

                        val userId = oldUserItem.mUser.getID()
                        // Matches by user ID and rebinds name, content and track from the stored
                        // item, not from the incoming one.
                        if (userId == arg?.item?.mUser?.getID()) {

                            val tvNameTest: TextView? = childView.currentTextView
                            tvNameTest?.setText(oldUserItem.mUser.getINickname())
                            childView.currentSurfaceView?.setContent(oldUserItem?.mIContent)
                            childView.currentSurfaceView?.setVideoTrack(oldUserItem?.mIContent?.getMediaTrack())

                        }
                    }
                }

            }

            // Action 4 handles a user leaving; the matching tile always loses its content and
            // track when a refresh is requested.
            4 -> {
                var userItem = arg.item
                //用户退出,重新刷新
                if (arg.needRefresh) {
                    if (userItem == null) {
                        return
                    }

                    var targetView: VideoItemView? = null

                    // Matches items by equality; if several tiles match, the last one visited
                    // wins.
                    for(entry in mCurrentPageList.entries){
                        if(entry.value == userItem){
                            targetView = entry.key;
                        }
                    }

                    //清除原来页面的子view
                    targetView?.currentSurfaceView?.setContent(null)
                    //清除原来页面子view的解码器
                    targetView?.currentSurfaceView?.setVideoTrack(null)

                    // Only a closed user's tile is dropped from the map and the page; otherwise it
                    // stays, blank but still named.
                    if(userItem.mUser.isClosed()){
                        mCurrentPageList?.remove(targetView)
                        targetView?.currentTextView?.setText(null)
                        mCurrentViewGroup?.removeView(targetView)
                        mCurrentViewGroup?.requestLayout()
                    }
                }
            }
        }

    }

    /**
     * 更新ActiveSpeaker , 本页面变更操作
     */
    fun updateActiveSpeaker(activeSpeaker:IUser?){

        // A tile whose user ID equals the speaker's gets a green border, and every other tile gets
        // white.
        for(entry in mCurrentPageList.entries){

            if (entry.value.mUser.getID()  == activeSpeaker?.getID()){
                entry.key.currentSurfaceView?.borderColor = Color.GREEN
            }else{
                entry.key.currentSurfaceView?.borderColor = Color.WHITE
            }

        }
    }

}
