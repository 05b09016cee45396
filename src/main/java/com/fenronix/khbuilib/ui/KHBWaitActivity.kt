/*
 * Runs a meeting screen that joins a room through an Appv32 client in a waiting state, and starts
 * the full conference through KHBEngine once the host admits the user. onCreate first subscribes
 * to RxBus events, then copies the KHBConfConfig from the intent into fields and the ConfRoom
 * singleton, sets up the menu, and configures and joins Appv32. Meeting, peer, producer, error,
 * chat and server-message events arrive on the main thread and go to the matching *Switch method.
 * Each of those methods updates ConfRoom state, the menu manager, the video mode manager and the
 * user list dialog together. Most listeners and dialogs are lazy fields built by create* helpers
 * that take this activity. leaveRelease tears the session down once, and onDestroy calls it only
 * if it has not already run.
 */
package com.fenronix.khbuilib.ui

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewStub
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
import com.fenronix.khbuilib.engine.KHBNotificationConfig
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.event.MeetingSetEvent
import com.fenronix.khbuilib.event.StartWaitEvent
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.dialog.DialogMeetInfo
import com.fenronix.khbuilib.ui.dialog.NormalDialog
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.ui.wm.KHBMenuManager
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SoundDataStream
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.handlers.KHBLib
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
import com.fenronix.media.utils.Utils
import com.fenronix.media.utils.VideoUtils
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Keeps per-meeting values in the fields below, and initData overwrites them from the intent. A
 * default value survives only when reading the config fails before that field is assigned.
 */
class KHBWaitActivity : BaseActivity() {

    private var app: Appv32? = null
    var exitDialog: Dialog? = null
    private var isBack = false
    private var isDisableAEC = false
    private var isJoin = false
    private var isOW = false
    private var isOpenCamera = false

    /**
     * Volatile so that a write from one thread is seen by reads on other threads. The menu, the
     * all-mute handlers and deviceControl all change it.
     */
    @Volatile
    private var isOpenMic = false
    private var mFilePathCallback: ValueCallback<Array<Uri>?>? = null
    private var mLAudioProducer: Producer? = null
    private var mLVideoProducer: Producer? = null
    private var mediaProjectionPermissionResultData: Intent? = null
    var num = 0
    /**
     * Cancelled in leaveRelease along with timerShare.
     */
    var timer: CountDownTimer? = null
    /**
     * Created in onActivityResult after screen-capture permission is granted. It is cancelled when
     * the local user's share ends and again in leaveRelease.
     */
    var timerShare: CountDownTimer? = null
    /**
     * Replaced by extras.confMode in initData. initIsOpenCameraAndIsOpenMicData uses it to choose
     * the starting camera and mic state.
     */
    private var confMode = "freeCamera"
    private val context: KHBWaitActivity by lazy {
        this@KHBWaitActivity
    }

    private var logger = Logger("KHBWaitActivity")
    private var server: String? = "http://203.0.113.10:4443" //地址
    private var roomID: String? = "100" //房间
    private var docServer: String? = "100"
    private var peerID: String? = "111111" //用户名
    private var userID: String? = "ss"
    private var entertime: String? = "2021-10-21 21:24:30"
    private var vrurl: String? = ""
    private var imAccount: String? = "imAccount"
    private var meetName: String? = ""
    private var yaoqingLianJie: String? = ""
    private var nickname: String? = "Android${System.currentTimeMillis()}" //昵称
    /**
     * Passed to Appv32.isWait before join.
     */
    private var isWait: Boolean = true

    /**
     * Copied from the config in initData and passed into the KHBConfConfig that is built when the
     * waiting room lets the user in.
     */
    private var isRealWait = true
    private var userToken: String? = ""
    /**
     * While true, the chineseShorthand, closeChineseShorthand, closeMultSiminterpreting,
     * multSiminterpreting and Recognizer messages return before changing any state. Returning
     * early also skips the final notifyList in pubMsgEventSwitch.
     */
    private var mCloseMulti = true

    /**
     * Keyed by peer id. Every handler looks users up by the event's target or peer id. A missing
     * key gives null, and the user-specific work is then skipped.
     */
    private val mJoinUsers: HashMap<String, IUser> by lazy {
        HashMap<String, IUser>()
    }

    private val mCurrentSpeakers: ArrayList<IContent> by lazy {
        ArrayList<IContent>()
    }

    private val mChatDialog: DialogUserChat by lazy {
        DialogUserChat()
    }

    /**
     * Toggles the menu, the bottom view and the tool-menu state of the video and subtitle
     * managers. The pending auto-hide callback is always removed first, so at most one is queued.
     * When the menu is shown, mDelayedRunnable is posted again after DELAYED_TIME, which is 5000
     * ms.
     */
    private fun toolVisibilityAction() {
        val visibilityAction = Runnable {
            mDelayedHandler?.removeCallbacks(mDelayedRunnable)
            if (khbMenuManager.menuVisibility() == View.VISIBLE) {
                khbMenuManager.hintMenu()
                findViewById<View>(R.id.bottomView).visibility = View.GONE
                onShowState(false)

            } else {
                khbMenuManager.showMenu()
                findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                onShowState(true)
                mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
            }
        }
        // Does nothing while isShowToolBar is false. Otherwise the toggle is forced onto the UI
        // thread.
        if (isShowToolBar) runOnUiThread(visibilityAction)
    }

    /**
     * 断开音频时提示重新加入音频，返回是否已弹出提示
     */
    private fun joinAudio(): Boolean {
        // Returns false without any UI when audio is still connected. Otherwise the tip's click
        // handler clears the disconnected flag and updates the audio icon before it restores the
        // microphone.
        if (ConfRoom.getInstance().isDisconnectAudio) {
            DiaUtils.getInstance().showJoinAudioTips(supportFragmentManager, View.OnClickListener {
                ConfRoom.getInstance().isDisconnectAudio = false
                khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                // Marks the mic open, so an existing paused producer is resumed. When no audio
                // producer exists yet, app.produceAudio is called instead.
                isOpenMic = true
                if (mLAudioProducer != null) {
                    if (isOpenMic) {
                        if (mLAudioProducer?.paused() == true) {
                            mLAudioProducer?.resume(JsonObject())
                        }
                    } else {
                        if (mLAudioProducer?.paused() != true) {
                            logger.debug("pause() K3")
                            mLAudioProducer?.pause(JsonObject())
                        }
                    }
                } else {
                    app?.produceAudio()
                }
                // Reconnects voice after the producer is resumed or requested, then refreshes the
                // user list so it shows the new mic state.
                app?.connectVoice()
                mUserListDialog.notifyList()
            })
            return true
        }
        return false
    }

    /**
     * 共享入口：按当前共享人和共享权限处理
     */
    private fun disposeShare() {
        // Only acts when the local user is known. If the local user is already sharing, a "none"
        // share message is sent, which stops the share. If someone else is sharing, a non-host
        // sees a tip only when sharing is locked or the host may replace shares. For example, a
        // non-host with allCanShare true and hostCanReplaceShare false gets the share dialog even
        // though another peer is sharing.
        val instance = ConfRoom.getInstance()
        val sharePeerId = instance.currentSharePeerId
        val localId = instance.localUser?.id
        if (localId != null) {
            if (sharePeerId != null) {
                if (instance.isSelf(sharePeerId)) {
                    MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localId, sharePeerId)
                } else if (!instance.isHost && (!instance.allCanShare || instance.hostCanReplaceShare)) {
                    DiaUtils.getInstance().showCenterTips(
                            supportFragmentManager,
                            "他人正在共享，此时您无法进行共享"
                    )
                } else if (!mShareDialog.isAdded) {
                    mShareDialog.show(supportFragmentManager, DialogShare::javaClass.toString())
                }
            } else if (!instance.isHost && !instance.allCanShare) {
                DiaUtils.getInstance().showCenterTips(
                        supportFragmentManager,
                        "主持人锁定了参与人的共享权限,只有主持人可共享"
                )
            } else if (!mShareDialog.isAdded) {
                mShareDialog.show(supportFragmentManager, DialogShare::javaClass.toString())
            }
        }
    }

    private val mDialogSafeMode: DialogSafeMode by lazy {
        createDialogSafeMode(this)
    }

    private val mDialogVoiceCall: DialogVoiceCall by lazy {
        DialogVoiceCall().apply {
            setMenuActionListener(menuAction)
        }
    }

    /**
     * Posted in onCreate and again by toolVisibilityAction each time the menu is shown.
     * leaveRelease removes it together with all other messages on mDelayedHandler.
     */
    private val mDelayedRunnable: Runnable by lazy {
        createDelayedRunnable(this)
    }

    private val whiteboardFileChooser: WhiteboardFileChooser by lazy {
        createWhiteboardFileChooser(this)
    }

    private val mVideoModeManager: VideoModeManager by lazy {
        createVideoModeManager(this)
    }

    private val mUserItemClickListener: OnUserItemClickListener by lazy {

        createUserItemClickListener(this)
    }


    /**
     * server, nickname and roomID are read on first access. Because of that, this dialog must not
     * be touched before initData has filled those fields.
     */
    private val mUserListDialog: DialogUserList by lazy {
        DialogUserList().apply {
            setVarData(server, nickname, roomID);
            setOnUserItemClickListener(mUserItemClickListener)
        }
    }

    /**
     * Like the user list dialog, it captures meetName, roomID, userID and yaoqingLianJie when
     * first accessed.
     */
    private val mdialogMeetInfo: DialogMeetInfo by lazy {
        DialogMeetInfo().apply {
            meetname = meetName
            ower = ""
            roomid = roomID
            userid = userID
            yaoqing = yaoqingLianJie
        }
    }

    /**
     * Looks up the subtitle ViewStub, so it needs setContentView to have run before its first use.
     */
    private val khbSubtitleManager: KHBSubtitleManager by lazy {
        KHBSubtitleManager(
                context,
                findViewById(R.id.subtitleViewStub)
        )
    }

    private val mOnCompletedListener: OnCompletedListener<Void> by lazy {

        createOnCompletedListener(this@KHBWaitActivity)
    }

    private val mDialogMultilingualSettingListener: DialogMultilingualSettingListener by lazy {
        createDialogMultilingualSettingListener(this@KHBWaitActivity)
    }

    private val mTranslateListener: NetCallBack by lazy {

        createTranslateListener(this@KHBWaitActivity)
    }

    private val mMoreDialog: DialogMore by lazy {
        createMoreDialog(this)
    }

    private val mShareDialog: DialogShare by lazy {
        createShareDialog()
    }

    /**
     * Takes both ViewStubs from the inflated layout. It is first used in initMenuManagerData,
     * which runs after setContentView.
     */
    val khbMenuManager: KHBMenuManager by lazy {
        KHBMenuManager(
                context,
                findViewById<ViewStub>(R.id.horizontalViewStub),
                findViewById<ViewStub>(R.id.verticalViewStub),
                1
        )
    }

    private val onMessageListener: OnMsgEvenDataListener by lazy {
        createOnMessageListener(this@KHBWaitActivity)
    }

    private val activityListener: ActivityListener by lazy {
        createActivityListener(this@KHBWaitActivity)
    }

    private val menuAction: IKHBMenu by lazy {
        createMenuAction(this@KHBWaitActivity)
    }

    private val mSoundDataStream: SoundDataStream by lazy {
        createSoundDataStream()
    }

    private val mSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback by lazy {
        createSamplesReadyCallback(this@KHBWaitActivity)
    }

    private val dialogFullStateTipsClickListener: OnDialogFullStateTipsClickListener by lazy {

        createDialogFullStateTipsClickListener(this@KHBWaitActivity)
    }

    private var saveSpeakerPhoneOn = true

    private val kHBDevicesListener: KHBDevicesListener by lazy {
        createKHBDevicesListener(this@KHBWaitActivity)
    }

    private val networkStateListener: NetworkStateListener by lazy {
        createNetworkStateListener(this@KHBWaitActivity)
    }

    private var isShowToolBar = true

    private var isReleased = false


    /**
     * The order matters here. initObserve subscribes before join, so no event published during
     * joining is missed. initData must run before the media-state and menu setup, because both
     * read confMode and the fields that initData fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startTime = System.currentTimeMillis()
        // Every findViewById and every lazy view helper below depends on this layout being set.
        setContentView(R.layout.activity_khb)
        this@KHBWaitActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Enables animated size changes of the root ConstraintLayout's children when views appear
        // or disappear.
        val mTransition = LayoutTransition()
        mTransition.enableTransitionType(LayoutTransition.CHANGING)
        val constraintLayout = findViewById<ConstraintLayout>(R.id.rootConstraintLayout)
        constraintLayout.layoutTransition = mTransition // 设置动画效果

        initObserve()
        Log.v("KHBWaitActivity8989", "$entertime" + "*****")
        initData()
        // Only the freeCamera mode returns true. In that case Appv32 initialises local media at
        // join time.
        val isInitLocalMedia = initIsOpenCameraAndIsOpenMicData()
        initMenuManagerData()


        val middleTime = System.currentTimeMillis()
        val localContext = this.applicationContext
        // Built on the application context. The setters below must all run before join, because
        // join uses what they configure.
        app = Appv32(localContext)
        app?.server(server)     // 服务器
        app?.room(roomID)       // 房间名
        app?.peerID(peerID)     // 用户名
        app?.userID(userID)       // 服务器id
        app?.imAccount(imAccount)

        app?.isWait(isWait)           // 是否候会
        app?.nickname(nickname)        // 昵称
        app?.setOnActivityListener(activityListener) // 通话listener
        app?.setOnNetwrokStateListener(networkStateListener)
        app?.setOnKHBDevicesListener(kHBDevicesListener)
        app?.setOnMessageListener(onMessageListener)  //媒体回调监听器
        app?.initMedia(isBack)                  //开启媒体设备
        app?.isInitLocalMedia(isInitLocalMedia)      //本地媒体是否初始化
        // Joins without publishing audio or video. Media is started later by the menu or by server
        // commands such as deviceControl and deviceStatus.
        app?.isProduce(false, false)       //是否推送
        app?.isOW(isOW)
        app?.setVideoConfig(MeetingDataHelper.getMeetingSetEvent().videoConfig)

        // The user joins with voice disconnected right away. joinAudio and deviceControl are the
        // paths that call connectVoice again.
        app?.join()//发起入会
        app?.disconnectVoice()

        // 设置mic数据流
        SpeechManager.getInstance().setMicrophoneStream(mSoundDataStream)
        initConstraintLayoutParam()//过度 动画
        findViewById<ConstraintLayout>(R.id.rootConstraintLayout).setOnClickListener {
            toolVisibilityAction()
        }
        // The three action buttons are hidden, but they still get the click listeners set below.
        findViewById<Button>(R.id.buttonAction).visibility = View.GONE
        findViewById<Button>(R.id.buttonAction2).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layoutUserListBottomChat)?.setOnClickListener(chatClickListener(this@KHBWaitActivity))
        findViewById<Button>(R.id.buttonAction3).visibility = View.GONE
        findViewById<Button>(R.id.buttonAction).setOnClickListener {
            mVideoModeManager?.openUploadDoc(true, whiteboardFileChooser)
        }
        findViewById<Button>(R.id.buttonAction2)
            .setOnClickListener(action2ClickListener(this@KHBWaitActivity))
        // Sends a broadcast that carries server and nickname to any receiver of this action.
        findViewById<Button>(R.id.buttonAction3).setOnClickListener {
            sendBroadcast(
                Intent("com.xiao.qaoqing")
                    .putExtra("server", server)
                    .putExtra("nickname", nickname)
            )
        }
        // Publishes this Appv32 instance on the engine singleton so other code can reach it.
        KHBEngine.getInstance().app = app
        // mDelayedHandler lives in the companion object, so it is shared across instances.
        // leaveRelease clears it and sets it to null.
        mDelayedHandler = Handler()
        mDelayedHandler?.postDelayed(mDelayedRunnable, DELAYED_TIME)
        val endTime = System.currentTimeMillis()
        logger.debug("onCreate startTime : $startTime  middleTime : $middleTime endTime : $endTime diff1 : ${middleTime - startTime} diff2 : ${endTime - middleTime} diff3 : ${endTime - startTime}  ")

        // Only a host or joint host gets the audio icon synced with the disconnected-audio flag
        // here.
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
            khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
        }

        // The activity starts with the full-screen state overlay showing the loading text, and
        // with the menu and bottom view hidden.
        showStateView(
                resources.getString(R.string.loading)
        )
    }

    /**
     * 初始化监听
     */
    private fun initObserve() {
        //等待状态
        RxBus.rxBus
            .ofType(StartWaitEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<StartWaitEvent>{
                override fun accept(t: StartWaitEvent?) {
                    mUserListDialog.showWaitTool()
                }
            })
            .registerInBus(this)
        //会议设置变更
        RxBus.rxBus
            .ofType(MeetingSetEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<MeetingSetEvent>{
                override fun accept(t: MeetingSetEvent?) {
                    meetingSetEventSwitch(t)
                }
            })
            .registerInBus(this)
        //对等连接的节点改变
        RxBus.rxBus
            .ofType(PeerDataChangeEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<PeerDataChangeEventData>{
                override fun accept(t: PeerDataChangeEventData?) {
                    peerDataChangeEventSwitch(t)
                }
            })
            .registerInBus(this)
        //消息事件
        RxBus.rxBus
            .ofType(PubMsgEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<PubMsgEventData>{
                override fun accept(t: PubMsgEventData?) {
                    pubMsgEventSwitch(t)
                }
            })
            .registerInBus(this)
        //多设备
        RxBus.rxBus
            .ofType(ProducerChangeData :: class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<ProducerChangeData>{
                override fun accept(t: ProducerChangeData?) {
                    // The !! throws if a null event arrives on this stream.
                    logger.debug("被广播peername:${t!!.target} deviceId:${t.deviceId}  producerId:${t.producerId}")
                    producerDataChangeEventSwitch(t)
                }
            })
            .registerInBus(this)
        //会议错误
        RxBus.rxBus
            .ofType(CLCloseEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<CLCloseEventData>{
                override fun accept(t: CLCloseEventData?) {
                    meetingErrorSwitch(t)
                }
            })
            .registerInBus(this)
        //聊天事件
        RxBus.rxBus
            .ofType(ChatEventData::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<ChatEventData>{
                override fun accept(t: ChatEventData?) {
                    // Appends the message to the shared chat list and increments the unread count.
                    // The count is then shown in both the user list dialog and this screen's
                    // badge.
                    ChatData.get().chatMsgList.add(t!!)
                    ChatData.unReadNum = ChatData.unReadNum + 1
                    mUserListDialog?.updateChatUnreadNum()
                    updateChatUnreadNum()
                }
            })
            .registerInBus(this)
    }

    /**
     * 会议设置变更
     */
    private fun meetingSetEventSwitch(meetingSetEvent: MeetingSetEvent?) {
        // Only type 1 is handled: the new video resolution from the event is applied to the
        // running client.
        if (meetingSetEvent?.type == 1) {//变更分辨率
            app?.changeResolution(meetingSetEvent.videoConfig)
        }
    }
    /**
     * 会议错误
     */
    private fun meetingErrorSwitch(cLCloseEventData: CLCloseEventData?) {

        // Shows a toast only when the event has an action. Two actions map to fixed texts, and any
        // other action uses the server's msg.
        cLCloseEventData?.let {
            it.action?.let {
                val msg = when (it) {
                    "applyHost" -> "申请主持人密码错误"
                    "relieveAllMute" -> "已经取消全体静音"
                    else -> cLCloseEventData.msg
                }
                Toast.makeText(this@KHBWaitActivity, msg, Toast.LENGTH_SHORT).show()
                // Codes 6 and 7 close the screen after the toast. Any other code leaves the
                // meeting running.
                if (cLCloseEventData.code == 6 || cLCloseEventData.code == 7) finish()
            }
        }

    }
    /**
     * 多设备切换
     */
    private fun producerDataChangeEventSwitch(producerChangeData: ProducerChangeData?) {

        if (producerChangeData == null) return

        val targetPeerId = producerChangeData.target
        val contentId = producerChangeData.producerId
        val deviceId = producerChangeData.deviceId
        // Treated as false when the event has no data.
        var isBroadcast = producerChangeData.data?.broadcast == true

        // let runs even when the peer is unknown. contentArrayList is then null and no content is
        // found, but the broadcast branch still refreshes the list.
        mJoinUsers[targetPeerId].let {
            var content: IContent? = null
            val contentArrayList: MutableList<IContent>? = it?.getContents()
            logger.debug("producerDataChangeEventSwitch event.instructType = ${producerChangeData.instructType} targetPeerId = $targetPeerId  contentId = $contentId deviceId = $deviceId isBroadcast = $isBroadcast")


            when (producerChangeData.instructType) {
                "broadcast" -> {
                    contentArrayList?.let {
                        // A content matches when its id string equals the producer id or its
                        // appData deviceId equals the event's deviceId. The first match wins.
                        it.find { iContent: IContent ->
                            iContent.getID().toString() == contentId || iContent.getContentAppData()?.deviceId == deviceId
                        }?.let {
                            content = it
                        }
                    }
                    content?.getContentAppData()?.broadcast = isBroadcast
                    if (content?.getIKind() == "video") {
                        // Turning broadcast on shows the video for everyone. Turning it off hides
                        // it only for viewers who are neither host nor joint host, and never for
                        // the owner's own stream.
                        if (isBroadcast) {
                            mVideoModeManager.dealWithContent(true, content, false)
                        } else if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance()
                                .seltIsJointHost() && !ConfRoom.getInstance()
                                .isSelf(targetPeerId)
                        ) {
                            mVideoModeManager.dealWithContent(false, content, false)
                        }
                    }
                    mUserListDialog.notifyList()
                }
                "mainDevice" -> {

                    contentArrayList?.let {

                        // The lambda clears mainDevice on every content it tests. find stops at
                        // the first match, so contents after the match keep their flag. The
                        // matched content then gets the new value from the event.
                        it.find { iContent: IContent ->
                            //主设备状态改变
                            if (producerChangeData.instructType == "mainDevice") {
                                iContent.getContentAppData()?.mainDevice = false
                            }

                            iContent.getID().toString() == contentId || iContent.getContentAppData()?.deviceId == deviceId
                        }?.let {
                            content = it
                        }
                    }

                    content?.getContentAppData()?.mainDevice = producerChangeData.data?.mainDevice == true
                    if (producerChangeData.data?.mainDevice == true) {
                        // Only a newly set main device triggers a layout refresh for the current
                        // orientation.
                        mVideoModeManager.refreshView(resources.configuration.orientation)
                    }
                }
            }
        }
    }

    /**
     * 对等连接变更
     */
    private fun peerDataChangeEventSwitch(peerDataChangeEventData: PeerDataChangeEventData?) {
        // Null events and unknown types fall through with no effect. host does nothing, and focus
        // only logs the focus count.
        when (peerDataChangeEventData?.type) {
            "video_list" -> {
                val targetPeerId = peerDataChangeEventData.data.target
                mUserListDialog?.notifyListByPeer(targetPeerId)
            }
            "host" -> { }
            "hand_state" -> {
                //举手状态变更
                val handState = peerDataChangeEventData.data
                logger.debug("举手状态变更 : $handState")

                mUserListDialog.notifyList()
            }
            "focus" -> {

                //当前焦点数
                val focusData = peerDataChangeEventData.data.focusData
                logger.debug("当前焦点数:${focusData?.focus?.size}")
            }
            "share" -> {
                //共享变化
                val targetPeerId = peerDataChangeEventData.data.target
                val peerSharing = peerDataChangeEventData.data.data?.share
                val isSelf = ConfRoom.getInstance().isSelf(targetPeerId)
                // "none" clears the current sharer in ConfRoom. Any other value records the target
                // as the sharer. When the target is the local user, the share menu item is enabled
                // again after a stop and disabled while sharing.
                if (peerSharing == "none") {
                    ConfRoom.getInstance().currentSharePeerId = null
                    if (isSelf) {
                        khbMenuManager.munuDefault("share", true)
                    }
                } else {
                    ConfRoom.getInstance().currentSharePeerId = targetPeerId
                    if (isSelf) {
                        khbMenuManager.munuDefault("share", false)
                    }
                }

                logger.debug("当前共享人(peerName):$targetPeerId 共享类型:$peerSharing")
                val iUser = mJoinUsers[targetPeerId]
                iUser?.let { user ->
                    user.shareType = peerSharing
                    // While a share is shown, the bottom chat entry is hidden. It becomes visible
                    // again when the share closes.
                    if (user.isShare()) {
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility =
                                View.GONE
                        mVideoModeManager.openShare(isSelf, user.shareType, user)
                        if (user.shareType == "application") {
                            if (isSelf) {
                                // Only the local user's application share asks for screen-capture
                                // permission. Capture actually starts in onActivityResult.
                                startScreenCapture()
                                mVideoModeManager.selfShare = true
                            }
                        }
                    } else {
                        findViewById<FrameLayout>(R.id.layoutUserListBottomChat).visibility =
                                View.VISIBLE
                        // Stops the local screen capture and the orientation timer that was
                        // started with it.
                        if (isSelf) {
                            app?.stopScreen()
                            timerShare?.cancel()
                        }
                        mVideoModeManager.closeShare()
                    }
                    mUserListDialog.notifyList()
                }

            }

        }
    }


    /**
     * 消息事件
     */
    private fun pubMsgEventSwitch(pubMsgEventData: PubMsgEventData?) {
        // Every branch that does not return early ends in the notifyList call at the bottom of
        // this method.
        logger.debug("pubMsgEventSwitch:thread : ${Thread.currentThread().name}")
        when (pubMsgEventData?.type) {
            "chineseShorthand" -> {
                if (mCloseMulti) return
                // multilingualStatus decides what the Recognizer branch does: 1 translates, 2
                // shows shorthand subtitles, and 0 does neither.
                ConfRoom.getInstance().multilingualStatus = 2
            }
            "closeChineseShorthand",
            "closeMultSiminterpreting" -> {
                if (mCloseMulti) return
                ConfRoom.getInstance().multilingualStatus = 0
                // Only closing simultaneous interpretation also closes the subtitles and stops
                // speech capture. Closing shorthand just resets the status.
                if (pubMsgEventData.type == "closeMultSiminterpreting") {
                    ConfRoom.getInstance().openMultilingualSimultaneousInterpreting = false
                    khbSubtitleManager.close()
                    SpeechManager.getInstance().stop()
                }
            }
            "relieve_all_mute" -> {
                // The all-mute flag is always cleared here. The unmute prompt appears only when
                // the mic is currently closed.
                ConfRoom.getInstance().allMute = false
                if (!isOpenMic) {
                    val d = DialogRelieveAllMute()
                    d.setListener(object : DialogRelieveAllMute.Listener {
                        override fun relieveAllMute() {
                            // With no audio producer yet, local media is initialised. Otherwise a
                            // paused producer is resumed and the mic is shown as open.
                            if (mLAudioProducer == null) {
                                app?.initLocalMedia(false, false)
                            } else {
                                if (mLAudioProducer?.paused() == true) {
                                    mLAudioProducer?.resume(JsonObject())
                                    isOpenMic = true
                                    khbMenuManager.munuDefault("mic", isOpenMic)
                                }
                            }
                            mUserListDialog.notifyList()
                        }
                    })
                    d.show(supportFragmentManager, DialogRelieveAllMute::javaClass.toString())
                }
                logger.debug("解锁全体静音")
            }
            "all_mute" -> {
                val mInfoData = pubMsgEventData.data.body
                // The !! throws when the body or its relieve value is null.
                ConfRoom.getInstance().allMuteRelieve = mInfoData?.relieve!!
                ConfRoom.getInstance().allMute = true
                // Forces the mic closed and pauses any existing audio producer, whatever the user
                // chose before.
                isOpenMic = false
                khbMenuManager.munuDefault("mic", isOpenMic)
                mLAudioProducer?.pause(JsonObject())
                mUserListDialog.notifyList()
                logger.debug("全体静音")
            }
            "focusVideo" -> {
                //开始焦点视频展示视图
                val body = pubMsgEventData.data.body
                val peerId = body?.peerId
                val producerId = body?.producerId
                val consumerId = body?.consumerId
                val deviceId = body?.deviceId
                // The focus is stored in ConfRoom before matching, and any manual video selection
                // is cleared.
                ConfRoom.getInstance().focusVideoInfo = FocusVideoInfo(peerId, producerId, consumerId, deviceId)
                ConfRoom.getInstance().selectVideoInfo = null
                Log.v("FocusvideoInfo99", "一开始就有焦点视频")

                var content: IContent? = null
                val iUser = mJoinUsers[peerId]
                iUser?.let {
                    val contentArrayList: MutableList<IContent>? = iUser.getContents()
                    contentArrayList?.let {
                        // A content matches when its id equals the consumer or producer id. A
                        // Consumer also matches when its producerId equals either of those ids.
                        it.find { iContent: IContent ->

                            iContent.getID() == consumerId || iContent.getID() == producerId || iContent is com.fenronix.media.Consumer && (iContent.producerId == consumerId || iContent.producerId == producerId)
                        }?.let {
                            content = it
                        }
                    }
                }

                // 更新焦点视频
                mVideoModeManager.focusVideo(ConfRoom.getInstance().focusVideoInfo, content)
                // Returning here skips the final notifyList. cancelFocusVideo does the same.
                return
            }
            "cancelFocusVideo" -> {
                ConfRoom.getInstance().focusVideoInfo = null
                return
            }
            "start_view_live" -> mVideoModeManager.startLive(vrurl)
            "stop_view_live" -> mVideoModeManager.stopLive()
            "layout" -> {
                val mInfoData = pubMsgEventData.data.body

                if (mInfoData is Body) {
                    val layout = mInfoData.layout
                    logger.debug("当前布局方式更改为:$layout")
                    // "gallery" switches to gallery mode. Any other layout value falls back to
                    // thumbnail mode.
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
            "wait_room_allow" -> {
                val enableAudio = ConfRoom.getInstance().confConfig!!.isOpenCam
                val enableVideo = ConfRoom.getInstance().confConfig!!.isOpenMic
                val confConfigExtra = ConfRoom.getInstance().confConfigExtra
                // The waiting-room session is released first, including KHBEngine.release and bus
                // unregistration, and only then is the engine initialised again for the
                // conference.
                leaveRelease()
                Log.v("khbwait8989", confMode)
                KHBLib.disableAEC = false
                // No config is built when confConfigExtra is null. The engine is then started with
                // a null config.
                val config = if (confConfigExtra != null) KHBConfConfig(
                        server,
                        userID,
                        "fffffffff",
                        userToken,
                        "",
                        "2021-10-12 14:30:30",
                        docServer,
                        "zh_CN",
                        nickname,
                        "$userID-${Utils.randomNumber()}",
                        roomID,
                        enableAudio,
                        false,
                        isRealWait,
                        enableVideo,
                        false,
                        confConfigExtra,
                        meetName,
                        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi.nibaku.com%2Fimg_0_1574810549x840951061_26.jpg&refer=http%3A%2F%2Fi.nibaku.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1622858525&t=e81521324f3b56240bd7731235d0b237"
                ) else null
                val instance = KHBEngine.getInstance()
                instance.init(applicationContext, false, false, false)
                instance.config = config
                instance.confFunction = ConfRoom.getInstance().confFunction
                instance.notificationConfig = KHBNotificationConfig("DFF", "FDSAF", R.mipmap.ic_launcher)
                instance.startConf(applicationContext)
                // The screen closes 1000 ms after startConf, through a one-off Handler message.
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        finish()
                    }
                }.sendEmptyMessageDelayed(10, 1000)
            }
            "wait_room_remove" -> {
                // After release, cancelling the confirmation dialog closes the screen.
                leaveRelease()
                val confDialog = DiaUtils.getInstance().showDialogConfConfirm(context, confDialogListener()) as NormalDialog
                confDialog.setOnCancelListener {
                    finish()
                }
                confDialog.show()
            }
            "Recognizer" -> {
                if (mCloseMulti) return
                val mInfoData = pubMsgEventData.data.body
                val startTime = mInfoData?.conf_id
                val originLanguage = mInfoData?.srcLanCode
                val originStr = mInfoData?.srcText
                val nickName = mInfoData?.nickname
                logger.debug("TYPE_RECOGNIZER confId = $startTime nickname = $nickName srcLanCode = $originLanguage srcText = $originStr")
                // The target language comes from the saved preference, with a default when no
                // preference is set.
                val lanCode = LanguageParseUtil.parse(
                    SPUtils.getString(context.applicationContext, "key_s_self_language", "简体中文")
                )
                when (ConfRoom.getInstance().multilingualStatus) {
                    1 -> TranslateManager.getInstance()
                        .translate(pubMsgEventData.data.from ?: "", nickName ?: "", originLanguage ?: "", lanCode, originStr ?: "", mTranslateListener)
                    2 -> {
                        khbSubtitleManager.addTranslateContent(nickName ?: "", originStr ?: "", "")
                        // Shorthand is passed to the confActionListener only when saving is
                        // enabled and the recognised text is not empty.
                        if (SPUtils.getBoolean(context.applicationContext, "key_b_save_shorthand", false)) {
                            if (originStr != null && !originStr.isEmpty()) {
                                val shorthandContent = ShorthandContent(
                                    (startTime ?: "").toString(), pubMsgEventData.data.from ?: "", nickName ?: "",
                                    originStr, originLanguage ?: "", "", "", System.currentTimeMillis()
                                )
                                KHBEngine.getInstance().confActionListener?.let { confActionListener ->
                                    confActionListener.onShorthand(shorthandContent)
                                }
                            }
                        }
                    }
                }
            }
            "deviceControl" -> { /** 下麦等相关指令*/
                val mInfoData = pubMsgEventData.data.body
                if (mInfoData is Body) {
                    val type = mInfoData.type
                    val deviceId = mInfoData.deviceId
                    val open = mInfoData.open
                    logger.debug("设备控制:$type deviceId:$deviceId 开关：$open")
                    val targetPeerId = pubMsgEventData.data.to
                    if (!ConfRoom.getInstance().isSelf(targetPeerId)) {
                        return
                    }

                    var audioVideoProducer: Producer? = null
                    // Any device command first reconnects voice if audio was disconnected.
                    if (ConfRoom.getInstance().isDisconnectAudio) {
                        ConfRoom.getInstance().isDisconnectAudio = false
                        khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                        khbMenuManager.munuDefault("mic", isOpenMic)
                        app?.connectVoice()
                    }
                    when (type) {
                        "video" -> {
                            isOpenCamera = open == true
                            khbMenuManager.munuDefault("video", isOpenCamera)
                            audioVideoProducer = mLVideoProducer
                        }
                        "audio" -> {
                            isOpenMic = open == true
                            khbMenuManager.munuDefault("mic", isOpenMic)
                            audioVideoProducer = mLAudioProducer
                        }
                    }


                    // When the matching producer does not exist, local media is initialised only
                    // for the commanded kind. An unknown type passes false for both audio and
                    // video.
                    if (audioVideoProducer == null) {
                        val a = type == "audio"
                        val v = type == "video"
                        app?.initLocalMedia(false, false, a, v)
                    } else {
                        // In broadcast mode, closing a device first tells everyone that its
                        // broadcast is off, and only then hides the content locally.
                        if (open != true && ConfRoom.getInstance().confIsBroadcastMode()) {
                            val localId = audioVideoProducer.user()?.getID() ?: ""
                            val productId = audioVideoProducer.id
                            val deviceId2 = audioVideoProducer.getContentAppData()?.deviceId
                                ?: "android-opt-video"
                            MsgSendTransferStation.getInstance().broadcast(localId, productId, deviceId2, false)
                        }
                        mVideoModeManager.dealWithContent(open == true, audioVideoProducer, false)
                    }
                }

            }
            "deviceStatus" -> {
                //设备状态通知
                if (ConfRoom.getInstance().confConfigExtra?.confMode != "mainBroadcast") return
                val mInfoData = pubMsgEventData.data.body
                if (mInfoData !is Body) {
                    return;
                }
                // Reached only in mainBroadcast mode with a Body payload. A missing broadcast
                // value counts as false.
                val broadcast = mInfoData.broadcast == true
                val deviceId = mInfoData.deviceId
                logger.debug("广播状态:$broadcast deviceId:$deviceId")
                // With no video producer yet, the camera is marked open and the mic closed, and
                // local media is started with the broadcast flag. Otherwise only the existing
                // producer's appData is updated.
                if (mLVideoProducer == null) {
                    isOpenCamera = true
                    isOpenMic = false
                    app?.initLocalMedia(false, broadcast)
                } else {
                    val clientData = mLVideoProducer?.appData
                    clientData?.broadcast = broadcast
                }
                // Sends the broadcast state for this peer. Before any video producer exists, the
                // producer id and device id are sent as empty strings.
                MsgSendTransferStation.getInstance().broadcast(
                        peerID, mLVideoProducer?.id
                        ?: "", mLVideoProducer?.getContentAppData()?.deviceId
                        ?: "", broadcast
                )
            }
            "lock-room" -> {
                ConfRoom.getInstance().lockRoom = true
                logger.debug("锁定会议")
            }
            "unlock-room" -> {
                ConfRoom.getInstance().lockRoom = false
                logger.debug("解锁会议")
            }
            "end-conf" -> {
                // Closes the screen at once. onDestroy then runs leaveRelease.
                finish()
                return
            }
            "multSiminterpreting" -> {
                if (mCloseMulti) return
                ConfRoom.getInstance().multilingualStatus = 1

                Toast.makeText(
                        context.applicationContext,
                        "主持人要进行多语同传及速记,请进行相关设置!",
                        Toast.LENGTH_LONG
                ).show()
                ConfRoom.getInstance().openMultilingualSimultaneousInterpreting = true
                // Opens the multilingual settings dialog, with mDialogMultilingualSettingListener
                // receiving the choices.
                DiaUtils.getInstance().showDialogMultilingualSetting(supportFragmentManager, mDialogMultilingualSettingListener)
            }
            "can_replace_share" -> {    //共享设置变更通知 可替换
                val mInfoData = pubMsgEventData.data.body
                if (mInfoData is Body) {
                    val role = mInfoData.role
                    // The check is case-sensitive: only a role of exactly "host" sets the flag,
                    // and any other role or null clears it.
                    ConfRoom.getInstance().hostCanReplaceShare = role?.equals("host",false)==true
                    logger.debug("更改为共享方式:$role")
                }
            }
            "can_share" -> {
                val mInfoData = pubMsgEventData.data.body
                if (mInfoData is Body) {
                    val role = mInfoData.role
                    // Sharing is open to all only for a role of exactly "all". Any other value
                    // locks sharing to the host in disposeShare.
                    ConfRoom.getInstance().allCanShare = role?.equals("all",false)==true
                    logger.debug("更改为共享人:$role")
                }
            }
            "remove-peer" -> {
                val mInfoData = pubMsgEventData.data.body
                if (mInfoData is Body) {
                    // Only logs the removed peer and the reason.
                    val targetPeerId = mInfoData.target
                    val message = mInfoData.message

                    logger.debug("当前被踢的人:$targetPeerId 被踢原因:$message")
                }
            }
        }
        // Refreshes the user list after every handled or unknown message type, except the branches
        // that returned early.
        mUserListDialog.notifyList()
    }

    private fun initConstraintLayoutParam() {
        val start = ConstraintSet()
        val end = ConstraintSet()

        start.clone(context, R.layout.activity_khb)
        end.clone(start)
    }

    /**
     * A count of zero hides the badge. Any other count is shown as its number, so a count of 3
     * displays "3".
     */
    fun updateChatUnreadNum() {
        if (ChatData.unReadNum == 0) {
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mTvChatUnread)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mTvChatUnread)?.text = ChatData.unReadNum.toString()
        }
    }


    /**
     * Any !! on a missing field throws, and the exception is caught and logged. Fields assigned
     * before the failure keep their new values, later ones keep their defaults, and ConfRoom is
     * then not updated.
     */
    private fun initData() {
        try {
            val mKhbConfConfig = intent.extras?.getParcelable<KHBConfConfig>(KHB_CONF_CONFIG)
            val mConfFunction = intent.extras?.getParcelable<ConfFunction>(KHB_CONF_FUNCTION_CONFIG)
            mKhbConfConfig?.activityFlags?.let {
                // The window flags from the config are added unless they equal -999999999.
                if (it != -999999999) {
                    window.addFlags(it)
                }
            }
            //服务器
            docServer = mKhbConfConfig?.docServer!!
            // Camera and mic always start closed here. initIsOpenCameraAndIsOpenMicData may then
            // change them according to the mode.
            isRealWait = mKhbConfConfig!!.isRealWait!!
            userToken = mKhbConfConfig.userToken!!
            server = mKhbConfConfig.server!!
            //会议
            roomID = mKhbConfConfig.roomID!!
            //用户
            peerID = mKhbConfConfig.peerId!!
            vrurl = mKhbConfConfig.vrurl!!
            entertime = mKhbConfConfig.entertime!!
            userID = mKhbConfConfig.userId!!
            imAccount = mKhbConfConfig.imAccount!!
            nickname = mKhbConfConfig.nickname!!
            isOpenCamera = false
            isWait = mKhbConfConfig.isWait!!
            isOpenMic = false
            isBack = mKhbConfConfig.isBackCam!!
            isDisableAEC = mKhbConfConfig.isDisableAEC!!
            meetName = mKhbConfConfig.meetname
            yaoqingLianJie = mKhbConfConfig.yaoqinglianjie


            //设置数据
            val extras = mKhbConfConfig.extras
            // ConfRoom receives the config, the functions and the extras only after every required
            // field was read.
            ConfRoom.getInstance().confConfig = mKhbConfConfig //保存会议配置
            ConfRoom.getInstance().confFunction = mConfFunction
            ConfRoom.getInstance().confConfigExtra = extras
            // True only when extras exist and isCreateUser equals 1.
            this@KHBWaitActivity.isOW = !(extras == null || extras.isCreateUser != 1)
            confMode = extras.confMode
        } catch (e: Exception) {
            logger.error(e.message.toString())
        }
    }

    /**
     * 按会议模式设置摄像头和麦克风状态，返回本地媒体是否需要初始化
     */
    private fun initIsOpenCameraAndIsOpenMicData(): Boolean {
        // The result tells Appv32 whether to initialise local media at join. Only freeCamera
        // returns true.
        return when (confMode) {
            "mainBroadcast" -> {
                isOpenCamera = false
                isOpenMic = false
                mVideoModeManager.lockLayout(false)
                false
            }
            "freeCamera" -> {
                // Keeps the camera and mic state from initData, which is closed for both.
                mVideoModeManager.lockLayout(false)
                true
            }
            "voiceCall" -> {
                isOpenCamera = false
                // Voice calls start with the mic open and the camera closed.
                isOpenMic = true
                false
            }
            "mainCamera" -> {
                isOpenCamera = false
                isOpenMic = false
                // Only mainCamera locks the layout. mainBroadcast and freeCamera explicitly unlock
                // it.
                mVideoModeManager.lockLayout(true)
                false
            }
            "intercom" -> {
                isOpenCamera = false
                isOpenMic = false
                false
            }
            else -> false
        }
    }

    /**
     * Needs initData and the media-state step to have run, because the menu shows isOpenCamera,
     * isOpenMic and isBack.
     */
    private fun initMenuManagerData() {
        khbMenuManager.menuActionListener = menuAction
        khbMenuManager.roomName(roomID)
        khbMenuManager.switchOrientation(Configuration.ORIENTATION_PORTRAIT)
        khbMenuManager.munuDefault("video", isOpenCamera)
        khbMenuManager.munuDefault("switch_camera", isBack)
        khbMenuManager.munuDefault("mic", isOpenMic)
        // All participants start muted in broadcast or main mode, and unmuted otherwise.
        ConfRoom.getInstance()
                .setAllMute(ConfRoom.getInstance().confIsBroadcastMode() || ConfRoom.getInstance()
                        .confIsMainMode())
        mVideoModeManager.isBack = true
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 释放数据
     */
    fun leaveRelease() {
        // Set first, so onDestroy does not run the release a second time.
        isReleased = true
        if (mDelayedHandler != null) {
            // Drops every pending callback, including the menu auto-hide runnable, before the
            // shared handler is set to null.
            mDelayedHandler?.removeCallbacksAndMessages(null)
            mDelayedHandler = null
        }
        NotificationUtils.getInstance()
                .cancelBackServiceNotification(applicationContext)
        if (exitDialog != null) {
            exitDialog?.dismiss()
        }
        timer?.cancel()
        timerShare?.cancel()

        mVideoModeManager.stopLive()

        SpeechManager.getInstance().stop()

        KHBEngine.getInstance().release()

        // Removes this activity's bus subscriptions before any state is cleared, so no event
        // handler can run on a half-released screen.
        RxBus.unRegister(this)
        // 如果是共享人退出需将共享设置为"无"，通知全体人员
        val instance = ConfRoom.getInstance()
        val sharePeerId = instance.currentSharePeerId
        val user = instance.localUser
        val localId = user?.id
        // This must run before ConfRoom.clear, because it reads the current sharer and the local
        // user. If the local user is sharing, everyone is told the share is now "none".
        if (localId != null && instance.isSelf(sharePeerId ?: "")) {
            MsgSendTransferStation.getInstance().shareWhiteboardMsg("none", localId, sharePeerId)
        }
        app?.leave()
        mVideoModeManager.closeShare()
        mVideoModeManager.clearShareData()
        mVideoModeManager.clear()

        // ConfRoom and the chat history are cleared after app.leave, so the next meeting starts
        // from empty shared state.
        ConfRoom.getInstance().clear()
        ConfRoom.getInstance().currentSharePeerId = null
        ChatData.get().clear()
        mLVideoProducer = null
        DiaUtils.getInstance().release()
        logger.debug("onDestroy")

        // Clears every bus registration, not just this activity's, so it runs last.
        RxBus.unRegisterAll()
    }

    override fun onDestroy() {
        // Makes sure release happens when the screen is destroyed through finish or the system,
        // without running twice.
        if (!isReleased) leaveRelease()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        mVideoModeManager.onConfigurationChanged(newConfig)

        mUserListDialog.notifyList()

        // Landscape switches the screen-share resolution to RSL720. Portrait, or a null
        // configuration, uses RS720.
        val videoConfig = if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            VideoUtils.getInstance().RSL720
        else
            VideoUtils.getInstance().RS720
        Log.v("KHBWaitActivity8989", "检测到屏幕旋转")
        app?.changeScreenResolution(videoConfig)
    }

    /**
     * 开启共享
     */
    fun startScreenCapture() {
        // Asks the system for screen-capture permission. The result comes back in onActivityResult
        // with CAPTURE_PERMISSION_REQUEST_CODE.
        val mediaProjectionManager =
                application.getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                CAPTURE_PERMISSION_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CAPTURE_PERMISSION_REQUEST_CODE -> {
                // When the user declines, data is null and neither capture nor the timer starts.
                mediaProjectionPermissionResultData = data
                if (mediaProjectionPermissionResultData != null) {
                    app?.startScreen(mediaProjectionPermissionResultData!!)
                    // The timer runs for 60*60*10000 = 36,000,000 ms, which is 10 hours, and ticks
                    // every 1000 ms. On each tick it resets the share resolution from the current
                    // display rotation.
                    timerShare = object : CountDownTimer(60 * 60 * 10000, 1000) {
                        override fun onFinish() {
                        }

                        override fun onTick(millisUntilFinished: Long) {

                            Log.v(
                                    "CountDownTimer8989", "${resources.configuration.orientation}***" +
                                    "${this@KHBWaitActivity.windowManager.defaultDisplay.rotation}"
                            )
                            // Only ROTATION_0 counts as portrait. A display turned 90, 180 or 270
                            // degrees gets the landscape config.
                            val videoConfig = if (this@KHBWaitActivity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
                                VideoUtils.getInstance().RS720//竖屏
                            } else {
                                VideoUtils.getInstance().RSL720//横屏
                            }
                            app?.changeScreenResolution(videoConfig)

                        }

                    }
                    timerShare?.start()//开启屏幕方向检测定时器
                }
            }
            SELECT_FILE_REQUEST_CODE -> {
                // The file callback receives a one-element array when a file was picked, or null
                // otherwise.
                val uriResult = data?.data
                if (uriResult != null) {
                    mFilePathCallback?.onReceiveValue(arrayOf(uriResult))
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                }
                // Cleared so the same callback is never answered twice.
                mFilePathCallback = null
            }

        }
    }

    override fun onBackPressed() {
        //文件上传适配
        if (mVideoModeManager?.isUpload() == true) {
            mVideoModeManager?.closeUpload()
            return
        }
        if (!isDestroyed) {
            // A host gets separate leave and end choices, and a participant gets only leave. Every
            // choice clears the focus and selected video before closing the screen.
            exitDialog = if (ConfRoom.getInstance().seltIsHost()) {
                DiaUtils.getInstance().showExitConfConfirm(
                        this@KHBWaitActivity,
                        resources.getString(R.string.cancel),
                        resources.getString(R.string.leave_meeting),
                        resources.getString(R.string.end_meeting),
                        null,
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
                                // Ending the meeting sends endRoom to all peers before this screen
                                // closes.
                                MsgSendTransferStation.getInstance().endRoom()
                                finish()
                            }
                        }
                )
            } else {
                DiaUtils.getInstance().showExitConfConfirm(
                        this@KHBWaitActivity,
                        resources.getString(R.string.cancel),
                        "",
                        resources.getString(R.string.leave_meeting),
                        null,
                        null,
                        object : OnBtnClickL {
                            override fun onBtnClick(dialog: Dialog?) {
                                ConfRoom.getInstance().focusVideoInfo = null
                                ConfRoom.getInstance().selectVideoInfo = null
                                finish()
                            }
                        }
                )
            }
            exitDialog?.show()
        }
    }

    /**
     * 重连处理
     */
    private fun onReconnectDeal() {
        // Closes the mode-specific dialog, drops both local producers so they are created again,
        // and clears the share state and lists. The menu then goes back to portrait with the
        // current camera and mic state.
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


    fun showStateView(content: String) {
        // Shows the overlay with the given text and hides the menu, the same way
        // toolVisibilityAction does when it hides.
        findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvFullStateShow).text = content
        findViewById<RelativeLayout>(R.id.rlFullStateShow)
            .setOnClickListener(stateViewClickListener())
        khbMenuManager.hintMenu()
        findViewById<View>(R.id.bottomView).visibility = View.GONE
        onShowState(false)
    }

    /**
     * Keeps the video and subtitle managers in step with whether the tool menu is visible.
     */
    private fun onShowState(isShow: Boolean) {
        mVideoModeManager!!.setToolMenuState(isShow)
        khbSubtitleManager.setToolMenuState(isShow)
    }

    /**
     * Sends an asynchronous GET to the record/start endpoint on the configured docServer. The
     * media server, room and peer are passed as query parameters, and the peer id is also used as
     * the display name.
     */
    fun client(peerId: String, roomId: String) {
        val jsonObject = JSONObject()
        //获取client对象
        val clientBuild = OkHttpClient.Builder()
        val mediaType = MediaType.parse("application/json")
        var client = clientBuild.build()

        val requestBody: RequestBody = RequestBody.create(mediaType, jsonObject.toString());
        val request = Request.Builder()

        request.url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        System.out.println("————成功 ${ConfRoom.getInstance().confConfig?.docServer}/api/record/start?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId&displayName=$peerId")
        request.addHeader("Content-Type", "application/json").get()
        val call = client.newCall(request.build())
        // enqueue returns at once. The response is handled on an OkHttp worker thread by
        // clientCallback.
        call.enqueue(clientCallback())

    }

    fun clientStop(peerId: String, roomId: String) {
        val jsonObject = JSONObject()
        val mediaType = MediaType.parse("application/json")
        val requestBody: RequestBody = RequestBody.create(mediaType, jsonObject.toString());

        val build = OkHttpClient.Builder()

        val request = Request.Builder()

        var client = build.build()

        // Same request as client, but against record/stop and without a display name. The result
        // goes to clientStopCallback.
        request.url("${ConfRoom.getInstance().confConfig?.docServer}/api/record/stop?url=${ConfRoom.getInstance().confConfig?.server}&rooms=$roomId&peers=$peerId")
        request.addHeader("Content-Type", "application/json").get()
        val call = client.newCall(request.build())
        call.enqueue(clientStopCallback())


    }

    companion object {
        /**
         * Static fields, so there is one delayed handler per process rather than one per activity
         * instance.
         */
        private var mDelayedHandler: Handler? = null
        private var mFinishMeet: Handler? = null
        /**
         * Request codes that onActivityResult uses to tell the screen-capture result from the
         * file-picker result.
         */
        private const val CAPTURE_PERMISSION_REQUEST_CODE = 1
        var SELECT_FILE_REQUEST_CODE = 2
        //等待会议室参数
        @JvmField  val KHB_CONF_CONFIG = "KHB_CONF_CONFIG"
        /**
         * KHB_CONF_CONFIG and KHB_CONF_FUNCTION_CONFIG are the intent extra keys that initData
         * reads as Parcelables.
         */
        @JvmField  val KHB_CONF_FUNCTION_CONFIG = "KHB_CONF_FUNCTION_CONFIG"

        @JvmField  val SERVER = "SERVER"
        @JvmField  val ROOM_ID = "ROOM_ID"
        @JvmField  val PEER_ID = "  "
        @JvmField  val CAMERA = "CAMERA"
        @JvmField  val MIC = "MIC"

        @JvmField  val BACK_FRONT = "BACK_FRONT"
        @JvmField  val NICKNAME = "NICKNAME"
        @JvmField  val USER_ID = "USER_ID"
        //延迟时间
        const val DELAYED_TIME = 5000L
    }
}
