/*
 * Runs a two-pane picture-in-picture video layout: a large focus pane and a small bottom pane,
 * plus a share view that takes over during document, whiteboard, web page or application sharing.
 * Join/leave, content open/close, active-speaker and focus-video events each pick a pane through
 * getPos. setFocusUser or setBottomUser then update the paired fields (mFocusUser/mLargeContent,
 * mBottomUser/mSmallContent) and bind the view, and requestLayoutView fixes visibility. openShare
 * snapshots the layout before setting mIsShare, and closeShare clears it and restores the
 * snapshot, so calls must come in pairs. While ConfRoom holds a focus or selected video, swapping
 * and speaker changes are refused.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.wm.KHBVideoView
import com.fenronix.khbuilib.ui.wm.LocalClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.jarvislau.destureviewbinder.GestureViewBinder

import org.webrtc.VideoTrack

/**
 * Construction runs init, which inflates and wires the whole layout at once, so the context passed
 * in must be usable immediately.
 */
class ActiveSpeakerView3(isBack: Boolean, context: Context) : KHBVideoView {

    /**
     * Users keyed by getID(); a later join with an ID already present replaces the earlier entry.
     */
    private val mUsers: HashMap<String, IUser> by lazy(UsersInit)
    /**
     * Open video contents in the order they were added; dealWithContent checks contains before
     * adding, so an entry appears at most once. Order matters: fallbacks take the last entry,
     * while switch_ and restoreAfterSharing take the first Consumer or Producer.
     */
    private val mVideos: ArrayList<IContent> by lazy(VideosInit)

    /**
     * Bottom (small) pane user. It may be set with null content, which shows the label over a
     * cleared renderer.
     */
    private var mBottomUser: IUser? = null
    /**
     * Focus (large) pane user. It pairs with mLargeContent the same way mBottomUser pairs with
     * mSmallContent.
     */
    private var mFocusUser: IUser? = null
    private var mSmallContent: IContent? = null
    private var mLargeContent: IContent? = null
    private var mCurrentLargeContent: IContent? = null
    /**
     * Flipped on each tap of the small pane; getPos reads it to route new content to the bottom
     * pane instead of the focus pane.
     */
    private var isSwappedFeeds = false
    /**
     * True between openShare and closeShare. While set, getPos always answers POS_BOTTOM and
     * setFocusUser writes into the bottom pane, because the large area belongs to the share.
     */
    internal var mIsShare = false
    internal var mContext: Context? = null
    private var isBack: Boolean

    /*
     *共享需要还原的变量
     */
    private var mBackupsFocusUser: IUser? = null
    private var mBackupsBottomUser: IUser? = null
    /**
     * focusVideo also writes these two fields during a share, so restoreAfterSharing puts the new
     * focus video in the large pane instead of the pre-share one.
     */
    private var mBackupsFocusContent: IContent? = null
    private var mBackupsBottomContent: IContent? = null

    /**
     * Guards backupsForShare so a second openShare before restoreAfterSharing cannot overwrite the
     * pre-share snapshot with the share layout; restoreAfterSharing resets it at its end.
     */
    @Volatile
    private var isBackupsForShare = false

    private val logger: Logger by lazy(LoggerFactory)

    private val mLayoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    /**
     * Built lazily with a reference to this view, so the listener reads mCurrentShareType and
     * mLocalClickListener at click time rather than at creation.
     */
    private val mWhiteboardClickListener: WhiteboardClickListener by lazy(
        WhiteboardClickListenerFactory(this)
    )

    /**
     * Holds one of the SHARE_TYPE_ strings while sharing; closeShare resets it to empty.
     */
    internal var mCurrentShareType:String=""
    /**
     * Inflated without a parent; the host attaches it through view(). Every findViewById in this
     * class goes through it, and the first access happens in initView during init.
     */
    private val mRootView: View by lazy {
        mLayoutInflater.inflate(R.layout.item_video_mode_pips, null, false)
    }
    /**
     * Set only by onActiveSpeaker when no focus or selected video exists; clear() resets it.
     */
    private var currentActiveSpeaker:IUser?=null
    companion object{
        /**
         * Results of getPos. POS_NOT_OPT makes callers leave both panes untouched.
         */
        const val POS_NOT_OPT = -1
        const val POS_FOCUS = 0
        const val POS_BOTTOM = 1

        const val SHARE_TYPE_DOCUMENT = "document"//文档共享
        const val SHARE_TYPE_NONE = "none"//无共享
        const val SHARE_TYPE_APPLICATION = "application"//应用窗口共享
        const val SHARE_TYPE_WEB_PAGE = "webpage"//网页共享
        const val SHARE_TYPE_WHITEBOARD = "whiteboard"//白板共享
        const val SHARE_TYPE_LOCAL_DOCUMENT = "local-doc"//本地文档共享
        const val SHARE_TYPE_CLOUD_DOCUMENT = "cloud-doc"//网络文档共享
    }
    /**
     * mContext must be assigned before initView, because the lazy mRootView inflates through a
     * LayoutInflater built from mContext.
     */
    init {
        mContext = context
        this.isBack = isBack
        initView()
    }


    override fun view(): View {
        return mRootView
    }

    /**
     * Only records the user; layout changes wait for that user's content to arrive through
     * dealWithContent.
     */
    override fun userJoin(user: IUser?) {
        if (user == null) return
        mUsers[user.getID()] = user
    }

    /**
     * When the leaving user holds focus, the large pane is cleared. If the bottom pane is empty at
     * that moment, setFocusUser first moves the old focus pair into it.
     */
    override fun userLeave(user: IUser?) {
        if (user == null) return
        mUsers.remove(user.getID())
        if (user.getID() == mFocusUser?.getID()) {
            setFocusUser(null, null, true)
        }
        requestLayoutView()
    }


    /**
     * Wires click handlers and renderer settings once. setLargeViewContent later overrides the
     * large pane's scaling per content type.
     */
    private fun initView() {
        val shape = GradientDrawable().apply {
            setStroke(1, Color.WHITE)
        }

        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setFocusLandscape(true)
        // Taps on the large pane are forwarded with the tapped view to whatever listener
        // setOnLocalClickListener installed.
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setOnClickListener {
            mLocalClickListener?.onClick(it)
        }
        // Toggle for the small pane and its nickname label, with the label text flipped to match.
        // openShare shows this toggle only for document and whiteboard shares, and closeShare
        // hides it.
        mRootView.findViewById<TextView>(R.id.tv_small).setOnClickListener {

            if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility != View.VISIBLE) {
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
                mRootView.findViewById<TextView>(R.id.bottomNickName).visibility = View.VISIBLE
                mRootView.findViewById<TextView>(R.id.tv_small).text = "隐藏"
            } else {
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.bottomNickName).visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.tv_small).text = "显示"
            }
        }
        // Tapping the small pane swaps the panes, except while sharing, when the large area shows
        // the share.
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setOnClickListener {
            if (mIsShare) return@setOnClickListener
            swappedFeeds()
        }

        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(
            CLVideoView11.SCALING_FIT
        )
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setEnableHardwareScaler(false)

        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setZOrder(1)
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setScalingType(
            CLVideoView11.SCALING_FIT
        )
        mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setEnableHardwareScaler(true)

        // The cast requires the inflated layout root to be a ViewGroup; gestures are bound to the
        // large pane inside it.
        GestureViewBinder.bind(
            mContext,
            mRootView as ViewGroup,
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        )
    }

    /**
     * Refused with a toast while ConfRoom has a focus or selected video. Otherwise the user and
     * content pairs trade places and both views are rebound. Example: focus A/cA with bottom B/cB
     * becomes focus B/cB with bottom A/cA, and isSwappedFeeds turns true.
     */
    private fun swappedFeeds() {
        if (ConfRoom.instance.focusVideoInfo != null || ConfRoom.instance.selectVideoInfo != null) {
            Toast.makeText(
                mContext?.applicationContext,
                "目前正处在焦点视频，不能切换",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        isSwappedFeeds = !isSwappedFeeds
        // also evaluates the old mBottomUser, then assigns the old mFocusUser to mBottomUser, and
        // the evaluated value lands in mFocusUser.
        mFocusUser = mBottomUser.also { mBottomUser = mFocusUser }
        val largeContent = mLargeContent
        mLargeContent = mSmallContent
        mSmallContent = largeContent
        setLargeViewContent(mFocusUser, mLargeContent)
        setSmallVideoContent(mBottomUser, mSmallContent)
    }

    /**
     * The mirror flag goes to the large pane when it shows a Producer and to the bottom pane
     * otherwise.
     */
    override fun isBack(isBack: Boolean) {
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).let {
            if (getVideoContent(it) is Producer) {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(isBack)
            } else {
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).setMirror(isBack)
            }
        }
    }


    //isOpen 是否开启视频
    //isJoin 是否加入会议
    @Synchronized
    override fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean) {
        // Screen-kind content never enters the pane logic here; screen shares are bound through
        // openShare.
        if (content == null || content.getIKind() == "screen") return
        logger.debug("dealWithContent  isOpen = $isOpen isJoin = $isJoin content peerId = ${content.user()?.getID()} " +
                "  nickName =  ${content.user()?.getINickname()} " +
                "  cid =  ${content.getID()} " +
                " kind = ${content.getIKind()}" +
                " pause = ${content.paused()} " +
                "  lpause =  ${content.localPaused()}" +
                "   rpause = ${content.remotePaused()}" +
                " isClose = ${content.closed()}")
        // needContent is what gets placed. autoShow marks the fallback where only the user is
        // placed with null content, giving a blank pane under that user's label.
        var needContent: IContent? = null
        var autoShow = false
        if (isOpen) {
            if (!mVideos.contains(content)) {
                mVideos.add(content)
            }
            // With a global focus video active, the layout is not reshuffled. Content opened later
            // (not on join) that is not the focus video goes to the bottom pane unless sharing,
            // while the focus video or joining content is only resumed.
            if(ConfRoom.instance.focusVideoInfo!=null){
                if(!isJoin&&!isFocusVideo(content)){
                    if(!mIsShare){
                        content.resume(content.getContentAppData())
                        setBottomUser(content.user(), content, true)
                    }
                    else{
                        Log.v("dealWithContent","存在焦点视频不做处理")
                    }
                }
                else{
                    content.resume(content.getContentAppData())
                }
                return
            }
            // On join, the content is shown only if one of these holds: no focus and not sharing;
            // a local focus with an empty bottom; its owner is in the bottom pane without content
            // while sharing or swapped; its owner holds focus without content, not sharing or
            // swapped; or sharing with the bottom empty or local. An explicit open always shows.
            val isSetVideo = if (isJoin) {
                (mFocusUser == null && !mIsShare)
                        || (mFocusUser is LPeer && mBottomUser == null)
                        || (!(mBottomUser != content.user() || (!mIsShare && !isSwappedFeeds) || mSmallContent != null)
                        )
                        || (!(mFocusUser != content.user() || mIsShare || mLargeContent != null || isSwappedFeeds)
                        )
                        || (mIsShare && (mBottomUser == null || mBottomUser is LPeer)
                        )
            } else {
                true
            }
            logger.debug("dealWithContent isJoin = $isJoin isSetVideo = $isSetVideo")
            // When not shown, the content stays recorded in mVideos but is not resumed.
            if (!isSetVideo) return
            content.resume(content.getContentAppData())
            needContent = content
        } else {
            // A closing focus video is paused but kept in mVideos and left in its pane.
            if(ConfRoom.instance.focusVideoInfo!=null && isFocusVideo(content)){
                logger.debug("pause()3")
                content.pause(content.getContentAppData())
                return
            }
            // Content never recorded is just paused; no pane refers to it through this path.
            if (!mVideos.contains(content)) {
                logger.debug("pause()1")
                content.pause(content.getContentAppData())
                return
            }
            // Removal happens before findNextContent runs, so the closing content cannot be picked
            // as its own replacement from mVideos.
            mVideos.remove(content)
            logger.debug("pause()2")
            content.pause(content.getContentAppData())
            needContent = findNextContent(content)
            if (needContent != null) needContent.resume(needContent.getContentAppData())
        }


        // With no replacement, the closing content's own user is placed with null content.
        if (needContent == null) {
            needContent = content
            autoShow = true
        }
        // Example: focus R with cR, bottom L, and cR closes with no replacement. getPos returns
        // POS_FOCUS because R holds focus, so setFocusUser(R, null) leaves a blank large pane
        // labelled with R.
        val pos = getPos(needContent.user(), isJoin)
        val user = needContent.user()
        logger.debug("dealWithContent pos = $pos user = $user needContent = ${if (!autoShow) needContent else null}")
        // POS_NOT_OPT (null user) changes no pane, but the layout pass below still runs.
        when (pos) {
            POS_FOCUS -> {
                Log.v("focusvideo999","setfocus设置POS_FOCUS")
                setFocusUser(user, if (!autoShow) needContent else null, true)
            }

            POS_BOTTOM -> {
                setBottomUser(user, if (!autoShow) needContent else null, true)
            }

            else -> {

            }
        }
        requestLayoutView()

        if (!isOpen) {
            //关闭的如果在视图没被替换，还需要显示黑屏
            if (content == mSmallContent && pos != POS_BOTTOM)
                setBottomUser(content.user(), null, true)
            // The pos checks keep these blank-out calls from undoing a placement into the same
            // pane made just above.
            if (content == mLargeContent && pos != POS_FOCUS){
                Log.v("focusvideo999","setfocus设置Large==")
                setFocusUser(content.user(), null, true)
            }

        }
    }

    /**
     * Matches against ConfRoom's focus producerId and consumerId. A Consumer matches on its own id
     * or on the producerId it consumes; other content matches on getID(). Example: a Consumer with
     * id c1 consuming p9 matches focus info whose producerId is p9.
     */
    private fun isFocusVideo(content: IContent) : Boolean{
        val producerId = ConfRoom.instance.focusVideoInfo?.producerId
        val consumerId = ConfRoom.instance.focusVideoInfo?.consumerId
        if(content is Consumer){
            if((content.id !=consumerId && content.id!=producerId) && ( content.producerId!=consumerId && content.producerId !=producerId)) return false
        }else{
            if(content.getID()!=consumerId && content.getID()!=producerId) return false
        }
        return true
    }

    /**
     * Hides the bottom area only when exactly one video is open and the bottom pane holds neither
     * user nor content. It also clears renderers of panes whose content is null or paused so no
     * stale frame stays. The large pane is not cleared while sharing, since openShare binds screen
     * content into it directly.
     */
    private fun requestLayoutView() {
        if (mVideos.size == 1 && mBottomUser == null && mSmallContent == null) {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.GONE
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.GONE
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.VISIBLE
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        }
        if ((mLargeContent == null || mLargeContent?.paused() == true) && !mIsShare) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).cleanSurfaceViewRenderer()
        }

        if (mSmallContent == null || mSmallContent?.paused() == true) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).cleanSurfaceViewRenderer()
        }



    }

    /**
     * No-op when both the user and the content already match. When the bottom pane is empty, the
     * outgoing focus pair is moved there first. Example: focus R1/c1, bottom empty, then
     * setFocusUser(R2, c2) gives bottom R1/c1 and focus R2/c2. While sharing, the target is
     * written to the bottom pane instead.
     */
    private fun setFocusUser(user: IUser?, content: IContent?, isNeedPauseOldContent: Boolean) {
        if (isNeedPauseOldContent && mIsShare) {
        }
        var oldUser: IUser? = null
        var oldContent: IContent? = null
        if (mFocusUser == user && mLargeContent == content) return
        oldUser = mFocusUser
        oldContent = mLargeContent
        if (mBottomUser == null && oldUser != null) {
            setBottomUser(oldUser, oldContent, true)
        } else {
            logger.debug("pause() AS3")
        }
        // A local peer taking focus while the bottom pane is occupied either pushes the current
        // focus into the bottom pane (global focus video active) or empties the bottom pane.
        if (user is LPeer && mBottomUser != null) {
            Log.v("focusvideo999","setfocus设置底部==${user.nickName}")
            //如果设置为焦点时，Lpeer，不移动，防止和之前保存的起冲突
            if(ConfRoom.instance.focusVideoInfo!=null ){

                setBottomUser(mFocusUser, mLargeContent, true)
            }
            else{
                setBottomUser(null, null, true)
            }
        }
        if (mIsShare){
            mBottomUser = user
            mSmallContent = content
            setSmallVideoContent(mBottomUser, mSmallContent)
        }else {
            mFocusUser = user
            mLargeContent = content
            Log.v("focusvideo999","设置焦点视频获取大视频==${mLargeContent}")
            setLargeViewContent(mFocusUser, mLargeContent)
        }
    }

    /**
     * No-op when both the user and the content match. Outgoing small content is paused only when
     * the flag is set and it is not a Producer, so local capture keeps running. The label and
     * binding derive from the content's own user; with null content the label reads just "-".
     */
    private fun setBottomUser(user: IUser?, content: IContent?, isNeedPauseOldContent: Boolean) {
        if (mBottomUser == user && mSmallContent == content) return
        logger.debug("pause() AS2")
        if (mSmallContent !is Producer && isNeedPauseOldContent) {
            mSmallContent?.pause(mSmallContent?.getContentAppData())
        }
        mBottomUser = user
        mSmallContent = content
        setSmallVideoContent(mSmallContent?.user(), mSmallContent)

    }

    /**
     * When the closing content has a user and is not yet closed, the candidate user is the owner
     * of the last mVideos entry in broadcast or main mode (falling back to the closing user), and
     * the closing user otherwise. Already-closed or ownerless content falls back to the last
     * mVideos entry, or null when the list is empty.
     */
    private fun findNextContent(closeContent: IContent?): IContent? {
        if (closeContent?.user() != null && !closeContent.closed()) {
            val cUser = if (ConfRoom.instance.confIsBroadcastMode() || ConfRoom.instance.confIsMainMode()) {
                val index = mVideos.lastIndex
                if (index != -1 && index < mVideos.size) {
                    mVideos[index].user() ?: closeContent.user()
                } else {
                    return null
                }
            } else {
                closeContent.user()
            }
            return findEffectiveContent(cUser, closeContent)
        } else {
            return if (mVideos.isNotEmpty()) mVideos[mVideos.lastIndex] else null
        }

    }

    /**
     * Prefers the user's own content and falls back to the last open entry; returns null only when
     * mVideos is empty.
     */
    private fun findEffectiveContent(cUser: IUser?, closeContent: IContent?): IContent? {
        val needContent = findEffectiveContentByUser(cUser, closeContent)
        if (needContent != null) return needContent
        return if (mVideos.isNotEmpty())
            mVideos.elementAtOrNull(mVideos.lastIndex)
        else
            null
    }

    /**
     * Returns the user's default video content if it is still in mVideos and is not the closing
     * content. Otherwise it returns the first of the user's contents found in mVideos. A null user
     * yields null.
     */
    private fun findEffectiveContentByUser(user: IUser?, closeContent: IContent?): IContent? {
        var needContent: IContent? = user?.getDefaultVideoContent()
        if (needContent != closeContent
                && mVideos.contains(needContent)
        ) return needContent
        var contents = user?.getContents()
        needContent = contents?.firstOrNull { mVideos.contains(it) }
        return needContent
    }

    //反应在屏幕，而不是内存
    private fun getPos(user: IUser?, jion: Boolean): Int {
        if (user == null) return POS_NOT_OPT
        if (mIsShare) return POS_BOTTOM
        if (mFocusUser == null) return POS_FOCUS
        if (mFocusUser is LPeer) {
            if (isSwappedFeeds && user !is LPeer) return POS_BOTTOM
            return POS_FOCUS
        }
        if (mFocusUser == user) return POS_FOCUS
        if (mBottomUser == user) {
            // A bottom-pane user whose content is the only open video is promoted to the large
            // pane.
            if (mVideos.size == 1) return POS_FOCUS
            return POS_BOTTOM
        }

        if (mBottomUser == null && user is LPeer) {//远端第一次
            return POS_BOTTOM
        }
        if (isSwappedFeeds) return POS_BOTTOM
        return POS_FOCUS
    }

    /**
     * Only logs; mVideos and the panes are left as they are.
     */
    override fun removeContent(content: IContent?) {
        logger.debug("removeContent")
    }

    /**
     * Hides both panes and drops the active speaker but keeps the pane fields; switch_ makes the
     * views visible again. The bottom pane is hidden only if visible, so a GONE pane stays GONE.
     */
    override fun clear() {
        currentActiveSpeaker = null
        val tempFocusUser = mFocusUser
        val tempNeedContent = mBottomUser
        mFocusUser = tempFocusUser
        mBottomUser = tempNeedContent
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.INVISIBLE
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.VISIBLE) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.INVISIBLE
        }
    }

    /**
     * Rebuilds state from the given collections. The large pane takes the first Consumer, or
     * failing that the first Producer. The bottom pane takes the first Producer when the focus is
     * not a Producer and is emptied otherwise. Example: [P, C1, C2] gives focus C1 and bottom P,
     * and both are resumed at the end.
     */
    override fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>) {
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        // Only INVISIBLE, as set by clear(), is undone; a pane hidden with GONE by
        // requestLayoutView or the toggle stays hidden.
        if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility == View.INVISIBLE) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        }
        logger.debug("switch")
        isSwappedFeeds = false

        mUsers.clear()
        for (user in users.values) {
            mUsers[user.getID()] = user
        }
        mVideos.clear()
        for (content in datas) {
            mVideos.add(content)
            if (!content.paused() && content is Consumer) {
                logger.debug("pause() AS4")
            }
        }
        var focusContent: IContent? = null
        val firstOrNull = mVideos.firstOrNull {
            it is Consumer
        }
        focusContent = firstOrNull as IContent?

        if (focusContent == null) {
            val first = mVideos.firstOrNull {
                it is Producer
            }
            focusContent = first as IContent?
        }

        // Runs before the bottom pane is assigned, so an old focus moved into an empty bottom pane
        // is replaced by the setBottomUser call that follows.
        setFocusUser(focusContent?.user(), focusContent, true)

        var bottomContent: IContent? = null
        if (focusContent !is Producer) {
            val firstOrNull1 = mVideos.firstOrNull {
                it is Producer
            }
            bottomContent = firstOrNull1 as IContent?
            setBottomUser(bottomContent?.user(), bottomContent, true)
        } else {
            setBottomUser(null, null, true)
        }

        focusContent?.resume(focusContent?.getContentAppData())
        bottomContent?.resume(bottomContent?.getContentAppData())
    }

    /**
     * Skipped while sharing. Checks the large pane first, then the small one, for content owned by
     * a Peer, and recomputes that user's effective content. When it differs, the old content is
     * paused, the new one resumed and the view rebound through the setters that only bind views
     * and labels.
     */
    override fun refreshUI() {
        if (mIsShare) return
        Log.v("onjoinsucceed","refreshUI")
        logger.debug("refreshUI")
        val lpeerView = if (mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()?.user() is Peer) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        } else if (mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).getContent()?.user() is Peer) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
        } else {
            null
        }
        lpeerView?.let {
            val content = it.getContent()
            val needView = findEffectiveContentByUser(content?.user(), null)
            if (needView != it.getContent()) {
                logger.debug("pause() AS1")
                it.getContent()?.pause(it.getContent()?.getContentAppData())
                needView?.resume(needView.getContentAppData())
                if (it == mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)) {
                    setLargeViewContent(needView?.user(), needView)
                } else {
                    setSmallVideoContent(needView?.user(), needView)
                }
            }
        }
        requestLayoutView()
    }

    //设置焦点视频
    override fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?) {
        // The video is resumed before any pane work. During a share it becomes the saved focus for
        // restoreAfterSharing and, via setFocusUser's share redirect, lands in the small pane.
        logger.debug("focusVideo")
        video?.resume(video?.getContentAppData())
        if (mIsShare) {
            mBackupsFocusUser = video?.user()
            mBackupsFocusContent = video
            setBottomUser(null, null, true)

        } else {
            var mFocusOldUser = mFocusUser
            var mFocusOldContent = mLargeContent
            // A local focus moves to the bottom pane without pausing, and a non-local bottom pane
            // is emptied, so the local view survives the focus change.
            if (mFocusOldUser is LPeer) {
                setBottomUser(mFocusOldUser, mFocusOldContent, false)
            }
            if (mBottomUser !is LPeer) {
                setBottomUser(null, null, true)
            }
        }
        setFocusUser(video?.user(), video, false)

        requestLayoutView()
    }


    /**
     * Shows or hides the bottomView container.
     */
    override fun setToolMenuState(isShow: Boolean) {
        if (isShow) {
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<View>(R.id.bottomView).visibility = View.GONE
        }
    }

    override fun getActiveSpeaker(): IUser?{
        return currentActiveSpeaker
    }

    /**
     * Refused with a toast while a focus or selected video exists. Otherwise the speaker's
     * effective content is resumed and placed at the pane getPos picks with isJoin false. A
     * speaker with nothing in mVideos is placed with null content.
     */
    override fun onActiveSpeaker(activeSpeaker: IUser?){
        if( ConfRoom.instance.selectVideoInfo!=null
            || ConfRoom.instance.focusVideoInfo!=null ){
            Toast.makeText(mContext?.applicationContext, "目前正处在焦点视频，或者选定视频，不显示演讲者", Toast.LENGTH_LONG).show()
            return
        }
        currentActiveSpeaker = activeSpeaker
        logger.debug("onActiveSpeaker ${activeSpeaker}")
        val pos = getPos(activeSpeaker, false)
        val needContent = findEffectiveContentByUser(activeSpeaker, null)
        needContent?.resume(needContent?.getContentAppData())
        when (pos) {
            POS_FOCUS -> {
                setFocusUser(activeSpeaker, needContent, true)
            }

            POS_BOTTOM -> {
                setBottomUser(activeSpeaker, needContent, true)
            }

            else -> {

            }
        }
        requestLayoutView()
    }

    /**
     * Receives the tapped large-pane View, or 2, 3 or null from the whiteboard listener.
     */
    internal var mLocalClickListener: LocalClickListener? = null
    override fun setOnLocalClickListener(listener: LocalClickListener?) {
        mLocalClickListener = listener
    }

    /**
     * Bottom pane visibility saved by document and whiteboard shares and reapplied first by
     * closeShare. Other share types leave the earlier value, which starts false;
     * restoreAfterSharing's requestLayoutView may override it either way.
     */
    private var preVisible = false

    /**
     * Runs from openShare before mIsShare is set, so setFocusUser(null…) empties the large pane
     * fields rather than being redirected. The content kept in the small pane is a large Consumer,
     * then a small Consumer, then a large Producer. Example: focus C (remote), bottom P (local)
     * leaves the large pane empty and the bottom R/C.
     */
    @Synchronized
    private fun backupsForShare() {
        if (isBackupsForShare) return
        isBackupsForShare = true
        //需要还原的变量
        mBackupsFocusUser = mFocusUser
        mBackupsBottomUser = mBottomUser
        mBackupsFocusContent = mLargeContent
        mBackupsBottomContent = mSmallContent
        //保持并操作
        val needPauseContent = when {
            mLargeContent is Consumer -> {
                mLargeContent
            }

            mSmallContent is Consumer -> {
                mSmallContent
            }

            mLargeContent is Producer -> {
                mLargeContent
            }
            mLargeContent is Producer -> {
                mLargeContent
            }
            else -> {
                null
            }
        }
        setFocusUser(null, null, false)
        // A Producer choice or no choice leaves the bottom pane as it is.
        if (needPauseContent !is Producer) {
            setBottomUser(needPauseContent?.user(), needPauseContent, false)
        }

        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setScalingType(
            CLVideoView11.SCALING_FIT
        )
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setMirror(false)
        requestLayoutView()
    }

    /**
     * Runs after closeShare clears mIsShare, so setFocusUser targets the large pane again. With a
     * global focus video, the saved focus returns and the first Producer goes to the bottom.
     * Otherwise the branch depends on whether the saved focus or the saved bottom was a local
     * peer. The flag reset at the end lets the next share snapshot again.
     */
    private fun restoreAfterSharing() {
        setFocusUser(null, null, true)
        if( ConfRoom.instance.focusVideoInfo!=null){
            val bottom = mVideos.firstOrNull {
                it is Producer
            } as IContent?
            setFocusUser(mBackupsFocusUser,mBackupsFocusContent,false)
            setBottomUser(bottom?.user(),bottom,false)
        }
        else{
            if (mBackupsFocusUser is LPeer) {
                val mCurBottomUser =
                    if (mBackupsFocusUser != mBottomUser) {
                        //把焦点视频，放在焦点,放以前放在下面内容
                        mBottomUser
                    } else {
                        //如果是焦点是原始焦点，下面是放大的，就可以不恢复了
                        null
                    }

                setFocusUser(mBackupsFocusUser, mBackupsFocusContent, true)

                setBottomUser(
                    mCurBottomUser,
                    if (mCurBottomUser != null) mSmallContent else null,
                    false
                )
            } else if (mBackupsBottomUser is LPeer) {//保存的，可能只有保存的恢复

                // Example: saved bottom L/P, current bottom R/C gives focus R/C and bottom L/P.
                // With no current bottom it gives focus L/P and an empty bottom.
                val newFocus =
                    if (mBottomUser == null) mBackupsBottomUser else mBottomUser
                val newLarge = if (mBottomUser == null) {
                    mBackupsBottomContent
                } else {
                    mSmallContent
                }
                // 当前小窗存在时恢复保存的那个；与新焦点相同则清空小窗
                val newBottom =
                    if (mBottomUser == null || newFocus == mBackupsBottomUser) null else mBackupsBottomUser
                val newSmall = if (newBottom == null) null else mBackupsBottomContent
                setFocusUser(newFocus, newLarge, true)
                setBottomUser(newBottom, newSmall, false)
            } else {
                // Neither saved pane held a local peer, so the layout is rebuilt from mVideos: the
                // first non-Producer goes large and the first Producer goes small.
                val largeViewPeer = mVideos.firstOrNull {
                    it !is Producer
                } as IContent?

                val smallViewPeer = mVideos.firstOrNull {
                    it is Producer
                } as IContent?

                val p = if (largeViewPeer == null) {
                    Pair(smallViewPeer, largeViewPeer)
                } else {
                    Pair(largeViewPeer, smallViewPeer)
                }
                if (p.first != null) {
                    val lContent = p.first
                    lContent?.resume(lContent.getContentAppData())
                    setFocusUser(lContent?.user(), lContent, true)
                }
                if (p.second != null) {
                    val rContent = p.second
                    rContent?.resume(rContent.getContentAppData())
                    setBottomUser(rContent?.user(), rContent, false)
                }
            }
        }
        requestLayoutView()
        isBackupsForShare = false
    }

    /**
     * Snapshots the layout and records the type. Document-like types hide the large video, show
     * the share web view, save and hide the small pane, and label the sharer. Web page and
     * application types bind the sharer's screen content: a remote screen goes into the large
     * pane, while the local screen Producer is bound but hidden behind a background view.
     */
    fun openShare(isSelf: Boolean, shareType: String, extras: Any?) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        backupsForShare()
        mCurrentShareType = shareType
        when (shareType) {

            SHARE_TYPE_LOCAL_DOCUMENT, SHARE_TYPE_CLOUD_DOCUMENT, SHARE_TYPE_DOCUMENT, SHARE_TYPE_WHITEBOARD -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.VISIBLE
                mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).let {
                    preVisible = it.visibility == View.VISIBLE
                    it.visibility = View.GONE
                }
                mRootView.findViewById<TextView>(R.id.bottomNickName).visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.tv_small).visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).whiteboardClickListener = (
                    mWhiteboardClickListener
                )
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).openShare(isSelf, shareType)
                if (extras is IUser) {
                    mRootView.findViewById<TextView>(R.id.mLargeNickname).text = extras.getINickname()
                }
            }
            SHARE_TYPE_WEB_PAGE, SHARE_TYPE_APPLICATION -> {
                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
                mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE
                if (extras is IUser) {
                    val contents = extras.getScreen()
                    logger.debug("openShare contents id = ${contents?.getID()} trackId = ${contents?.getMediaTrack()?.id()}")
                    if (contents is IContent) {
                        val mt = contents.getMediaTrack()
                        if (mt is VideoTrack) {
                            if (contents.paused()) {
                                contents.resume(contents.getContentAppData())
                            }
                            logger.debug("openShare mt state = ${mt.state()} enable = ${mt.enabled()} content lpaused = ${contents.localPaused()}" +
                                    "  rpaused = ${contents.remotePaused()}")
                            if (contents !is Producer) {
                                if (contents != mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).getContent()){
                                    // This resume is applied only when the remote screen differs
                                    // from what the large pane shows, so an already-bound screen
                                    // is not rebound.
                                    contents.resume(contents.getContentAppData())
                                    setLargeViewContent(contents.user(), contents)
                                }
                            } else {
                                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).setContent(contents)
                                mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.GONE
                                mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility = View.VISIBLE
                            }

                        }
                    }
                }
            }
        }
        // Set last, so backupsForShare and setLargeViewContent above ran in non-share mode.
        mIsShare = true
    }

    /**
     * Restores small pane visibility and hides the share views, then clears mIsShare before
     * restoreAfterSharing so pane writes go to the large pane. When the large pane holds the local
     * screen Producer, every local producer with source "screen" or "smic" is collected first and
     * closed in a second pass.
     */
    fun closeShare() {
        logger.debug("closeShare ${Thread.currentThread().name}")
        if (preVisible) {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView).visibility = View.GONE
        }
        mRootView.findViewById<TextView>(R.id.tv_small).visibility = View.GONE
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        mIsShare = false
        mRootView.findViewById<View>(R.id.mShareBackgroundView).visibility = View.GONE
        mRootView.findViewById<CLVideoView11>(R.id.focusVideoView).visibility = View.VISIBLE
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).visibility = View.GONE

        //停止屏幕
        val content = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)?.getContent()
        if (content is Producer) {
            if (content.appData?.source == "screen") {
                val lpeer = content.user()
                if (lpeer is LPeer) {
                    val producers = lpeer.producers()
                    val needClosedProducers = ArrayList<Producer>()
                    for (el in producers) {
                        if (el.appData?.source == "screen" || el.appData?.source == "smic") {
                            logger.debug("closeShare contents id = ${el.id} trackId = ${el.getMediaTrack()?.id()} kind = ${el.kind()} source = ${el.appData?.source}")
                            needClosedProducers.add(el)
                        }
                    }
                    for(el in needClosedProducers){
                        el.close(el.appData)
                    }
                    needClosedProducers.clear()
                }
            }
        }
        restoreAfterSharing()
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).release()
        mCurrentShareType=""
    }

    /**
     * Only clears the share web view's history data.
     */
    fun clearLocalShare() {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView)?.clearHistoryData()
    }

    /**
     * Puts the content in the large pane. If the small pane is occupied and the content differs
     * from the large one, the previous large pair moves down without pausing. Example: large A/a,
     * small B/b, selecting c gives small A/a and large c with its owner.
     */
    fun selectVideoInActive(content: IContent?) {
        if (mSmallContent != null && mLargeContent != content) {
            mSmallContent = mLargeContent
            val temp = mLargeContent
            mBottomUser = mFocusUser
            setSmallVideoContent(mBottomUser, temp)
        }
        mLargeContent = content
        mFocusUser = content?.user()
        setLargeViewContent(mFocusUser, mLargeContent)
    }

    /**
     * The label is "nickname-deviceName", with missing parts left empty. A Consumer requests the
     * "low" profile in the small pane.
     */
    private fun setSmallVideoContent(user: IUser?, showContent: IContent?) {
        if (mIsShare) {
            mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility = View.GONE
        }
        logger.debug("setSmallVideoContent userID = ${user?.getID()} userNickname = ${user?.getINickname()}")
        mRootView.findViewById<TextView>(R.id.bottomNickName).text =
            (user?.getINickname() ?: "") + '-' + (showContent?.getContentAppData()?.deviceName
                ?: "")
        if (showContent is Consumer) {
            showContent.setPreferredProfile("low")
        }
        val definedVideoView = mRootView.findViewById<CLVideoView11>(R.id.bottomVideoView)
        setContentVideoView(definedVideoView, showContent)
    }


    /**
     * A Consumer requests the "medium" profile. A Producer is scaled to fill, and any other
     * content to fit.
     */
    private fun setLargeViewContent(user: IUser?, showContent: IContent?) {
        logger.debug("setLargeViewContent userID = ${user?.getID()} userNickname = ${user?.getINickname()}")
        mRootView.findViewById<TextView>(R.id.mLargeNickname).text =
            (user?.getINickname() ?: "") + '-' + (showContent?.getContentAppData()?.deviceName
                ?: "")

        if (showContent is Consumer) {
            showContent.setPreferredProfile("medium")
        }
        if (showContent is Producer) {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                .setScalingType(CLVideoView11.SCALING_FILL)
        } else {
            mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
                .setScalingType(CLVideoView11.SCALING_FIT)
        }
        val largeView = mRootView.findViewById<CLVideoView11>(R.id.focusVideoView)
        setContentVideoView(largeView, showContent)
    }

    /**
     * Binds content, mirror flag and track in that order; null content sets the mirror to false.
     */
    private fun setContentVideoView(view: CLVideoView11, content: IContent?) {
        view.setContent(content)
        view.setMirror(content?.mirror() ?: false)
        view.setVideoTrack(content?.getMediaTrack())
    }

    /**
     * Shares the instance lock with dealWithContent and backupsForShare.
     */
    @Synchronized
    fun getVideoContent(view: CLVideoView11): IContent? {
        return view.getContent()
    }

    /**
     * Passes the chooser straight to the share web view.
     */
    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser) {
        mRootView.findViewById<WhiteboardWebView>(R.id.shareView).setWhiteboardFileChooser(whiteboardFileChooser)
    }

    /**
     * Called with no argument it hides the incompatibility overlay.
     */
    fun systemIncompatibility(isShow: Boolean = false) {
        mRootView.findViewById<FrameLayout>(R.id.systemIncompatibilityView).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing outside a share.
     */
    fun updateWhiteboardToolBarStatus() {
        if(mIsShare){
            mRootView.findViewById<WhiteboardWebView>(R.id.shareView).updateToolBarStatus()
        }
    }

    /**
     * Function objects used as lazy initializers; each runs once on the first read of its
     * property.
     */
    private object UsersInit : () -> HashMap<String, IUser> {
        override fun invoke(): HashMap<String, IUser> {
            return HashMap<String, IUser>()
        }
    }

    private object VideosInit : () -> ArrayList<IContent> {
        override fun invoke(): ArrayList<IContent> {
            return ArrayList<IContent>()
        }
    }

    private object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return Logger("ActiveSpeakerView3")
        }
    }

    /**
     * Keeps a reference to the owning view so the listener can read its share type and click
     * listener at click time.
     */
    private class WhiteboardClickListenerFactory(
        private val view: ActiveSpeakerView3
    ) : () -> WhiteboardClickListener {

        override fun invoke(): WhiteboardClickListener {
            return object : WhiteboardClickListener {
                override fun onWhiteboardLoaded() {
                }


                override fun onWhiteboardClick(type: Int, data: String?) {
                    // Type 1 is ignored. Type 3 reports 3 for cloud and local document shares and
                    // 2 for any other share type. Every other type reports null.
                    if (type == 1) {
                        return
                    }

                    if (type == 3) {
                        // 点击了需要区分具体是哪一个文档：云文档还是本地文档
                        when (view.mCurrentShareType) {
                            "cloud-doc", "local-doc" -> {
                                view.mLocalClickListener?.onClick(3)
                            }

                            else ->  {
                                view.mLocalClickListener?.onClick(2)
                            }
                        }
                    } else {
                        view.mLocalClickListener?.onClick(null)
                    }
                }
            }
        }
    }
}
