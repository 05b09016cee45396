/*
 * Drives the conference video area inflated from a ViewStub, which holds two mode views in a
 * NoTouchViewPager: the active speaker view at page 0 and the gallery view at page 1. Participant
 * and media events from userJoin, userLeave, dealWithContent, activeSpeaker and focusVideo update
 * a users map and a content list, and are passed on to whichever view is current. When a swipe or
 * switchMode settles on a new page, the old view is cleared and the new one is rebuilt from that
 * map and list, then given the remembered active speaker, focus video and click listener. Opening
 * a share switches to page 0 and stops paging, and closing it puts back the last requested scroll
 * lock.
 */
package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.view.ActiveSpeakerView3
import com.fenronix.khbuilib.ui.view.LandscapeGalleryViewNew
import com.fenronix.khbuilib.ui.view.NoTouchViewPager
import com.fenronix.khbuilib.ui.view.WhiteboardClickListener
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.media.Consumer
import com.fenronix.media.DefaultContent
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * The context is tested against KHBActivity and AppCompatActivity; with any other context, menu
 * updates on page change are skipped and closeUpload does nothing.
 */
class VideoModeManager(
    private val context: Context,
    viewStub: ViewStub
) {
    /**
     * Assigned once in init from the inflated stub; every later view lookup calls findViewById on
     * it again rather than caching children.
     */
    private var mRootView: View? = null

    private val logger: Logger by lazy(LoggerFactory)

    private
    /**
     * The mode view for the last settled page; it starts as the active speaker view and is the
     * only mode view that receives forwarded events.
     */
    var mCurrentView: KHBVideoView? = null

    /**
     * Set by onPageSelected as soon as a page is chosen, before scrolling stops.
     */
    private var currentPagerPosition = 0
    /**
     * Updated only when scrolling goes idle, so a difference from currentPagerPosition means a
     * settled page change that has not yet been handled.
     */
    private var lastPagerPosition = 0
    private var listener: LocalClickListener? = null
    /**
     * Kept so that a newly shown mode view can be told the current speaker after a page switch.
     */
    private var mCurrentActiveSpeaker: IUser? = null
    private var mCurrentFocusVideo: IContent? = null
    /**
     * Passed to the mode views only when they are lazily created; later changes through setIsBack
     * reach only the active speaker view.
     */
    private var isBack = false
    /**
     * While true, switchMode and lockLayout leave the pager alone, and openShare ignores further
     * open requests.
     */
    private var isOpenShare = false

    //当前视频显示模式
    var currentMode = MODE_PIP

    companion object {
        //视频显示模式标识，缩略图
        const val MODE_PIP = "thumbnail"

        //视频显示模式标识，演讲者模式
        const val MODE_ACTIVE_SPEAKER = "active"

        //视频显示模式标识，画廊模式
        const val MODE_GALLERY = "gallery"

        /**
         * Lives in the companion, so one list is shared by all instances; holds open video
         * contents and may contain DefaultContent placeholders that addIContents replaces.
         */
        val mIContents: ArrayList<IContent> by lazy(ContentsInit)
    }

    private val mGalleryView: KHBVideoView by lazy {
        LandscapeGalleryViewNew(isBack, context)
    }

    private val mActiveSpeakerView: ActiveSpeakerView3 by lazy {
        ActiveSpeakerView3(isBack, context)
    }
    /**
     * List order sets the page indices: index 0 is the active speaker view (MODE_PIP) and index 1
     * is the gallery view (MODE_GALLERY).
     */
    private val mModeViewDatas: ArrayList<KHBVideoView> by lazy {
        val list =
            ArrayList<KHBVideoView>()
        list.add(mActiveSpeakerView)
        list.add(mGalleryView)
        list
    }
    private val mVideoViewAdapter: VideoViewAdapter by lazy {
        VideoViewAdapter(
            mModeViewDatas
        )
    }

    /**
     * Keyed by user ID, so a user joining again with the same ID replaces the earlier entry.
     */
    private val mUsers: HashMap<String, IUser> by lazy(UsersInit)

    init {
        // The layout resource must be set before inflate, which replaces the stub and returns the
        // inflated root.
        viewStub.layoutResource = R.layout.view_show_video
        mRootView = viewStub.inflate()
        // Reading mModeViewDatas here creates both mode views, so they are always built with
        // isBack still false, since setIsBack cannot run before init.
        mCurrentView = mModeViewDatas[0]
        mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
            ?.adapter = mVideoViewAdapter
        mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // Handling waits for the idle state so that mode views are not rebuilt
                        // partway through a scroll.
                        ViewPager.SCROLL_STATE_IDLE -> {
                            if (lastPagerPosition != currentPagerPosition) {
                                lastPagerPosition = currentPagerPosition

                                when (currentPagerPosition) {
                                    0 -> {
                                        // A layout change is sent to others only when seltIsHost
                                        // or seltIsJointHost is true and confIsMainMode is true;
                                        // otherwise the switch stays local.
                                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance()
                                                .seltIsJointHost()
                                        ) {
                                            if (ConfRoom.getInstance()
                                                    .confIsMainMode()
                                            ){
                                                MsgSendTransferStation.getInstance()
                                                    .changeLayout(MODE_PIP)
                                            }
                                        }
                                        if(context is KHBActivity){
                                            context.khbMenuManager.munuDefault(
                                                "video_mode",
                                                true
                                            )
                                        }
                                        currentMode =
                                            "thumbnail"
                                    }
                                    1 -> {
                                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance()
                                                .seltIsJointHost()
                                        ) {
                                            if (ConfRoom.getInstance()
                                                    .confIsMainMode()
                                            ){
                                                MsgSendTransferStation.getInstance()
                                                    .changeLayout(MODE_GALLERY)
                                            }
                                        }
                                        if(context is KHBActivity){
                                            context.khbMenuManager.munuDefault(
                                                "video_mode",
                                                false
                                            )
                                        }
                                        currentMode =
                                            "gallery"
                                    }
                                    else -> {
                                        currentMode =
                                            "thumbnail"
                                    }
                                }
                                // The order matters: the speaker is read from the outgoing view
                                // before clear, then the incoming view is filled from the shared
                                // users and contents before focus, speaker and listener are
                                // applied to it.
                                mCurrentActiveSpeaker = mCurrentView?.getActiveSpeaker()
                                mCurrentView?.clear()
                                mCurrentView = mModeViewDatas[currentPagerPosition]
                                mCurrentView?.switch_(mUsers, mIContents)
                                // The focus is applied again with the last video passed to
                                // focusVideo, because the incoming view was just rebuilt without
                                // it.
                                if (ConfRoom.getInstance()
                                        .focusVideoInfo != null
                                ) {
                                    focusVideo(
                                        ConfRoom.getInstance()
                                            .focusVideoInfo,
                                        mCurrentFocusVideo
                                    )
                                }
                                mCurrentView?.onActiveSpeaker(
                                    mCurrentActiveSpeaker
                                )
                                mCurrentView?.setOnLocalClickListener(
                                    listener
                                )

                            }
                        }
                        else -> {
                        }
                    }
                }

                // Only records the position; the actual switch is done later in
                // onPageScrollStateChanged once scrolling is idle.
                override fun onPageSelected(position: Int) {
                    currentPagerPosition = position
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })
        // Taps on the root are passed to the local click listener, if one has been set.
        mRootView?.setOnClickListener(View.OnClickListener {
            listener?.onClick(it)
        })
    }


    /**
     * Null users are ignored; otherwise the user is stored and passed to the current view only,
     * and other views pick it up from mUsers on their next switch.
     */
    fun userJoin(user: IUser?) {
        if (user == null) {
            return
        }
        mUsers[user.getID()] = user
        mCurrentView?.userJoin(user)
    }

    fun userLeave(user: IUser?) {
        if (user == null) {
            return
        }
        mUsers.remove(user.getID())
        mCurrentView?.userLeave(user)
    }


    private fun isFocusVideo(content: IContent): Boolean {
        val producerId =
            ConfRoom.getInstance().focusVideoInfo?.producerId
        val consumerId =
            ConfRoom.getInstance().focusVideoInfo?.consumerId
        if (content is Consumer) {
            if (content.getID() == consumerId || content.getID() == producerId) {
                return true
            }
            if (content.producerId == consumerId || content.producerId == producerId) {
                return true
            }
            return false
        } else {
            if (content.getID() == consumerId || content.getID() == producerId) {
                return true
            }
            return false
        }
    }

    /**
     * Contents whose app data source is "screen" are dropped at once. A video content is removed
     * from the list when closed or when isOpen is false, and added otherwise; the current view is
     * notified in all three cases. An audio content is only resumed or paused, and other kinds are
     * ignored.
     */
    fun dealWithContent(isOpen: Boolean, content: IContent?, isJoin: Boolean) {
        logger.debug("dealWithContent ")
        if (content == null) {
            return
        }
        if (content.getContentAppData()?.source == "screen") return
        logger.debug("dealWithContent isOpen = $isOpen nickName = ${content.user()?.getINickname()} content id = ${content.getID()} kind = ${content.getIKind()} source = ${content.getContentAppData()?.source}")
        when (content.getIKind()) {
            "video" -> {
                if (content.closed()) {
                    mIContents.remove(content)
                } else if (isOpen) {
                    addIContents(content)
                } else {
                    mIContents.remove(content)
                }
                mCurrentView?.dealWithContent(
                    content,
                    isOpen,
                    isJoin
                )
            }
            "audio" -> {
                if (isOpen) {
                    if (content.paused()) {
                        content.resume(content.getContentAppData())
                    }
                } else {
                    if (!content.closed()) {
                        content.pause(content.getContentAppData())
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Example: for a list of [DefaultContent of user A, X], a new content from user A replaces the
     * placeholder at index 0 and returns; a content equal to X leaves the list unchanged; any
     * other content is appended.
     */
    fun addIContents(newContent: IContent) {
        var isAdd = false
        for ((index, content) in mIContents.withIndex()) {
            if (content is DefaultContent) {
                // A new content with no user gets an empty ID here, which can still match a
                // placeholder whose user ID is empty.
                val devID = newContent.user()?.getID() ?: ""
                if (content.user.getID() == devID) {
                    mIContents[index] = newContent
                    return
                }
            }
            if (content == newContent) {
                isAdd = true
                break
            }
        }
        if (!isAdd) {
            mIContents.add(newContent)
        }
    }

    fun setOnLocalClickListener(listener: LocalClickListener) {
        this.listener = listener
        mCurrentView?.setOnLocalClickListener(listener)
    }

    /**
     * Only the active speaker view is updated here; the gallery view keeps the value it was built
     * with.
     */
    fun setIsBack(isBack: Boolean) {
        this.isBack = isBack
        mActiveSpeakerView.isBack(isBack)
    }

    fun onConfigurationChanged(newConfig: Configuration?) {
        mCurrentView?.refreshUI()
    }

    /**
     * A share type that matches none of the cases leaves compatibilityTest false, so it is always
     * reported as incompatible.
     */
    fun openShare(isLocal: Boolean, shareType: String, extras: Any?) {
        // Whether this share type is supported on the current device
        var compatibilityTest = false
        when (shareType) {
            "webpage" -> {
                compatibilityTest = Build.VERSION.SDK_INT >= 21
            }
            "application" -> {
                compatibilityTest = Build.VERSION.SDK_INT >= 21
            }
            "whiteboard" -> {
                compatibilityTest =
                    Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("whiteboardShare")
            }
            "document" -> {
                compatibilityTest =
                    Build.VERSION.SDK_INT >= 24 && ConfRoom.getInstance().functionSwitch("documentShare")
            }
        }
        // Example: a first "whiteboard" share on SDK 24 with the whiteboardShare switch on moves
        // to page 0, stops paging and opens the share; a second call while the share is open does
        // nothing, and refreshShare is the way to update it.
        if (!isOpenShare && compatibilityTest) {
            switchMode(MODE_PIP)
            mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
                ?.setNoScroll(true)
            isOpenShare = true
            mActiveSpeakerView.openShare(isLocal, shareType, extras)
        }
        // Runs whether or not a share is already open, so an unsupported request marks the active
        // speaker view even during an open share.
        if (!compatibilityTest) {
            mActiveSpeakerView.systemIncompatibility(true)
        }
    }

    /**
     * Shows the upload overlay and opens the whiteboard web view as a local or cloud document; a
     * click event of type 3 from the web view closes it. The pager lock and isOpenShare are not
     * touched.
     */
    fun openUploadDoc(isLocal: Boolean, whiteboardFileChooser: WhiteboardFileChooser) {
        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.visibility =
            View.VISIBLE
        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
            ?.findViewById<WhiteboardWebView>(R.id.shareView)
            ?.whiteboardClickListener = (
                object : WhiteboardClickListener {
                    override fun onWhiteboardLoaded() {
                    }

                    override fun onWhiteboardClick(type: Int, data: String?) {
                        if (type == 3) {
                            closeUpload()
                        }
                    }
                }
            )
        mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
            ?.findViewById<WhiteboardWebView>(R.id.shareView)
            ?.setWhiteboardFileChooser(whiteboardFileChooser)

        if (isLocal) {
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
                ?.findViewById<WhiteboardWebView>(R.id.shareView)
                ?.openShare(true, "local-doc")
        } else {
            mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
                ?.findViewById<WhiteboardWebView>(R.id.shareView)
                ?.openShare(true, "cloud-doc")
        }
    }

    /**
     * Posts its work with runOnUiThread, so it can be called from any thread; it releases the web
     * view before hiding the overlay.
     */
    fun closeUpload() {
        if (context is AppCompatActivity) {
            context.runOnUiThread(object : Runnable {
                override fun run() {
                    mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
                        ?.findViewById<WhiteboardWebView>(R.id.shareView)
                        ?.release()
                    mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)
                        ?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Reports whether the upload overlay is visible; a missing view counts as not visible.
     */
    fun isUpload(): Boolean {
        return mRootView?.findViewById<FrameLayout>(R.id.flShareGroup)?.visibility == View.VISIBLE
    }

    /**
     * Has no effect unless openShare has already opened a share.
     */
    fun refreshShare(isLocal: Boolean, shareType: String, extras: Any?) {
        if (isOpenShare) {
            mActiveSpeakerView.openShare(isLocal, shareType, extras)
        }
    }

    /**
     * Synchronized so that concurrent closes do not interleave. The incompatibility mark is always
     * cleared, even on early return; isFocus true forces the close path when no share is open;
     * lockLayout is called after isOpenShare is reset so the pager gets back the last requested
     * lock.
     */
    @Synchronized
    fun closeShare(isFocus: Boolean = false) {
        mActiveSpeakerView.systemIncompatibility(false)
        if (!isOpenShare && !isFocus) {
            return
        }
        isOpenShare = false
        lockLayout(isLockLayout)
        mActiveSpeakerView.closeShare()
    }

    fun clearShareData() {
        mActiveSpeakerView.clearLocalShare()
    }

    fun selectVideoInActive(content: IContent?) {
        mActiveSpeakerView.selectVideoInActive(content)
    }

    fun refresh() {
        Log.v("onjoinsucceed", "切换视图")
    }

    /**
     * Ignored while a share is open. currentMode is set at once, but only MODE_PIP and
     * MODE_GALLERY move the pager, and MODE_ACTIVE_SPEAKER or any other string changes currentMode
     * alone. The view swap itself happens in the page listener once scrolling settles on a
     * different page.
     */
    fun switchMode(mode: String) {
        if (isOpenShare) return
        currentMode = mode
        mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
            ?.visibility = View.VISIBLE
        when (mode) {
            MODE_PIP -> {
                mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
                    ?.setCurrentItem(0, true)
            }
            MODE_GALLERY -> {
                mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
                    ?.setCurrentItem(1, true)
            }

            else -> {
            }
        }
        mCurrentView?.setOnLocalClickListener(
            listener
        )
    }

    /**
     * Remembered even while a share is open, so closeShare can apply it afterwards.
     */
    private var isLockLayout = false
    fun lockLayout(isLock: Boolean) {
        isLockLayout = isLock
        if (isOpenShare) return
        mRootView?.findViewById<NoTouchViewPager>(R.id.vsvViewPager)
            ?.setNoScroll(isLock)
    }

    /**
     * Closes only a share that is open; the content list cleared here is the one shared by all
     * instances.
     */
    fun clear() {
        closeShare(false)
        mIContents.clear()
        mCurrentView?.clear()
    }

    fun updateWhiteboardToolBarStatus() {
        (mCurrentView as? ActiveSpeakerView3)?.updateWhiteboardToolBarStatus()
    }

    /**
     * Stored so that the same speaker can be passed to the next mode view after a page switch.
     */
    fun activeSpeaker(user: IUser?) {
        mCurrentActiveSpeaker = user
        logger.debug("activeSpeaker userNickName = ${user?.getINickname()}")
        mCurrentView?.onActiveSpeaker(user)
    }

    /**
     * Takes a user ID and has an empty body.
     */
    fun activeSpeaker(userId: String) {}

    fun setToolMenuState(isShow: Boolean) {
        mCurrentView?.setToolMenuState(isShow)
    }

    fun refreshView() {
        mCurrentView?.refreshUI()
    }

    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        (mCurrentView as? ActiveSpeakerView3)
            ?.setWhiteboardFileChooser(whiteboardFileChooser)
    }

    /**
     * The video is stored so that the page-change handler can apply the same focus again to the
     * next mode view.
     */
    fun focusVideo(
        focusVideoInfo: FocusVideoInfo?,
        video: IContent?
    ) {
        mCurrentFocusVideo = video
        mCurrentView?.focusVideo(focusVideoInfo, video)
    }

    /**
     * Initializer for the lazy logger; it runs once, on first use of logger.
     */
    private object LoggerFactory: () -> Logger {
        override fun invoke(): Logger {
            return Logger("VideoModeManager")
        }

    }

    /**
     * Initializer for the lazy shared content list; it runs on first access from any instance.
     */
    private object ContentsInit: () -> ArrayList<IContent> {
        override fun invoke(): ArrayList<IContent> {
            return ArrayList()
        }

    }

    /**
     * Initializer for the lazy users map, giving each instance its own empty map.
     */
    private object UsersInit: () -> HashMap<String, IUser> {
        override fun invoke(): HashMap<String, IUser> {
            return HashMap()
        }

    }
}
