/*
 * Runs one conference screen. onCreate reads a KHBConfConfig from the intent extras, applies the
 * conference mode to the camera, mic and layout flags, and configures the menu. It then builds an
 * Appv32 client, gives it the listeners and media options, and joins the room. Server events come
 * in through RxBus subscriptions that are observed on the main thread and sent by type to
 * handlers. Those handlers update the shared ConfRoom singleton, the mJoinUsers map, the local
 * producers, the video layout manager, the menu and the user list dialog. onDestroy tears this
 * state down in a fixed order, ending with RxBus and the base class.
 */
package com.fenronix.khbuilib.ui

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.chat.DialogUserChat
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.dialog.DialogMeetInfo
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.KHBMenuManager
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.utils.VideoUtils
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Most fields are internal so that the create* factory functions, which each receive this
 * activity, can read and change the same flags, producers and dialogs the event handlers here use.
 */
class KHBActivity : BaseActivity() {
   /**
    * Gives a named KHBActivity reference inside nested scopes such as the exit dialog callbacks
    * and the Recognizer branch, where a bare this would point at an inner object.
    */
   internal val context : KHBActivity by lazy{ this }
    /**
     * Holds the latest exit confirmation dialog so onDestroy can dismiss it; each back press
     * replaces it with a new one.
     */
    var exitDialog: Dialog? = null
    /**
     * Desired camera state. initData loads it from the config, the confMode switch in onCreate may
     * force it to false, and it is then passed to Appv32.isProduce and the video menu item.
     */
    internal var isOpenCamera: Boolean = false
    @Volatile
    internal var isOpenMic: Boolean = false
    private var isDisableAEC: Boolean = false
    /**
     * Back-camera choice from the config; passed to Appv32.initMedia and shown by the
     * switch_camera menu item at start and after reconnect.
     */
    internal var isBack: Boolean = false
    private var isJoin: Boolean = false
    /**
     * True only when the config extras report isCreateUser equal to 1, as set in initData;
     * forwarded to Appv32.isOW.
     */
    internal var isOW: Boolean = false
    /**
     * Pending file chooser callback. onActivityResult for SELECT_FILE_REQUEST_CODE hands it either
     * a one-element array or null and then clears it, so each callback receives exactly one value.
     */
    internal var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Local audio and video producers. A null value means no producer exists yet, so handlers
     * create media through app.produceAudio or app.initLocalMedia instead of resuming;
     * onReconnectDeal nulls both.
     */
    internal var mLAudioProducer: Producer? = null
    internal var mLVideoProducer: Producer? = null
    /**
     * Created in onCreate after the menu is set up; every use goes through ?. or !! because it is
     * null until then.
     */
    internal var app: Appv32? = null
    var num: Int = 0
    internal var logger = Logger(KHBActivity::class.java.simpleName)
    /**
     * These defaults are overwritten by initData. Because initData catches its own exception,
     * fields assigned before the first missing config value take the new value and the later ones
     * keep these defaults.
     */
    private var server = "http://203.0.113.10:4443"
    internal var roomID = "100"
    internal var peerID = "111111"
    private var userID = "ss"
    private var imAccount = "imAccount"
    private var meetName: String? = ""
    private var yaoqingLianJie: String? = ""
    /**
     * Matched in onCreate against freeCamera, mainCamera, mainBroadcast, voiceCall and intercom;
     * any other value leaves the flags from initData and yields false for isInitLocalMedia.
     */
    private var confMode = "freeCamera"
    /**
     * The default nickname is made unique per launch by appending the current time in
     * milliseconds.
     */
    internal var nickname = "Android" + System.currentTimeMillis()

    /**
     * While true, the Recognizer, interpreting and shorthand branches of pubMsgEventSwitch return
     * at once; it starts true.
     */
    private var mCloseMulti = true

    /**
     * Users keyed by peer id. The event handlers look up the target peer here, and a missing key
     * gives null, which skips the user-specific steps.
     */
    internal val mJoinUsers by lazy { java.util.HashMap<String, IUser>() }
    internal val mCurrentSpeakers by lazy { ArrayList<IContent>() }
    /**
     * Opened from the chat area under the user list; opening it also resets the unread counter.
     */
    internal val mChatDialog by lazy { DialogUserChat() }
    /**
     * Dismissed by onReconnectDeal when the conference is in intercom mode.
     */
    internal val mDialogSafeMode by lazy(KHBActivityDialogSafeModeInit(this))
    /**
     * Shares the same menuAction handler as khbMenuManager, so actions from the voice call dialog
     * follow the same path as menu taps.
     */
    internal val mDialogVoiceCall by lazy { DialogVoiceCall().apply { setMenuActionListener(menuAction)} }
    /**
     * Auto-hide task posted on mDelayedHandler. It repeats the hide branch of
     * toolVisibilityAction: menu, bottom bar and tool menu state all go hidden.
     */
    private val mDelayedRunnable by lazy {
        Runnable {
            // When the toolbar feature is off, the task does nothing, matching the early return in
            // toolVisibilityAction.
            if (!isShowToolBar) {
                return@Runnable
            }
            runOnUiThread {
                khbMenuManager.hintMenu()
                val bottom = findViewById<View>(R.id.bottomView)
                bottom.visibility = View.GONE
                onShowState(false)
            }
        }
    }

    /**
     * One chooser instance, shared by the video mode manager and the upload button, so both report
     * into the same flow.
     */
    internal val whiteboardFileChooser by lazy { createWhiteboardFileChooser(this) }
    /**
     * Bound to videoModeViewStub, so its first use must come after setContentView; in onCreate the
     * first use is the confMode switch, which runs after the layout is set.
     */
    internal val mVideoModeManager by lazy { VideoModeManager(this, findViewById(R.id.videoModeViewStub)).apply { setWhiteboardFileChooser(whiteboardFileChooser) } }
    private val mUserItemClickListener by lazy { createUserItemClickListener(this) }

    /**
     * setVarData receives server, nickname and roomID as they are when this dialog is first used;
     * later changes to those fields are not passed on.
     */
    internal val mUserListDialog by lazy {
        DialogUserList().apply {
            setVarData(server, nickname, roomID)
            setOnUserItemClickListener(mUserItemClickListener)
        }
    }

    /**
     * Also a one-time snapshot of the meeting name, room, user and invite values; the owner starts
     * empty and is filled by updateOwer when a user or auto host change arrives.
     */
    internal val mdialogMeetInfo by lazy {
        DialogMeetInfo().apply {
            meetname = meetName ?: ""
            ower = ""
            roomid = roomID
            userid = userID
            yaoqing = yaoqingLianJie ?: ""
        }
    }

    /**
     * Bound to subtitleViewStub; it receives tool menu visibility from onShowState and subtitle
     * text from the Recognizer branch.
     */
    internal val khbSubtitleManager by lazy {
        KHBSubtitleManager(
            this, findViewById(
                R.id.subtitleViewStub
            )
        )
    }
    internal val mOnCompletedListener by lazy { createOnCompletedListener(this) }
    internal val mDialogMultilingualSettingListener by lazy { createDialogMultilingualSettingListener(this) }
    internal val mTranslateListener by lazy {
        createTranslateListener(this)
    }
    /**
     * Keeps the last screen capture consent result, including a null one, written in
     * onActivityResult.
     */
    private var mediaProjectionPermissionResultData: Intent? = null
    internal val mMoreDialog by lazy { createMoreDialog(this) }
    private val mShareDialog by lazy {
        createShareDialog()
    }

    /**
     * Receives both the horizontal and the vertical view stub; switchOrientation selects portrait
     * in onCreate and again after reconnect.
     */
    val khbMenuManager by lazy {
        KHBMenuManager.newInstance(
            this,
            findViewById(R.id.horizontalViewStub),
            findViewById(R.id.verticalViewStub),
            1
        )
    }

    /**
     * The listeners below are built by factory functions that take this activity. onCreate
     * registers them on Appv32 before join() is called.
     */
    private val onMessageListener by lazy {
        createOnMessageListener(this)
    }

    private val activityListener by lazy {
        createActivityListener(this)
    }

    internal val menuAction by lazy { createMenuAction(this) }

    /**
     * Shared with SpeechManager as its microphone stream in onCreate.
     */
    internal val mSoundDataStream by lazy { SoundDataStream() }

    private val mSamplesReadyCallback by lazy { createSamplesReadyCallback(this) }

    private val dialogFullStateTipsClickListener by lazy { createDialogFullStateTipsClickListener(this) }

    internal var saveSpeakerPhoneOn = true

    private val kHBDevicesListener by lazy { createKHBDevicesListener(this) }

    private val networkStateListener by lazy { createNetworkStateListener(this) }

    /**
     * KHB_CONF_CONFIG and KHB_CONF_FUNCTION_CONFIG are the extras keys from which initData reads
     * Parcelable objects.
     */
    companion object {
        const val KHB_CONF_CONFIG = "KHB_CONF_CONFIG"
        const val KHB_CONF_FUNCTION_CONFIG = "KHB_CONF_FUNCTION_CONFIG"
        const val SERVER = "SERVER"
        const val ROOM_ID = "ROOM_ID"
        const val PEER_ID = "  "
        const val USER_ID = "USER_ID"
        const val NICKNAME = "NICKNAME"
        const val CAMERA = "CAMERA"
        const val MIC = "MIC"
        const val BACK_FRONT = "BACK_FRONT"
        /**
         * Matched in onActivityResult to start screen sharing with the returned consent data.
         */
        private var CAPTURE_PERMISSION_REQUEST_CODE = 1

        /**
         * Matched in onActivityResult to resolve mFilePathCallback.
         */
        internal var SELECT_FILE_REQUEST_CODE = 2

        /**
         * Auto-hide delay in milliseconds, so 5 seconds.
         */
        const val DELAYED_TIME = 5000L

        /**
         * Lives in the companion, so it is shared by all instances. onCreate creates it and
         * onDestroy clears and nulls it; calls made while it is null do nothing because of ?..
         */
        private var mDelayedHandler: Handler? = null
    }

    /**
     * Starts true and is not changed in this class; if it were false, the toolbar toggle and the
     * auto-hide task would both do nothing.
     */
    private var isShowToolBar = true

    /**
     * Toggles the menu and bottom bar. It first removes any pending auto-hide so an older timer
     * cannot hide a menu that was just shown. Showing schedules a new 5 s hide; hiding schedules
     * none. Example: a tap at 0 s shows the menu, and a tap at 3 s hides it and leaves no timer
     * pending.
     */
    internal fun toolVisibilityAction() {
        if (!isShowToolBar) {
            return
        }
        runOnUiThread {
            mDelayedHandler?.removeCallbacks(mDelayedRunnable)
            if (khbMenuManager.menuVisibility() == View.VISIBLE) {
                khbMenuManager.hintMenu()
                val bottom = findViewById<View>(R.id.bottomView)
                bottom.visibility = View.GONE
                onShowState(false)
            } else {
                khbMenuManager.showMenu()
                val bottom = findViewById<View>(R.id.bottomView)
                bottom.visibility = View.VISIBLE
                onShowState(true)
                mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
            }
        }
    }

    /**
     * Returns true when audio is marked disconnected and a tips dialog was shown, so the caller
     * should stop; the reconnect steps run only when the user clicks in that dialog. Returns false
     * when audio is connected.
     */
    internal fun joinAudio(): Boolean {
        if (ConfRoom.getInstance().isDisconnectAudio) {
            DiaUtils.getInstance().showJoinAudioTips(this.supportFragmentManager, View.OnClickListener {
                ConfRoom.getInstance().isDisconnectAudio = false
                khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                isOpenMic = true
                // isOpenMic was set to true just above, so an existing producer is resumed only if
                // paused; with no producer, app.produceAudio creates one. connectVoice then runs
                // in both cases.
                if (mLAudioProducer != null) {
                    if (isOpenMic) {
                        if (mLAudioProducer!=null && mLAudioProducer!!.paused()) {
                            mLAudioProducer!!.resume(JsonObject())
                        }
                    } else {
                        if (mLAudioProducer == null || !mLAudioProducer!!.paused()) {
                            logger.debug("pause() K3")
                            mLAudioProducer?.pause(JsonObject())
                        }
                    }
                } else {
                    app?.produceAudio()
                }
                app?.connectVoice()
                mUserListDialog.notifyList()
            })
            return true
        }
        return false
    }

    //共享白板窗口
    internal fun disposeShare() {
        // Decides whether the local user may start sharing. If the local user is already the
        // sharer, a share message of none is sent, which stops it. If someone else shares, a
        // non-host is refused when sharing is not open to all or the host must replace shares.
        // With no sharer, a non-host is refused only when sharing is locked to the host. Nothing
        // happens while the local user id is null.
        val confRoom = ConfRoom.getInstance()
        val sharePeer = confRoom.currentSharePeerId
        val user = confRoom.localUser?.id

        if (user != null) {
            if (sharePeer != null) {
                if (ConfRoom.getInstance().isSelf(sharePeer)) {
                    MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", user, sharePeer)
                } else {
                    // Example: a non-host with allCanShare true and hostCanReplaceShare false
                    // passes this check while another peer shares, and gets the share dialog.
                    if (!confRoom.isHost && (!confRoom.allCanShare || confRoom.hostCanReplaceShare)) {
                        DiaUtils.getInstance().showCenterTips(this.supportFragmentManager, "他人正在共享，此时您无法进行共享")
                        return
                    }
                    // isAdded keeps a second show() of the same DialogFragment instance from
                    // running while it is already attached.
                    if (!mShareDialog.isAdded) {
                        mShareDialog.show(supportFragmentManager, KHBActivity::javaClass.toString())
                    }
                }
            }else{
                if (!confRoom.isHost && !confRoom.allCanShare) {
                    DiaUtils.getInstance().showCenterTips(this.supportFragmentManager, "主持人锁定了参与人的共享权限,只有主持人可共享")
                    return
                }
                if (!mShareDialog.isAdded) {
                    mShareDialog.show(supportFragmentManager, KHBActivity::javaClass.toString())
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startTime, middleTime (taken before Appv32 is built) and endTime feed the timing log at
        // the end of onCreate.
        val startTime = System.currentTimeMillis()

        setContentView(R.layout.activity_khb)

        // The keyboard starts hidden, and the window resizes instead of panning when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        //初始化视图动画
        val mLayoutTransition = LayoutTransition()
        // Enabling CHANGING animates size and position changes of children in the root layout, not
        // only views being added or removed.
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).layoutTransition =
            mLayoutTransition
        //初始化RxBus订阅
        initObserve()

        // initData must run before the confMode switch, the Appv32 setup and the first use of the
        // lazy dialogs that capture server, nickname and roomID.
        initData()

        // result tells Appv32.isInitLocalMedia whether to set up local media at once; only
        // freeCamera yields true. Example: mainBroadcast forces camera and mic off, unlocks the
        // layout and yields false, while voiceCall keeps the mic on.
        val result = when (confMode) {
            "freeCamera" -> { mVideoModeManager.lockLayout(false);true}
            "mainCamera" -> { isOpenCamera = false;isOpenMic = false;mVideoModeManager.lockLayout(true);false}
            "mainBroadcast" -> { isOpenCamera = false;isOpenMic = false;mVideoModeManager.lockLayout(false);false}
            "voiceCall" -> { isOpenCamera = false;isOpenMic = true;false}
            "intercom" -> { isOpenCamera = false;isOpenMic = false;false}
            else -> false
        }

        // Runs after the mode switch, so the video and mic items show the forced states rather
        // than the raw config values.
        khbMenuManager.run {
            setMenuActionListener(menuAction)
            roomName(roomID)
            switchOrientation(Configuration.ORIENTATION_PORTRAIT)
            munuDefault("video", isOpenCamera)
            munuDefault("switch_camera", isBack)
            munuDefault("mic", isOpenMic)
        }

        // Broadcast and main modes start with everyone muted.
        ConfRoom.getInstance().allMute = ConfRoom.getInstance().confIsBroadcastMode() || ConfRoom.getInstance().confIsMainMode()

        mVideoModeManager.setIsBack(true)

        val middleTime = System.currentTimeMillis()

        app = Appv32(applicationContext)

        // Identity, listeners, media options and the video config are all set before join(); when
        // audio is marked disconnected, disconnectVoice runs right after join.
        app!!.run {
            server(server)
            room(roomID)
            peerID(peerID)
            userID(userID)
            imAccount(imAccount)
            nickname(nickname)
            setOnActivityListener(activityListener)
            setOnNetwrokStateListener(networkStateListener)
            setOnKHBDevicesListener(kHBDevicesListener)
            setOnMessageListener(onMessageListener)
            setSamplesReadyCallback(mSamplesReadyCallback)
            initMedia(isBack)
            isInitLocalMedia(result)
            isProduce(
                isOpenCamera,
                isOpenMic
            )
            isOW(isOW)
            setVideoConfig(MeetingDataHelper.meetingSetEvent.videoConfig)
            join()
            if (ConfRoom.getInstance().isDisconnectAudio) {
                disconnectVoice()
            }
        }

        // Hands the shared sound stream to SpeechManager as its microphone input.
        SpeechManager.getInstance().setMicrophoneStream(mSoundDataStream)

        initConstraintLayoutParam()

        // Tapping empty space in the root layout toggles the toolbar and restarts the auto-hide
        // timer.
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener {
            toolVisibilityAction()
        }
        // The three action buttons are hidden, but their click listeners are still set below.
        findViewById<Button>(R.id.buttonAction).apply {
            visibility = View.GONE
        }
        findViewById<Button>(R.id.buttonAction2).apply {
            visibility = View.GONE
        }
        // Opening chat clears the unread count and hides the badge through updateChatUnreadNum.
        findViewById<FrameLayout>(R.id.layoutUserListBottomChat)?.setOnClickListener {
                mChatDialog.show(
                    supportFragmentManager,
                    "mChatDialog"
                )
                ChatData.unReadNum = 0
                updateChatUnreadNum()
        }
        findViewById<Button>(R.id.buttonAction3).apply {
            visibility = View.GONE
        }

        findViewById<Button>(R.id.buttonAction).setOnClickListener {
            mVideoModeManager.openUploadDoc(true, whiteboardFileChooser)
        }
        findViewById<Button>(R.id.buttonAction2).setOnClickListener {
            PhotoWallFallSheetDialog()
                .setGradeCount(3)
                .setShowCamera(true)
                .setImageLoaderInterface(ImageLoaderWrapper())
                .setLimitCount(1)
                .show(this@KHBActivity)
        }
        findViewById<Button>(R.id.buttonAction3).setOnClickListener {
            sendBroadcast(Intent("com.xiao.qaoqing").putExtra("server",server).putExtra("nickname",nickname))
        }



        // The engine keeps this Appv32; onDestroy calls KHBEngine.release before app.leave.
        KHBEngine.getInstance().app = app

        // Handler() binds to the main thread's looper here; the first auto-hide runs 5 s after
        // creation.
        mDelayedHandler = Handler()
        mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)

        val endTime = System.currentTimeMillis()

        logger.debug("onCreate startTime : $startTime  middleTime : $middleTime endTime : $endTime diff1 : ${middleTime - startTime} diff2 : ${endTime - middleTime} diff3 : ${endTime - startTime}  ")


        // Only the host or joint host gets the audio icon synced to the disconnected flag at
        // start.
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
            khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
        }

        // Shows the loading overlay, which also hides the menu and bottom bar through
        // showStateView.
        showStateView(resources.getString(R.string.loading))
    }

    //初始化监听
    private fun initObserve() {
        // Each subscription filters the bus by event class and moves delivery to the main thread.
        // It is registered under this activity with registerInBus, and onDestroy calls
        // RxBus.unRegister(this) with the same key.
        RxBus.rxBus.ofType(MeetingSetEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { meetingSetEvent ->
                meetingSetEventSwitch(meetingSetEvent)
            }.registerInBus(this)

        RxBus.rxBus
            .ofType(PeerDataChangeEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { peerDataChangeEventData ->
                peerDataChangeEventSwitch(peerDataChangeEventData)
            }.registerInBus(this)

        //消息透传
        RxBus.rxBus
            .ofType(PubMsgEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pubMsgEventData ->
                pubMsgEventSwitch(pubMsgEventData)
            }.registerInBus(this)

        RxBus.rxBus
            .ofType(ProducerChangeData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { producerChangeData ->
                logger.debug("被广播peername:${producerChangeData.target} deviceId:${producerChangeData.deviceId}  producerId:${producerChangeData.producerId}")
                producerDataChangeEventSwitch(producerChangeData)
            }.registerInBus(this)

        RxBus.rxBus
            .ofType(CLCloseEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closeEventData ->
                meetingErrorSwitch(closeEventData)
            }.registerInBus(this)


        // Each chat event is appended to the shared chat list and raises the unread count by one;
        // both the dialog badge and the activity badge are then refreshed.
        RxBus.rxBus
            .ofType(ChatEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { chatEventData ->
                ChatData.get().chatMsgList.add(chatEventData)
                ChatData.unReadNum++
                mUserListDialog.updateChatUnreadNum()
                updateChatUnreadNum()
            }.registerInBus(this)
    }

    /**
     * Only type 1 is handled, passing the event's video config to Appv32.changeResolution; a null
     * type returns at once, and other types are ignored.
     */
    private fun meetingSetEventSwitch(meetingSetEvent: MeetingSetEvent)
    {
        if (meetingSetEvent == null) {
            return
        }
        var type = meetingSetEvent.type ?: return
        when (type) {
            1 -> {
                app?.changeResolution(meetingSetEvent.videoConfig)
            }
            else -> {

            }
        }
    }

    /**
     * Shows a toast for the close event: the two known actions map to fixed texts, and anything
     * else shows the event's own msg. A null action shows nothing. Codes 6 and 7 also finish the
     * activity after the toast.
     */
    private fun meetingErrorSwitch(closeEventData: CLCloseEventData) {
        if (closeEventData?.action == null) {
            return
        }
        Toast.makeText(this, when (closeEventData.action) {
            "applyHost" -> "申请主持人密码错误"
            "relieveAllMute" -> "已经取消全体静音"
            else -> closeEventData.msg
        }, Toast.LENGTH_SHORT).show()
        val code = closeEventData.code
        if (code == 6 || code == 7) {
            finish()
        }
    }


    /**
     * Applies a producer change for a peer. The content is matched either by producer id or by
     * device id, and a missing user or content leaves all state unchanged.
     */
    private fun producerDataChangeEventSwitch(producerChangeData: ProducerChangeData) {
        if (producerChangeData == null) {
            return
        }
        val targetPeerId = producerChangeData.target
        val contentId = producerChangeData.producerId
        val deviceId = producerChangeData.deviceId
        // A missing data or broadcast value counts as not broadcast.
        val isBroadcast = producerChangeData.data?.broadcast?:false


        val user = mJoinUsers.get(targetPeerId)
        val contents = user?.getContents()

        logger.debug("producerDataChangeEventSwitch event.instructType = " + producerChangeData.instructType
                + " targetPeerId = " + targetPeerId
                + "  contentId = " + contentId
                + " deviceId = " + deviceId
                + " isBroadcast = " + isBroadcast)

        when(producerChangeData.instructType){
            "broadcast" -> {
                val content = contents?.firstOrNull g@{ item ->
                    (item.getID()?.toString() == contentId || item.getContentAppData()?.deviceId == deviceId)
                }
                // The broadcast flag is written on the content's app data, so later readers of
                // that content see the new state.
                content?.getContentAppData()?.broadcast = isBroadcast

                // For video, a broadcast turns the content on. Turning it off removes it only for
                // viewers who are neither host, joint host nor the owner of that content, so those
                // three keep seeing it.
                if (content?.getIKind() == "video") {
                    if (isBroadcast) {
                        mVideoModeManager.dealWithContent(true, content, false)
                    } else {
                        if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost()
                            && !ConfRoom.getInstance().isSelf(targetPeerId)) {
                            mVideoModeManager.dealWithContent(false, content, false)
                        }
                    }
                }
                mUserListDialog.notifyList()
            }
            "mainDevice" -> {
                // marks every content before the match as not main device, stopping at the first match
                val findContent = contents?.firstOrNull g@ { item ->
                    if (producerChangeData.instructType == "mainDevice") {
                        item.getContentAppData()?.mainDevice = false
                    }

                    item.getID()?.toString() == contentId || item.getContentAppData()?.deviceId == deviceId
                }
                // Example: contents A, B and C with B matching leaves A false, sets B to the event
                // value (false when missing) and leaves C untouched.
                findContent?.getContentAppData()?.mainDevice = producerChangeData.data?.mainDevice?:false
                // Only a new main device refreshes the layout; clearing the flag does not.
                if (producerChangeData.data?.mainDevice?:false) {
                    mVideoModeManager.refreshView()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Applies peer-level changes by type. host updates roles and layout locks, share opens or
     * closes shared content, hand_state and video_list refresh the user list, focus only logs, and
     * other types are ignored.
     */
    private fun peerDataChangeEventSwitch(peerDataChangeEventData: PeerDataChangeEventData) {
        if (peerDataChangeEventData == null) {
            return
        }

        val type = peerDataChangeEventData.type
        when (type) {
            "host" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                val host = peerDataChangeEventData.data.data?.host
                val user = mJoinUsers.get(targetPeerId)
                // The user's host type is set before the branches below, so the notifyList call
                // further down shows the new role.
                user?.setHostType(host)
                val localUser = ConfRoom.getInstance().localUser
                val localPeerId = localUser?.id

                // user and auto both make the target the current host and set isHost when the
                // target is local. none clears isHost only for the local user and leaves
                // currentHostPeerId unchanged. cohost only shows a toast to the local user.
                when (host) {
                    "user" ->{
                        if (localPeerId == targetPeerId) {
                            ConfRoom.getInstance().isHost = true
                            Toast.makeText(this, "您已成为主持人", Toast.LENGTH_SHORT)
                                .show()
                        }
                        ConfRoom.getInstance().currentHostPeerId = targetPeerId
                    }
                    "auto" ->{
                        if (localPeerId == targetPeerId) {
                            ConfRoom.getInstance().isHost = true
                            Toast.makeText(this, "您已成为主持人", Toast.LENGTH_SHORT)
                                .show()
                        }
                        ConfRoom.getInstance().currentHostPeerId = targetPeerId
                    }
                    "none" ->{
                        if (localPeerId == targetPeerId) {
                            ConfRoom.getInstance().isHost = false
                            Toast.makeText(this, "您被已取消主持人", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    "cohost" ->{
                        if (ConfRoom.getInstance().isSelf(user?.getID() ?: "dddddd")) {
                            Toast.makeText(this, "您已成为联席主持人", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                }

                // When the changed user is the local peer, ConfRoom.localUser is replaced so that
                // seltIsHost and the related checks read the new role.
                if (ConfRoom.getInstance()
                        .isSelf(user?.getID() ?: "dddddd") && user is LPeer
                ) {
                    ConfRoom.getInstance().localUser = user as LPeer
                }

                if (ConfRoom.getInstance().confIsMainMode()) {
                    val lpeer = ConfRoom.getInstance().localUser
                    val b =
                        !ConfRoom.getInstance().seltIsHost()
                    val c =
                        !ConfRoom.getInstance().seltIsJointHost()
                    logger.debug("主持人变更 ： 是否锁定布局 = $b  $c")
                    // In main mode the layout is unlocked only for a host who is not also joint
                    // host. Example: a host only gets false and is unlocked, while a joint host
                    // gets true and stays locked.
                    mVideoModeManager.lockLayout(if (ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost()) false else true)
                }
                logger.debug("当前主持人(peerName):$targetPeerId")
                mUserListDialog.notifyList()
                // Only user and auto host changes rename the owner in the meeting info dialog.
                if (host == "user" || host == "auto") {
                    user?.getINickname()?.let { mdialogMeetInfo.updateOwer(it) }
                }
                mVideoModeManager.updateWhiteboardToolBarStatus()
            }

            "share" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                val share = peerDataChangeEventData.data?.data?.share
                val user = mJoinUsers.get(targetPeerId)
                val self = ConfRoom.getInstance().isSelf(targetPeerId)

                // currentSharePeerId is cleared on none and set to the target otherwise; the local
                // share menu item is enabled only while the local user is not sharing.
                if (share == "none") {
                    ConfRoom.getInstance().currentSharePeerId = null
                    if (self) {
                        khbMenuManager.munuDefault("share", true)
                    }
                } else {
                    ConfRoom.getInstance().currentSharePeerId = targetPeerId
                    if (self) {
                        khbMenuManager.munuDefault("share", false)
                    }
                }
                logger.debug("当前共享人(peerName):$targetPeerId 共享类型:$share")

                //停止共享类型 share = none
                if (user != null) {
                    // The user's share type decides whether to open or close shared content. The
                    // chat area under the user list is hidden while a share is shown.
                    user.setShareType(share)
                    if (user.isShare()) {
                        val bottom = findViewById<FrameLayout>(R.id.layoutUserListBottomChat)
                        bottom.visibility = View.GONE
                        mVideoModeManager.openShare(self, user.getShareType(), user)
                        // An application share by the local user asks the system for screen
                        // capture consent; the capture itself starts in onActivityResult.
                        if (user.getShareType() == "application") {
                            if (self) {
                                startScreenCapture()
                            }
                        }
                    } else {
                        val bottom = findViewById<FrameLayout>(R.id.layoutUserListBottomChat)
                        bottom.visibility = View.VISIBLE
                        // When the local user stops sharing, Appv32 stops the screen capture
                        // before the shared view closes.
                        if (self) {
                            app?.stopScreen()
                        }
                        mVideoModeManager.closeShare()
                    }
                    mUserListDialog.notifyList()
                }
            }

            "focus" -> {
                    val data = peerDataChangeEventData.data
                    logger.debug("当前焦点数:" + data.focusData?.focus?.size)
            }

            "hand_state" -> {
                    val data = peerDataChangeEventData.data
                    logger.debug("举手状态变更 : " + data)
                    mUserListDialog.notifyList()
            }

            "video_list" -> {
                val data = peerDataChangeEventData.data
                val peerId = data.target
                mUserListDialog.notifyListByPeer(peerId)
            }
            else -> {
            }
        }
    }

    /**
     * Handles room messages by type. Branches that return early skip the notifyList at the end:
     * cancelFocusVideo, focusVideo and end-conf always, the multilingual ones while mCloseMulti is
     * true, deviceControl not addressed to the local user, and deviceStatus outside mainBroadcast
     * or without a body.
     */
    private fun pubMsgEventSwitch(pubMsgEventData: PubMsgEventData) {
        logger.debug("pubMsgEventSwitch:" + "thread : " + Thread.currentThread().name)
        if (pubMsgEventData == null) {
            return
        }
        val type : String? = pubMsgEventData.type
        when (type) {
            "remove-peer" -> {
                // remove-peer only logs the target and reason here.
                val body = pubMsgEventData.data?.body
                if (body != null && body is Body) {
                    val target = body.target
                    val message = body.message
                    logger.debug("当前被踢的人:" + target + " 被踢原因:" + message)
                }

            }

            "Recognizer" -> {
                if (mCloseMulti) {
                    return
                }

                val body = pubMsgEventData.data?.body

                val confId = body?.conf_id
                val nickname = body?.nickname
                val srcLanCode = body?.srcLanCode
                val srcText = body?.srcText

                logger.debug("TYPE_RECOGNIZER confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = $srcText")

                // The local language comes from shared preferences and falls back to the stored
                // default label when none is saved; LanguageParseUtil turns it into the code
                // passed to translation.
                val selfLanguage = LanguageParseUtil.parse(
                    SPUtils.getString(
                        context.applicationContext,
                        "key_s_self_language",
                        "简体中文"
                    )
                )

                // Status 1 sends the text to TranslateManager with mTranslateListener. Status 2
                // shows the raw text as a subtitle and may forward it as shorthand. Any other
                // status does nothing.
                when (ConfRoom.getInstance().multilingualStatus) {
                    1 -> {
                        TranslateManager.getInstance().translate(
                            pubMsgEventData.data.from?:"",
                            nickname?:"",
                            srcLanCode?:"",
                            selfLanguage,
                            srcText?:"",
                            mTranslateListener)
                    }
                    2 -> {
                        khbSubtitleManager.addTranslateContent(nickname?:"", srcText?:"", "")
                        // Shorthand is forwarded only when the save preference is on and the
                        // recognised text is not empty; a missing conf id becomes an empty string.
                        if (SPUtils.getBoolean(context.applicationContext, "key_b_save_shorthand", false)) {
                            if (!srcText.isNullOrEmpty()) {
                                val shorthandContent = ShorthandContent(
                                        (confId ?: "").toString(),
                                        pubMsgEventData.data.from?:"",
                                        nickname?:"",
                                        srcText?:"",
                                        srcLanCode?:"",
                                        "",
                                        "",
                                        System.currentTimeMillis()
                                    )
                                KHBEngine.getInstance().confActionListener?.onShorthand(shorthandContent)
                            }
                        }
                    }
                }
            }

            "multSiminterpreting" -> {
                if (mCloseMulti) {
                    return
                }
                // Setting status 1 makes later Recognizer messages go through translation; the
                // settings dialog lets the user pick languages.
                ConfRoom.getInstance().multilingualStatus = 1
                Toast.makeText(context.applicationContext,"主持人要进行多语同传及速记,请进行相关设置!",Toast.LENGTH_LONG).show()
                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting = true
                DiaUtils.getInstance().showDialogMultilingualSetting(supportFragmentManager,mDialogMultilingualSettingListener)
            }
            "closeMultSiminterpreting" -> {
                if (mCloseMulti) {
                    return
                }
                // Status 0 makes later Recognizer messages do nothing; the subtitles close and
                // speech recognition stops.
                ConfRoom.getInstance().multilingualStatus = 0
                ConfRoom.getInstance().isOpenMultilingualSimultaneousInterpreting = false
                khbSubtitleManager.close()
                SpeechManager.getInstance().stop()
            }

            "chineseShorthand" -> {
                if (mCloseMulti) {
                    return
                }
                // Status 2 makes later Recognizer messages show raw text as subtitles.
                ConfRoom.getInstance().multilingualStatus = 2
            }
            "closeChineseShorthand" -> {
                if (mCloseMulti) {
                    return
                }
                ConfRoom.getInstance().multilingualStatus = 0
            }
            "cancelFocusVideo" -> {
                ConfRoom.getInstance().focusVideoInfo = null
                return
            }

            "focusVideo" -> {
                val body = pubMsgEventData.data?.body
                val peerId = body?.peerId
                val producerId = body?.producerId
                val consumerId = body?.consumerId
                val deviceId = body?.deviceId
                // The new focus replaces any manual video selection.
                ConfRoom.getInstance().focusVideoInfo = FocusVideoInfo(peerId, producerId, consumerId, deviceId)
                ConfRoom.getInstance().selectVideoInfo = null
                val user = mJoinUsers[peerId]

                Log.v("FocusvideoInfo99", "一开始就有焦点视频")


                // A Consumer matches when its own id or the producer id it consumes equals either
                // the given consumer id or producer id; other contents match only on their own id.
                // content may stay null, and it is passed on as is.
                val content: IContent? = user?.getContents()?.firstOrNull g@{ item ->
                    if (item is com.fenronix.media.Consumer) {
                        item.getID() == consumerId || item.getID() == producerId
                                || item.producerId == consumerId || item.producerId == producerId
                    } else {
                        item.getID() == consumerId || item.getID() == producerId
                    }
                }
                mVideoModeManager.focusVideo(ConfRoom.getInstance().focusVideoInfo,content)
                return
            }

            "end-conf" -> {
                // Closing the activity runs onDestroy, which leaves the room.
                finish()
                return
            }
            "can_share" -> {
                val body = pubMsgEventData.data?.body
                if (body != null && body is Body) {
                    val role = body.role
                    // String?.equals returns false for a null role, so a missing role turns
                    // sharing for all off.
                    ConfRoom.getInstance().allCanShare = role.equals("all")
                    logger.debug("更改为共享人:$role")
                }
            }
            "can_replace_share" -> {
                val body = pubMsgEventData.data?.body
                if (body != null && body is Body) {
                    val role = body.role
                    // Only the role host enables host replacement of shares; any other value, null
                    // included, disables it.
                    ConfRoom.getInstance().hostCanReplaceShare = role.equals("host")
                    logger.debug("更改为共享方式:$role")
                }
            }
            "all_mute" -> {
                val body = pubMsgEventData.data?.body
                // The relieve value from the body is stored, everyone is marked muted, the mic
                // flag and menu go off, and the local audio producer is paused.
                ConfRoom.getInstance().allMuteRelieve = body?.relieve!!
                ConfRoom.getInstance().allMute = true
                isOpenMic = false
                khbMenuManager.munuDefault("mic", isOpenMic)
                mLAudioProducer?.pause(JsonObject())
                mUserListDialog.notifyList()
                logger.debug("全体静音")
            }
            "relieve_all_mute" -> {
                ConfRoom.getInstance().allMute = false
                // If the mic is already on nothing is asked. Otherwise a dialog lets the user
                // unmute: a paused producer is resumed and the mic flag set, and with no producer
                // local media is initialised instead.
                if (!isOpenMic) {
                    val dialog = DialogRelieveAllMute()
                    dialog.setListener(object : DialogRelieveAllMute.Listener {
                        override fun relieveAllMute() {
                            if (mLAudioProducer != null) {
                                if (mLAudioProducer!=null && mLAudioProducer!!.paused()) {
                                    mLAudioProducer?.resume(JsonObject())
                                    isOpenMic = true
                                    khbMenuManager.munuDefault("mic", isOpenMic)
                                }
                            } else {
                                app?.initLocalMedia(false, false)
                            }
                            mUserListDialog.notifyList()
                        }
                    })
                    dialog.show(supportFragmentManager, KHBActivity::javaClass.toString())
                }
                logger.debug("解锁全体静音")
            }
            "lock-room" -> {
                ConfRoom.getInstance().lockRoom = true
                logger.debug("锁定会议")
            }
            "unlock-room" -> {
                ConfRoom.getInstance().lockRoom = false
                logger.debug("解锁会议")
            }
            "deviceControl" -> {
                val body = pubMsgEventData.data?.body
                if (body != null && body is Body) {
                    val type = body.type
                    val deviceId = body.deviceId
                    val open = body.open
                    logger.debug("设备控制:" + type + " deviceId:" + deviceId + " 开关：" + open)
                    // Device control applies only when the message is addressed to the local user.
                    if (!ConfRoom.getInstance().isSelf(pubMsgEventData.data.to)) {
                        return
                    }
                    // A disconnected audio link is reconnected first, whatever device is named.
                    if (ConfRoom.getInstance().isDisconnectAudio) {
                        ConfRoom.getInstance().isDisconnectAudio = false
                        khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                        khbMenuManager.munuDefault("mic", isOpenMic)
                        app?.connectVoice()
                    }
                    var producer : Producer ?= null
                    // open == true treats a missing value as false. A type other than video or
                    // audio leaves producer null, so initLocalMedia runs with both audio and video
                    // false.
                    when (type) {

                        "video" -> {
                            isOpenCamera = open == true
                            khbMenuManager.munuDefault("video", isOpenCamera)
                            producer = mLVideoProducer
                        }
                        "audio" -> {
                            isOpenMic = open == true
                            khbMenuManager.munuDefault("mic", isOpenMic)
                            producer = mLAudioProducer
                        }
                    }

                    // With no producer, local media is created for the named device. Otherwise the
                    // content is shown or removed, and in broadcast mode a close also broadcasts
                    // false for that producer. Example: audio, open false, producer present,
                    // broadcast mode sends broadcast false and then removes the content.
                    if (producer == null) {
                        app?.initLocalMedia(false, false,type == "audio", type == "video")
                    } else {
                        if (open != true && ConfRoom.getInstance().confIsBroadcastMode()) {
                            MsgSendTransferStation.getInstance().broadcast(
                                producer.user()?.getID()?:"",
                                producer.getID(),
                                producer.getContentAppData()?.deviceId?:"android-opt-video",
                                false)
                        }
                        mVideoModeManager.dealWithContent(open == true, producer, false)
                    }
                }
            }
            "layout" -> {
                val body = pubMsgEventData.data?.body
                if (body != null && body is Body) {
                    val layout = body.layout
                    logger.debug("当前布局方式更改为:" + layout)
                    // gallery selects gallery mode and sets the menu item on; any other layout
                    // value selects thumbnail and sets it off.
                    when (layout) {
                        "gallery" -> {
                            mVideoModeManager.switchMode("gallery")
                            khbMenuManager.munuDefault("video_mode", true)
                        }
                        else -> {
                            mVideoModeManager.switchMode("thumbnail")
                            khbMenuManager.munuDefault("video_mode", false)
                        }
                    }
                }
            }

            "deviceStatus" -> {
                if (ConfRoom.getInstance().confConfigExtra?.confMode != "mainBroadcast") {
                    return
                }
                val body = pubMsgEventData.data?.body ?: return
                // A missing broadcast value counts as false.
                val result = body.broadcast == true
                val deviceId = body.deviceId
                logger.debug("广播状态:" + result + " deviceId:" + deviceId )
                // With no video producer, the camera flag is set on and the mic off before media
                // starts with the broadcast result; otherwise only the producer's broadcast flag
                // changes.
                if (mLVideoProducer == null) {
                    isOpenCamera = true
                    isOpenMic = false
                    app?.initLocalMedia(false, result)
                } else {
                    mLVideoProducer?.appData?.broadcast = result
                }
                // The status is announced for this peer with the video producer's id and device
                // id, or empty strings when there is no producer yet.
                MsgSendTransferStation.getInstance().broadcast(
                    peerID,
                    mLVideoProducer?.getID()?:"",
                    mLVideoProducer?.getContentAppData()?.deviceId?:"",
                    result)
            }
            else -> {
            }
        }
        mUserListDialog.notifyList()
    }

    private fun initConstraintLayoutParam() {
        val constraintSet1 = ConstraintSet()
        val constraintSet2 = ConstraintSet()

                    constraintSet1.clone(context, R.layout.activity_khb)
                    constraintSet2.clone(constraintSet1)
    }

    /**
     * A count of zero hides the badge; any other count shows the number. The ?. calls let this run
     * when the badge view is absent.
     */
    fun updateChatUnreadNum() {
        if (ChatData.unReadNum == 0) {
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mTvChatUnread)?.text = "${ChatData.unReadNum}"
    }

    /**
     * Required config values are read one by one, and each missing one throws. The catch logs the
     * error, so assignments made before the failure stay. Example: if imAccount is missing, server
     * through userID are set, but the rest keep their defaults and ConfRoom gets no config.
     */
    private fun initData() {
        try {
            val khbConfConfig = intent.extras?.getParcelable<KHBConfConfig>(KHB_CONF_CONFIG)
            val khbConfFunction = intent.extras?.getParcelable<ConfFunction>(KHB_CONF_FUNCTION_CONFIG)
            //初始化activity的配置
            khbConfConfig?.activityFlags?.run {
                // Any value other than -999999999 is added to the window flags.
                if(this != -999999999){
                    this@KHBActivity.window.addFlags(this)
                }
            }

            server = khbConfConfig?.server ?: throw NullPointerException()
            roomID = khbConfConfig?.roomID ?: throw NullPointerException()
            peerID  = khbConfConfig?.peerId ?: throw NullPointerException()
            userID = khbConfConfig?.userId ?: throw NullPointerException()
            imAccount = khbConfConfig?.imAccount ?: throw NullPointerException()
            nickname = khbConfConfig?.nickname ?: throw NullPointerException()
            isOpenCamera = khbConfConfig?.isOpenCam ?: throw NullPointerException()
            // The mic starts open only if the config asks for it and audio is not marked
            // disconnected.
            isOpenMic = (khbConfConfig?.isOpenMic ?: throw NullPointerException()) && !ConfRoom.getInstance().isDisconnectAudio
            isBack = khbConfConfig?.isBackCam ?: throw NullPointerException()
            isDisableAEC = khbConfConfig?.isDisableAEC ?: throw NullPointerException()
            meetName = khbConfConfig?.meetname
            yaoqingLianJie = khbConfConfig?.yaoqinglianjie
            val extrasData = khbConfConfig?.extras

            ConfRoom.getInstance().confConfig = khbConfConfig
            ConfRoom.getInstance().confFunction = khbConfFunction
            ConfRoom.getInstance().confConfigExtra = extrasData
            val create = extrasData?.isCreateUser ?: 0
            isOW = create == 1
            confMode = extrasData?.confMode ?: throw NullPointerException()
        } catch (e: Exception) {
            logger.error(e.message+"")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Teardown order: stop the auto-hide timer, cancel the notification, close dialogs and speech,
     * release the engine, and drop this activity's bus subscriptions. If the local user is
     * sharing, a stop is sent before leaving the room. Then the views, ConfRoom and chat data are
     * cleared, and all bus registrations are removed last.
     */
    override fun onDestroy() {
        mDelayedHandler?.removeCallbacksAndMessages(null)
        mDelayedHandler = null
        NotificationUtils.getInstance().cancelBackServiceNotification(applicationContext)
        exitDialog?.dismiss()
        SpeechManager.getInstance().stop()
        KHBEngine.getInstance().release()
        RxBus.unRegister(this)

        val confRoom = ConfRoom.getInstance()

        val sharePeer = confRoom.currentSharePeerId
        val user = confRoom.localUser?.id

        //若该页面打开出错 则不继续往下执行，以防报空指针
        if (user != null) {
            // A null sharer is checked as an empty id.
            if (ConfRoom.getInstance().isSelf(sharePeer ?: "")) {
                MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", user, sharePeer)
            }
        }

        app?.leave()

        mVideoModeManager.closeShare()
        mVideoModeManager.clearShareData()
        mVideoModeManager.clear()


        // currentSharePeerId is set to null explicitly after ConfRoom.clear, so no sharer remains.
        ConfRoom.getInstance().clear()
        ConfRoom.getInstance().currentSharePeerId = null
        ChatData.get().clear()

        mLVideoProducer = null
        DiaUtils.getInstance().release()
        logger.debug("onDestroy")
        RxBus.unRegisterAll()
        super.onDestroy()
    }

    /**
     * Landscape switches the outgoing screen resolution to the RSL720 preset and any other
     * orientation to RS720; the video layout and the user list are refreshed first.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVideoModeManager.onConfigurationChanged(newConfig)
        mUserListDialog.notifyList()
        val videoConfig =
                if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    VideoUtils.getInstance().RSL720
                else
                    VideoUtils.getInstance().RS720
        app?.changeScreenResolution(videoConfig)
    }

    /**
     * Asks the system for screen capture consent; the answer returns to onActivityResult with
     * CAPTURE_PERMISSION_REQUEST_CODE.
     */
    private fun startScreenCapture() {
        val mediaProjectionManager = application.getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(),CAPTURE_PERMISSION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            // The consent data is stored even when null; screen capture starts only when data came
            // back.
            mediaProjectionPermissionResultData = data
            if (data == null) {
                return
            }
            app?.startScreen(data)
        }

        // A single selected Uri is wrapped in an array; no Uri delivers null, and the callback is
        // cleared in both cases.
        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            var uri: Uri? = data?.data
            if (uri != null) {
                val uris = arrayOf(uri)
                mFilePathCallback?.onReceiveValue(uris)
            } else {
                mFilePathCallback?.onReceiveValue(null)
            }
            mFilePathCallback = null
        }
    }

    /**
     * An open upload view is closed first. Otherwise a host sees leave and end choices, and end
     * sends endRoom before finishing, while others can only leave. Every exit path clears the
     * focus and selection info before finish.
     */
    override fun onBackPressed() {
        if (mVideoModeManager.isUpload()) {
            mVideoModeManager.closeUpload()
        } else {
            if (!isDestroyed) {
                exitDialog = if (ConfRoom.getInstance().seltIsHost()) {
                    DiaUtils.getInstance().showExitConfConfirm(context, resources.getString(R.string.cancel),
                            resources.getString(R.string.leave_meeting),
                            resources.getString(R.string.end_meeting), null,
                            object : OnBtnClickL {
                                override fun onBtnClick(dialog: Dialog?) {
                                    ConfRoom.getInstance().focusVideoInfo = null
                                    ConfRoom.getInstance().selectVideoInfo = null
                                    finish()
                                }
                            },
                            object : OnBtnClickL {
                                override fun onBtnClick(dialog: Dialog?) {
                                    ConfRoom.getInstance().focusVideoInfo = null
                                    ConfRoom.getInstance().selectVideoInfo = null
                                    MsgSendTransferStation.getInstance().endRoom()
                                    finish()
                                }
                            })
                } else {
                    DiaUtils.getInstance().showExitConfConfirm(this, resources.getString(R.string.cancel),
                            "",
                            resources.getString(R.string.leave_meeting), null, null,
                            object : OnBtnClickL {
                                override fun onBtnClick(dialog: Dialog?) {
                                    ConfRoom.getInstance().focusVideoInfo = null
                                    ConfRoom.getInstance().selectVideoInfo = null
                                    finish()
                                }
                            })
                }
                exitDialog?.show()
            }
        }
    }

    /**
     * Resets the screen for a fresh connection. Mode dialogs close, the share closes and is
     * cleared, and both producers are nulled so later handlers create new media. The user list and
     * video views are emptied, and the menu returns to portrait with the current camera, mic and
     * share flags.
     */
    internal fun onReconnectDeal() {
        if (ConfRoom.getInstance().confIsIntercomMode()) {
            mDialogSafeMode.dismiss()
        } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
            mDialogVoiceCall.dismiss()
        }

        mVideoModeManager.closeShare()

        ConfRoom.getInstance().currentSharePeerId = null

        mLAudioProducer = null
        mLVideoProducer = null

        mUserListDialog.clear()

        mVideoModeManager.clear()

        khbMenuManager.munuDefault("share", true)
        khbMenuManager.switchOrientation(Configuration.ORIENTATION_PORTRAIT)
        khbMenuManager.munuDefault("video", isOpenCamera)
        khbMenuManager.munuDefault("switch_camera", isBack)
        khbMenuManager.munuDefault("mic", isOpenMic)
    }

    /**
     * Shows a full-screen state message. Its empty click listener takes the taps, so they do not
     * reach the root layout's toolbar toggle. The menu and bottom bar are hidden as well.
     */
    fun showStateView(content: String) {
        findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvFullStateShow).text = content
        findViewById<RelativeLayout>(R.id.rlFullStateShow).setOnClickListener { }

        khbMenuManager.hintMenu()
        val bottom = findViewById<View>(R.id.bottomView)
        bottom.visibility = View.GONE
        onShowState(false)
    }

    /**
     * Passes toolbar visibility to the video and subtitle managers so their own tool menus follow
     * it.
     */
    internal fun onShowState(state: Boolean) {
        mVideoModeManager.setToolMenuState(state)
        khbSubtitleManager.setToolMenuState(state)
    }

    /**
     * Sends an asynchronous GET to the doc server's record start endpoint, with the conference
     * server, room and peer as query values; the result goes to clientCallback.
     */
    fun client(peerId: String, roomId: String) {
        val jsonObject = JSONObject()
        val builder = OkHttpClient.Builder()
        val mOkHttpClient = builder.build()
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
        val request = Request.Builder()
                .url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        println("————成功 ${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        request.addHeader("Content-Type", "application/json").get()
        mOkHttpClient.newCall(request.build()).enqueue(clientCallback())
    }

    /**
     * Same request shape as client, but to the record stop endpoint and without displayName; the
     * result goes to clientStopCallback.
     */
    fun clientStop(peerId: String, roomId: String) {
        val jsonObject = JSONObject()
        val RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
        val Request = Request.Builder()
        val builder = OkHttpClient.Builder()
        val mOkHttpClient2 = builder.build()
        Request.url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/stop?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId")
        Request.addHeader("Content-Type", "application/json").get()
        mOkHttpClient2.newCall(Request.build()).enqueue(clientStopCallback())
    }
}
