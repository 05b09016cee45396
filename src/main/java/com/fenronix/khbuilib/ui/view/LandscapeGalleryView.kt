/*
 * Shows participant video as pages in a swipeable pager for the landscape gallery mode.
 * VideoDisplayProcessingCenter holds the display items and hands out one page at a time to
 * ViewPagerVideoAdapter. The adapter is also registered as an observer of the center. A
 * page-change listener pauses the visible consumers when a drag starts. When scrolling settles, it
 * either loads the next or previous page or resumes the same page. Content and user events from
 * the caller feed the center, and the active speaker is kept so it can be reapplied after each
 * page change.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.center.VideoDisplayProcessingCenter
import com.fenronix.khbuilib.ui.adapter.ViewPagerVideoAdapter
import com.fenronix.khbuilib.ui.widget.MyViewPager
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

import java.util.ArrayList
import java.util.HashMap

class LandscapeGalleryView(private var isBack: Boolean,context: Context) : KHBVideoView {
    private val logger : Logger by lazy {
        Logger("LandscapeGalleryView")
    }
    private var mContext:Context = context
    private val mLayoutInflater : LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }
    /**
     * Inflated with no parent and without attaching, so whoever calls view() is responsible for
     * adding it to a layout.
     */
    private val mRootView: View by lazy{
        mLayoutInflater.inflate(R.layout.item_video_mode_l_gallery,null,false)
    }
    private val mVideoAdapter : ViewPagerVideoAdapter by lazy{
        ViewPagerVideoAdapter()
    }
    private lateinit var mVideoDealCenter: VideoDisplayProcessingCenter

    private var currentActiveSpeaker: IUser? = null
    private var mLocalClickListener: LocalClickListener? = null

    init {
        mVideoDealCenter = VideoDisplayProcessingCenter()
        initView()
    }

    private fun initView() {
        // The click handler reads mLocalClickListener when the click happens, so a listener set
        // later through setOnLocalClickListener still receives clicks.
        mVideoAdapter?.setItemViewOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                mLocalClickListener?.onClick(view)
            }
        })
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).adapter= mVideoAdapter
        // Starts at the middle of the Int range, 1073741823, and gives the adapter the same index.
        // Paging then depends only on the relative move from this starting index.
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).setCurrentItem(Int.MAX_VALUE/2)
        mVideoAdapter.currentPosition = Int.MAX_VALUE/2
        mRootView.findViewById<MyViewPager>(R.id.vmgVPVideo).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            private  var mCurrentState = 0
            private  var mLastPosition = 0
            private  var mCurrentSelectedPosition = 0


            // ViewPager state 1 is dragging and 0 is idle. On drag start it records the page and
            // pauses only Consumer contents on the visible page. On idle it compares that page
            // with the settled one.
            override fun onPageScrollStateChanged(state: Int) {
                logger.debug("onPageScrollStateChanged state = ${state} mCurrentSelectedPosition = ${mCurrentSelectedPosition} mLastPosition = ${mLastPosition}")
                mCurrentState = state
                if (state == 1){//开始滚动
                    mLastPosition = mCurrentSelectedPosition
                    for(currentPageList in mVideoAdapter.currentPageList){
                        var showItem = currentPageList.value
                        if(showItem.mIContent is Consumer){
                            (showItem.mIContent as Consumer).pause((showItem.mIContent as Consumer).getContentAppData())
                        }
                    }
                }
                if(state == 0){//停止滚动
                    if(mLastPosition != mCurrentSelectedPosition){
                        // For example, a drag from 1073741823 that settles on 1073741824 gives
                        // isRight true and asks the center for the next page. The early return
                        // skips the resume loop, because the page data is being replaced.
                        var isRight = if(mCurrentSelectedPosition > mLastPosition){
                            true
                        }else{
                            false
                        }
                        setViewShow(mCurrentSelectedPosition,isRight)
                        return
                    }else{
                        // The drag returned to the same page, so every non-null content on it is
                        // resumed, not only Consumers.
                        for(currentPageList in mVideoAdapter.currentPageList){
                            var showItem = currentPageList.value
                            val miContent = showItem.mIContent
                            if(miContent != null){
                                miContent.resume(miContent.getContentAppData())
                            }
                        }
                    }
                }
            }

            // Once scrolling settles the offset is zero, so the final position seen here is the
            // settled page that the idle branch compares.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                logger.debug("onPageScrolled position = ${position}  positionOffset = ${positionOffset}  positionOffsetPixels = ${positionOffsetPixels}" )
                mCurrentSelectedPosition = position
            }

            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected position = ${position}" )
            }


        })
    }

    /**
     * Updates the adapter index, swaps in the center's next or previous page, then reapplies the
     * stored active speaker to the new items.
     */
    private fun setViewShow(position: Int, isNext: Boolean) {
        logger.debug("setViewShow position = ${position}")
        mVideoAdapter.currentPosition = position
        val videoOnePage = mVideoDealCenter.getVideoOnePage(isNext)
        mVideoAdapter.setOnePageData(videoOnePage)
        mVideoAdapter.updateActiveSpeaker(this.currentActiveSpeaker)
    }

    override fun view(): View {
        return this.mRootView
    }

    /**
     * Null content is ignored. Opening resumes paused content and closing pauses content that is
     * not closed. Only the "video" kind is also added to or removed from the center.
     */
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        if(content == null){
            return
        }
        logger.debug("dealWithContent content = ${content?.getID()}   user = ${content?.user()}")
        if(isOpen){
            if (content.paused()){
                content.resume(content.getContentAppData())
            }
        }else{
            if (!content.closed()){
                content.pause(content.getContentAppData())
            }
        }
        when(content.getIKind()){
            "video"-> {
                if(!isOpen){
                    mVideoDealCenter.removeVideo(content)
                }else{
                    mVideoDealCenter.addDisplayItem(content)
                }
            }
            "audio"->{

            }
        }
    }


    override fun setToolMenuState(isShow: Boolean) {

    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    /**
     * Observers are deleted here, so switch_ must run again before center updates can reach the
     * adapter.
     */
    override fun clear() {
        mVideoAdapter.clearCurrentPage()
        mVideoDealCenter.clearAndEnd()
        mVideoDealCenter.deleteObservers()
    }

    override fun isBack(isBack: Boolean) {

    }

    /**
     * Registers the adapter, resets the center, loads every user and content, then shows the first
     * page in the forward direction.
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mVideoDealCenter.addObserver(mVideoAdapter)
        mVideoDealCenter.clear();
        mVideoDealCenter.addDisplayItem(users, datas);
        val videoOnePage = mVideoDealCenter.getVideoOnePage(true)
        mVideoAdapter.setOnePageData(videoOnePage)
    }


    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        // Stored so that setViewShow can highlight the speaker again after paging.
        this.currentActiveSpeaker = activeSpeaker
        if (mVideoAdapter != null) {
            mVideoAdapter.updateActiveSpeaker(activeSpeaker)
        }
    }

    override fun getActiveSpeaker(): IUser? {
        return this.currentActiveSpeaker
    }

    override fun userJoin(user: IUser?) {
        mVideoDealCenter.addDisplayItem(user)
    }

    override fun userLeave(user: IUser?) {
        mVideoDealCenter.removeVideo(user)
    }

    override fun removeContent(content: IContent?) {

    }


    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {

    }

    override fun refreshUI() {
    }



}
