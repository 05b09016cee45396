/*
 * Shows a horizontally scrolling, paged grid of participant video tiles and keeps each tile's
 * media playing or paused to match what is on screen. The adapter shares the mVideoDatas list, and
 * dealWithContent, switch_, userJoin, userLeave and removeContent change that list and then notify
 * the adapter by position. On each page change, visible items resume and off-screen items pause. A
 * configuration change rebuilds the grid with two rows in landscape and four otherwise. Taps are
 * forwarded to the LocalClickListener, and tapping a tile's video opens VideoFocusActivity.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.Session
import com.fenronix.khbuilib.ui.VideoFocusActivity
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.MyAdapter
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.ConfigurationChangedListener
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyGridLayoutManager
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.PagingScrollHelper
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import kotlinx.android.synthetic.main.item_video_mode_l_gallery_new.view.*

class LandscapeGalleryViewNew(
        isBack: Boolean,
        context: Context
) : KHBVideoView {
    // common
    private val logger: Logger by lazy(LoggerFactory)
    // Lazy, so it reads mContext only on first use; init assigns mContext before initView first
    // touches mRootView.
    private val mLayoutInflater by lazy { LayoutInflater.from(mContext) }
    // Inflated without a parent; view() hands this root to the caller.
    private val mRootView by lazy { mLayoutInflater.inflate(R.layout.item_video_mode_l_gallery_new, null, false) }
    private var mContext: Context?

    // video
    private var mVideoDatas = ArrayList<VideoDisplayItem>()
    // Wraps the same list object as mVideoDatas, so every change to that list must be followed by
    // a notify call or the grid shows stale tiles.
    private val mVideoAdapter by lazy { MyAdapter(mVideoDatas) }
    private var mLocalClickListener: LocalClickListener? = null
    // Written by onActiveSpeaker and returned as is by getActiveSpeaker.
    private var currentActiveSpeaker: IUser? = null
    private var isBack: Boolean

    // Order matters: mContext must be set before initView, because initView forces the lazy
    // inflater and root view, which read it.
    init {
        mContext = context
        this.isBack = isBack
        initView()
    }

    private fun initView() {
        val mPageHelper = PagingScrollHelper()
        mPageHelper.setOnPageChangeListener(object : PagingScrollHelper.onPageChangeListener {
            override fun onPageChange(index: Int) {
                logger.debug("setOnPageChangeListener  current index = $index")
                // Only a GridLayoutManager is handled; with any other manager a page change does
                // nothing.
                val layoutManager = mRootView.mRVVideoList?.layoutManager
                if (layoutManager is GridLayoutManager) {
                    logger.debug("setOnPageChangeListener firstCompletelyVisiblePosition = ${layoutManager.findFirstCompletelyVisibleItemPosition()} " +
                            " firstVisiblePosition = ${layoutManager.findFirstVisibleItemPosition()} " +
                            "  lastCompletelyVisiblePosition = ${layoutManager.findLastCompletelyVisibleItemPosition()} " +
                            "lastVisiblePosition = ${layoutManager.findLastVisibleItemPosition()}")

                    // visible range runs past the data: pause everything
                    if (mVideoDatas.size < layoutManager.findLastVisibleItemPosition() + 1) {
                        // Example: with 5 items and last visible position 7, 5 < 8, so every item
                        // is paused, Producers included, and nothing is resumed.
                        mVideoDatas.forEach { videoDisplayItem ->
                            videoDisplayItem.mIContent?.pause(videoDisplayItem?.mIContent?.getContentAppData())
                        }
                        return
                    }
                    // The end index is exclusive, hence +1: first visible 4 and last visible 7
                    // give subList(4, 8), items 4 to 7.
                    val subList = mVideoDatas.subList(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() + 1)
                    logger.debug("sublist size = ${subList.size} mDatas Size = ${mVideoDatas.size}")
                    subList.forEach {
                        it?.mIContent?.resume(it.mIContent?.getContentAppData())
                    }
                    val pauseList = ArrayList<VideoDisplayItem>()
                    // Collects every index outside the inclusive visible range, so items on both
                    // earlier and later pages are paused.
                    mVideoDatas.forEachIndexed { i, item ->
                        if (!(i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())) {
                            pauseList.add(item)
                        }
                    }
                    pauseList.forEach {
                        // Off-screen Producer content is left running; only the overflow branch
                        // above pauses it.
                        if (it.mIContent !is Producer) {
                            it.mIContent?.pause(it?.mIContent?.getContentAppData())
                        }
                    }
                }
            }
        })
        // The helper is attached first, and the initial grid uses four rows whatever the current
        // orientation.
        mPageHelper.setUpRecycleView(mRootView.mRVVideoList)
        mRootView.mRVVideoList?.layoutManager = MyGridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false)
        mRootView.mRVVideoList?.adapter = mVideoAdapter
        mRootView.mRVVideoList.configurationChangedListener = (object : ConfigurationChangedListener {
            override fun onConfigurationChanged(newConfig: Configuration?) {
                // Items at index 4 and beyond are paused, and the first four are left as they
                // were.
                mVideoDatas.forEachIndexed { index, videoDisplayItem ->
                    if (index > 3) {
                        videoDisplayItem.mIContent?.pause(videoDisplayItem.mIContent?.getContentAppData())
                    }
                }
                mRootView.mRVVideoList?.adapter = mVideoAdapter
                if (mRootView.mRVVideoList.layoutManager is GridLayoutManager) {
                    configRecyclerViewLayoutManager(newConfig)
                }
                // Runs after configRecyclerViewLayoutManager has replaced the layout manager, so
                // the helper is updated to the new one.
                mRootView.mRVVideoList.pagingScrollHelper?.updateLayoutManger()
            }
        })
        // Stored on the list so the configuration listener can reach it through
        // pagingScrollHelper.
        mRootView.mRVVideoList.pagingScrollHelper = mPageHelper
        mRootView.fullView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mLocalClickListener?.onClick(v)
            }
        })
        // A general tile click only forwards to the local listener; clicking the video itself is
        // handled separately below.
        mVideoAdapter?.setItemClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mLocalClickListener?.onClick(v)
            }
        })
        mVideoAdapter?.setItemClickVideo(object : MyAdapter.OnItemClickVideo {
            override fun onItemClickVideo(pos: Int, videoDisplayItem: VideoDisplayItem) {
                // The chosen item is placed in the shared Session before the activity starts.
                Session.get().videoDisplayItem = videoDisplayItem
                mContext?.startActivity(Intent(mContext, VideoFocusActivity::class.java))
            }
        })
        mRootView.mRVVideoList?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mLocalClickListener?.onClick(v)
                }
                // Returning false leaves the touch unconsumed, so scrolling and paging still run;
                // only ACTION_DOWN is forwarded.
                return false
            }
        })
    }

    // Example: landscape on a 1920-pixel-wide display gives an item height of 960 and two rows;
    // any other orientation uses MATCH_PARENT and four rows. A null config changes nothing, and a
    // null context gives height 0.
    private fun configRecyclerViewLayoutManager(newConfig: Configuration?) {
        if (newConfig == null) {
            return
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mVideoAdapter.itemHeight = (mContext?.resources?.displayMetrics?.widthPixels?: 0) /2
                mRootView.mRVVideoList?.layoutManager = MyGridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
            }
            else -> {
                mVideoAdapter.itemHeight = ViewGroup.LayoutParams.MATCH_PARENT
                mRootView.mRVVideoList?.layoutManager = MyGridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false)
            }
        }
    }

    override fun view(): View {
        return mRootView
    }

    // A closing content is paused unless already closed; only the "video" kind then changes the
    // list, so "audio" and other kinds get just that pause.
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        if (content == null) {
            return
        }
        logger.debug("dealWithContent content = ${content.getID()}   user = ${content.user()}")

        if (!isOpen) {
            if (!content.closed()) {
                content.pause(content.getContentAppData())
            }
        }

        when (content.getIKind()) {
            "audio" -> {

            }
            "video" -> {
                if (!isOpen) {
                    removeContent(content)
                } else {
                    addContentToList(content)
                }
            }
            else -> {
            }
        }
    }

    private fun addContentToList(content: IContent?) {
        // Matches by user ID, so a user holds one tile here: an existing tile, including a
        // placeholder with null content, gets the new content and is notified in place; otherwise
        // a new tile is appended.
        val find = mVideoDatas.find { it.mUser?.getID() == content?.user()?.getID() }
        if (find == null) {
            this@LandscapeGalleryViewNew.mVideoDatas.add(VideoDisplayItem(content?.user(), content))
            mVideoAdapter.notifyItemInserted(this@LandscapeGalleryViewNew.mVideoDatas.size - 1)
        } else {
            val indexOf = mVideoDatas.indexOf(find)
            find!!.mIContent = content
            mVideoAdapter.notifyItemChanged(indexOf)
        }
    }

    override fun removeContent(content: IContent?) {
        // Matched by content identity, while allSameUserContent groups the user's tiles by user
        // ID.
        val indexOfRemoveVideoContent = mVideoDatas?.find { it.mIContent == content }
        val indexOfLast = mVideoDatas.indexOf(indexOfRemoveVideoContent)
        val allSameUserContent = mVideoDatas.filter { it.mUser?.getID() == content?.user()?.getID() }
        indexOfRemoveVideoContent?.mIContent?.pause(indexOfRemoveVideoContent?.mIContent?.getContentAppData())
        // When the user has more than one tile, the tile is dropped. Otherwise its content is set
        // to null, so the user keeps a placeholder tile.
        if (allSameUserContent.size > 1) {
            if (indexOfLast != -1) {
                mVideoAdapter.notifyItemRemoved(indexOfLast)
            } else {
                mVideoAdapter.notifyDataSetChanged()
            }
            indexOfRemoveVideoContent?.let {
                mVideoDatas.remove(it)
            }
        } else {
            indexOfRemoveVideoContent?.mIContent = null
            mVideoAdapter.notifyItemChanged(indexOfLast)
        }
    }

    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    override fun isBack(isBack: Boolean) {

    }

    // Empties the list and hides the grid; switch_ makes it visible again.
    override fun clear() {
        mVideoDatas.clear()
        mVideoAdapter.notifyDataSetChanged()
        mRootView.mRVVideoList.visibility = View.INVISIBLE

    }

    // Appends to whatever is already listed. Example: users A, B and C with only A's video give
    // tiles A(video), then placeholders for B and C in the map's iteration order.
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mRootView.mRVVideoList.visibility = View.VISIBLE
        datas.forEach {
            mVideoDatas.add(VideoDisplayItem(it.user(), it))
        }
        users.values.forEach { user ->
            if (datas.find { data -> data?.user()?.getID() == user?.getID() } == null) {
                mVideoDatas.add(VideoDisplayItem(user, null))
            }
        }
        mVideoAdapter.notifyDataSetChanged()
    }

    override fun refreshUI() {

    }

    override fun onActiveSpeaker(activeSpeaker: IUser?) {
        currentActiveSpeaker = activeSpeaker;
        var oldActive: VideoDisplayItem? = null
        var newActive: VideoDisplayItem? = null
        mVideoDatas.forEach {
            // return@forEach only skips the reset below for the matching item; the loop goes on.
            // Any other item still marked active is remembered as oldActive and cleared.
            if (it?.mUser?.getID() == activeSpeaker?.getID()) {
                it?.mIsActive = true
                newActive = it
                return@forEach
            } else if (it?.mIsActive == true) {
                oldActive = it
            }
            it?.mIsActive = false
        }
        // With no match, or no previous active item, indexOf of null returns -1.
        val oldPosition = mVideoDatas.indexOf(oldActive)
        val newPosition = mVideoDatas.indexOf(newActive)
        mVideoAdapter.notifyItemChanged(oldPosition)
        mVideoAdapter.notifyItemChanged(newPosition)
    }

    override fun getActiveSpeaker(): IUser? {
        return currentActiveSpeaker
    }

    override fun userJoin(user: IUser?) {
        // Appends a placeholder without checking whether this user already has a tile.
        mVideoDatas.add(VideoDisplayItem(user, null))
        mVideoAdapter.notifyItemInserted(this@LandscapeGalleryViewNew.mVideoDatas.size - 1)
    }

    override fun userLeave(user: IUser?) {
        // Only the first tile with a matching user ID is removed; any other tiles for that user
        // stay.
        val indOfRemove = mVideoDatas.find { it.mUser?.getID() == user?.getID() }
        val currentPosition = mVideoDatas.indexOf(indOfRemove)
        indOfRemove?.let {
            mVideoDatas.remove(it)
            mVideoAdapter.notifyItemRemoved(currentPosition)
        }
    }

    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {

    }

    override fun setToolMenuState(isShow: Boolean) {

    }

    // Supplies the lazy initializer for logger, run once on first use.
    private object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return Logger("LandscapeGalleryViewNew")
        }
    }
}
