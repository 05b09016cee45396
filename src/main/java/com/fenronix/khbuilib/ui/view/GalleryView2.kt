/*
 * Shows call participants as a grid of video tiles in a RecyclerView inside an inflated layout,
 * with one VideoItem per user placeholder or per content. userJoin, userLeave, dealWithContent and
 * switch_ edit the shared mVideoDatas list. They then either notify single rows or call
 * adapterNotifyChanged, which rebuilds the grid's column count from the item count and the screen
 * orientation. When scrolling stops, a scroll listener resumes Consumer streams in visible rows
 * and pauses the rest. Clicks on items, the root layout and an overlay view all go to one
 * LocalClickListener, and the overlay shows only while there are fewer than four items.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.adapter.GalleryVideoAdapter
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

class GalleryView2(
    private var isBack: Boolean,
    context: Context
) : KHBVideoView {

    /**
     * Nullable, so the inflater and layout managers are handed whatever this holds at the time
     * they are created.
     */
    private var mContext: Context? = context

    private val logger: Logger by lazy {
        Logger("GalleryView")
    }

    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_gallery, null, false)
    }
    private var mLocalClickListener: LocalClickListener? = null

    /**
     * The adapter is given this same list instance, so every add, remove or sort here changes what
     * the adapter shows once it is notified.
     */
    private val mVideoDatas: ArrayList<VideoItem> by lazy {
        ArrayList<VideoItem>()
    }

    private var currentActiveSpeaker: IUser? = null

    /**
     * Created on first access in initView; child-view clicks inside any item go to the same
     * listener as the root and overlay clicks.
     */
    private val mVideoAdapter: GalleryVideoAdapter by lazy {
        val videoAdapter: GalleryVideoAdapter =
            GalleryVideoAdapter(mVideoDatas)
        videoAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                mLocalClickListener?.onClick(view)
            }
        })
        videoAdapter


    }

    private var mIsSort = false

    /**
     * Adds a user-only placeholder (no content) unless an item with the same user ID already
     * exists; the grid is refreshed in both cases.
     */
    override fun userJoin(user: IUser?) {
        val potentNullList = mVideoDatas.filter { it?.user?.getID() == user?.getID() }.firstOrNull()
        if (potentNullList == null) {
            val videoItem = VideoItem(null)
            videoItem.user = user
            mVideoDatas.add(videoItem)

        }
        adapterNotifyChanged()
    }

    /**
     * Removes every item for this user ID, both the placeholder and any content rows, so no tile
     * is left behind for a departed user.
     */
    override fun userLeave(user: IUser?) {
        logger.debug("dealWithContent userLeave")
        //remove all video contents from the user
        val filter =
            mVideoDatas.filter { it.user?.getID() == user?.getID() }
        if (!filter.isNullOrEmpty())
            mVideoDatas.removeAll(filter)
        adapterNotifyChanged()
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        currentActiveSpeaker = activeSpeaker
    }

    override fun view(): View {
        return mRootView
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    private fun initView() {
        // Starts with one column; adapterNotifyChanged replaces this manager with one sized to the
        // item count.
        val gLmManager = GridLayoutManager(mContext, 1)
        val snapHelper = PagerSnapHelper()
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).layoutManager = gLmManager
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).adapter = mVideoAdapter
        mVideoAdapter?.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo))

        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).setOnScrollListener(scrollListener)

        mRootView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener {
            mLocalClickListener?.onClick(it)
        }

        mRootView.findViewById<View>(R.id.clickView).setOnClickListener {
            mLocalClickListener?.onClick(it)
        }

    }


    override fun isBack(isBack: Boolean) {
        this.isBack = isBack
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {


        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Only reacts once scrolling settles, so streams are not paused and resumed on
                // every frame of a fling.
                RecyclerView.SCROLL_STATE_IDLE -> {  //滚动停止
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                    if (layoutManager != null) {
                        // 获取第一个可见的position
                        var firstVisPos = layoutManager.findFirstVisibleItemPosition();
                        // 获取最后一个可见的position
                        var lastVisPos = layoutManager.findLastVisibleItemPosition();
                        Log.i("GalleryView", "onScrollStateChanged firstVisPos = $firstVisPos  lastVisPos = $lastVisPos")

                        // 恢复可见格子的视频流，暂停不可见格子的视频流
                        mVideoDatas.forEachIndexed { index, videoItem ->
                            videoItem.iContent?.run {
                                if (this is Consumer) {
                                    // The visible range is inclusive. With no visible rows
                                    // RecyclerView reports NO_POSITION (-1) for both ends, so no
                                    // index matches and every Consumer stream is paused.
                                    if (index >= firstVisPos && index <= lastVisPos) {
                                        // State is changed and the row rebound only when it
                                        // actually differs, which avoids needless resume or pause
                                        // calls and redraws.
                                        if (paused()) {
                                            resume(appData)
                                            mVideoAdapter.notifyItemChange(index)
                                        }
                                    } else {
                                        kotlin.run {
                                            if (paused() == false) {
                                                Log.i("GalleryView", " mVideoDatas.forEachIndexed paused index = $index")
                                                pause(appData)
                                                mVideoAdapter.notifyItemChange(index)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Runs after the property initializers above it, so scrollListener is already set when
     * initView registers it; moving this block above that property would register null.
     */
    init {
        initView()
    }


    /**
     * First resumes or pauses the content itself. For "video" it then updates the tiles: on open
     * it fills the user's empty placeholder or appends a row, and on close it clears or removes
     * that user's row. A null content is ignored.
     */
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {


        if (content == null) return
        logger.debug("dealWithContent content = ${content.getID()}   user = ${content.user()}")
        if (isOpen) {
            kotlin.run {
                if (content.paused()) {
                    content.resume(content.getContentAppData())
                }
            }
        } else {
            kotlin.run {
                // The close path pauses any content that is not closed, including one that is
                // already paused.
                if (content.closed() == false) {
                    content.pause(content.getContentAppData())
                }
            }
        }
        when (content.getIKind()) {
            "video" -> {
                kotlin.run {
                    if (isOpen) {
                        // Only a placeholder of the same user with no content is reused, so a
                        // second video from that user gets its own new row.
                        mVideoDatas.find { mVideoData ->
                            mVideoData.user?.getID() == content.user()?.getID() && mVideoData.iContent == null
                        }.also { videoItem ->
                            if (videoItem != null) {
                                val position = mVideoDatas.indexOf(videoItem)
                                videoItem.iContent = content
                                videoItem.user = content.user()
                                mVideoAdapter.notifyItemChange(position)
                            } else {
                                val newVideoItem = VideoItem(content)
                                newVideoItem.user = content.user()
                                mVideoDatas.add(newVideoItem)
                                adapterNotifyChanged()
                            }
                        }
                    } else {
                        val filter =
                            mVideoDatas.filter { it.user?.getID() == content.user()?.getID() }
                        // With one row for the user, the row stays and only loses its content,
                        // turning back into a placeholder. With two rows, for example two cameras,
                        // the row whose content ID matches is removed, which leaves one.
                        if (filter.size == 1) {
                            val closeVideoData = filter.get(filter.size - 1)
                            closeVideoData.iContent = null
                            if (closeVideoData != null) {
                                val indexOf = mVideoDatas.indexOf(closeVideoData)
                                mVideoAdapter.notifyItemChange(indexOf)
                            }
                        } else if (filter.size > 1) {
                            kotlin.run {
                                val removeVideoData =
                                    filter.find { it.iContent?.getID() == content.getID() }
                                if (removeVideoData != null) {
                                    val indexOf = mVideoDatas.indexOf(removeVideoData)
                                    mVideoDatas.removeAt(indexOf)
                                    mVideoAdapter.notifyItemRemoved(indexOf)
                                }
                            }
                        }
                        // The close path returns here, so the overlay visibility is not updated
                        // after a video closes.
                        return
                    }
                }
            }

            "audio" -> {
            }
        }
        setExtrasClick()
    }

    /**
     * The overlay is shown while there are fewer than four tiles; for example, 3 items show it and
     * 4 hide it.
     */
    private fun setExtrasClick() {
        if (mVideoDatas.size < 4){
            mRootView.findViewById<View>(R.id.clickView).visibility = View.VISIBLE
        }else{
            mRootView.findViewById<View>(R.id.clickView).visibility = View.GONE

        }
    }

    override fun removeContent(content: IContent?) {
    }

    /**
     * Column count: 1 item gives 1 column. 2 items give 1 column (stacked) in portrait and 2
     * otherwise. 0 items, or 3 and more, give 2 columns.
     */
    private fun adapterNotifyChanged() {
        val layoutCount = when (mVideoDatas.size) {
            1 -> {
                kotlin.run {
                    1
                }
            }
            2 -> {
                kotlin.run {
                    if (mContext?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT)
                        1
                    else
                        2
                }
            }
            else -> {
                2
            }
        }


        kotlin.run {
            // sortBy is stable and orders false before true, so items with content move ahead of
            // placeholders while keeping their relative order.
            if (mIsSort) {
                if (mVideoDatas.size > 1) {
                    mVideoDatas.sortBy { videoOrUser ->
                        videoOrUser.iContent == null
                    }
                }
            }
        }

        // A new layout manager is set on each refresh, then the adapter is set again and fully
        // notified, so every row is rebound.
        val gLmManager = GridLayoutManager(mContext, layoutCount)
        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).layoutManager = gLmManager

        mRootView.findViewById<RecyclerView>(R.id.vmgRLVVideo).adapter = mVideoAdapter
        mVideoAdapter?.notifyDataSetChange()

    }

    override fun setToolMenuState(isShow: Boolean) {

    }

    override fun refreshUI() {
        adapterNotifyChanged()
    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
    }

    override fun clear() {
        mVideoDatas.clear()
        adapterNotifyChanged()
    }

    /**
     * Replaces the whole list with items built from the given users and contents. Among the
     * Consumer entries in datas, only the first three are checked and resumed if they are paused.
     * For example, with five Consumers the fourth and fifth are left as they are until the next
     * idle scroll adjusts them.
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        clear()
        mVideoDatas.addAll(assembleList(users,datas))
        var n = 0
        run {
            datas.forEach {
                if (it is Consumer){
                    // n counts Consumers whether or not they needed resuming, so a Consumer that
                    // is already playing still uses up one of the three slots.
                    if (n < 3){
                        n++
                            if (it.paused()) {
                            it.resume(it.getContentAppData())
                        }
                    }
                }

            }
        }
        logger.debug("switch datas.size = ${datas.size} mVideoDatas.size = ${mVideoDatas.size}")
        adapterNotifyChanged()
        setExtrasClick()
    }

    /**
     * Goes through users in the map's iteration order and keeps only those of each user's contents
     * that also appear in datas. A user with no such content gets one placeholder item, so every
     * user in the map gets at least one tile.
     */
    private fun assembleList(users: HashMap<String, IUser>, datas: ArrayList<IContent>): ArrayList<VideoItem> {
        val list = arrayListOf<VideoItem>()
        val userList = users.values
        userList.let {
            it.forEach { user->
                val userVideoList = ArrayList<VideoItem>()
                val contents = user.getContents()
                contents?.let { contentList ->
                    contentList.forEach { content ->
                        run {
                            // Content in datas that belongs to no user in the map never gets a
                            // tile, because only users' own content lists are scanned.
                            if (datas.contains(content)) {
                                val videoItem = VideoItem(content)
                                videoItem.user = user
                                userVideoList.add(videoItem)
                            }
                        }
                    }
                }
                if (userVideoList.isEmpty()) {
                    val videoItem = VideoItem(null)
                    videoItem.user = user
                    userVideoList.add(videoItem)
                }
                list.addAll(userVideoList)
            }
        }
        return list
    }
}
