/*
 * Combines a socket.io signalling connection with a Roomv32 media room behind one Android facade.
 * Callers set server, room, peer id and profile values, then join() builds the URL and connects;
 * on each connect, joinRoom() joins the room, registers existing peers, opens camera and
 * microphone, and produces the enabled tracks. The room's "request" and "notify" events are
 * emitted on the socket, and the socket's "request" and "notification" events are fed back into
 * the room. Peers, producers and consumers are kept in mPeers and reported to ActivityListener,
 * while chat and data messages pass through RxBus and the transfer stations.
 */
package com.fenronix.khbuilib.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.PeerAppData
import com.fenronix.media.PeerDevice
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener
import com.fenronix.media.app.listener.KHBAck
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.listener.NetworkStateListener
import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.app.utils.AppRTCAudioManager
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.handlers.webRtc.AudioFileExtension
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.handlers.webRtc.EglUtil
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.utils.Utils
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils
import com.fenronix.media.v3.CodecOptions
import com.fenronix.media.v3.RtpEncoding
import com.google.gson.JsonObject
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.util.Date
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.audio.JavaAudioDeviceModule
import v3.Roomv32

/**
 * Holds all session state for one connection. The init block already creates the audio manager and
 * registers the room and RxBus listeners, so an instance reacts to events as soon as it is built.
 * The context passed in is used for permission checks and screen orientation; the audio manager
 * gets its application context.
 */
class Appv32(val context: Context) {
    private val TAG = "Appv32"
    private val logger = Logger(TAG)
    /**
     * join() requires server and roomId to be non-empty; otherwise it logs an error and returns
     * without connecting. userID only appears in the fallback peer id inside createSocketUrl.
     */
    private var server: String? = null
    private var roomId: String? = null
    private var userID: String? = null
    private var imAccount:String?=null

    // Requests sent by the server are handed to the local room
    private fun  receiveRequest(args: Array<out Any?>) {
        // Server requests are dropped until the room reports joined, so anything arriving between
        // socket connect and the end of roomObj.join is ignored.
        if (!roomObj.joined()) return
        // The first socket argument must be a JSONObject; any other payload throws
        // ClassCastException inside the socket callback.
        val request = args[0] as JSONObject
        logger.debug("New request came from server: $request")
        // The room answers asynchronously. Only a result that is a Consumer, meaning a remote
        // track the server offers, is passed to handleConsumer so it is attached to its peer and
        // reported through onAddContent; other results are discarded and errors are only logged.
        roomObj.receiveRequest(request).subscribe({ if (it is com.fenronix.media.Consumer) handleConsumer(it) }, { logger.error("request: ${it.message}") })
    }

    /**
     * Registered for the socket's "notification" event in createSocket. Server notifications are
     * passed to the room only once it has joined.
     */
    inner class NotificationListener : Emitter.Listener {
        override fun call(vararg args: Any?) {
            if (!roomObj.joined()) return
            val notification = args[0]
            val notificationObj = notification as JSONObject
            logger.debug("New notification came from server: $notificationObj")
            // The empty error handler keeps a failing notification from reaching RxJava's global
            // error handler, which would otherwise receive an OnErrorNotImplementedException.
            roomObj.receiveNotification(notificationObj).subscribe({}, {})
        }
    }

    /**
     * Created in init and set to null by exit(false), so after leave() every method that reads it
     * through a safe call returns null or false.
     */
    private var audioManager: AppRTCAudioManager? = null

    /**
     * Uses the application context rather than the given context, which may be an Activity. The
     * manager is started at once, and each device change is routed through
     * onAudioManagerDevicesChanged to KHBDevicesListener.
     */
    private fun createAudioManager(){
        val _context: Context = context.applicationContext
        audioManager = AppRTCAudioManager.create(_context)
        Log.d(TAG,"Starting the audio manager...")
        audioManager?.start(object :AppRTCAudioManager.AudioManagerEvents{
            override fun onAudioDeviceChanged(
                selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
                availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>
            ) {
                onAudioManagerDevicesChanged(selectedAudioDevice,availableAudioDevices)
            }
        })
    }
    private fun onAudioManagerDevicesChanged(
        device: AppRTCAudioManager.AudioDevice?,
        availableDevices: Set<AppRTCAudioManager.AudioDevice>
    ) {
        Log.d(TAG,"onAudioManagerDevicesChanged: $availableDevices, selected: $device")
        // Device changes that happen before setOnKHBDevicesListener is called are only logged, not
        // delivered.
        kHBDevicesListener?.onAudioDevicesChanged(device,availableDevices)
    }

    /**
     * 获取当前扬声器或耳机
     */
    fun getCurrentDevices(): AppRTCAudioManager.AudioDevice? {
        // Returns null once leave() has stopped and cleared the audio manager.
        return audioManager?.getSelectedAudioDevice()
    }

    /**
     * 设置扬声器或耳机
     */
    private var isSpeakerphoneOn = true
    /**
     * The requested value is always stored, so getSpeakerphoneOn reports it. It is applied to the
     * audio manager only while the speakerphone is the selected device, and only then does the
     * method return true. For example, with a headset selected, setSpeakerphoneOn(false) records
     * false, changes nothing and returns false.
     */
    fun setSpeakerphoneOn(on:Boolean):Boolean{
        isSpeakerphoneOn = on
        if(getCurrentDevices() == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE){
            audioManager?.setSpeakerphoneOn(on)
            return true
        }
        return false
    }

    /**
     * 获取扬声器是否打开
     */
    fun getSpeakerphoneOn():Boolean{
        // Reports the last requested value, not the routing the audio manager is actually using.
        return isSpeakerphoneOn
    }
    /**
     * 获取前次保存的扬声器或耳机
     */
    private fun getSavedIsSpeakerPhoneOn():Boolean{
        // Falls back to false when there is no audio manager, for example after leave().
        return audioManager?.getSavedIsSpeakerPhoneOn()
            ?: false
    }
    /**
     * Attached to the socket's "request" event at the end of createSocket; it only delegates to
     * receiveRequest.
     */
    inner class CreateSocketRequestListener : Emitter.Listener{
        override fun call(vararg args: Any?) {
            receiveRequest(args)
        }
    }

    /**
     * Built by createSocketUrl in join() and then passed to createSocket as the socket host.
     */
    private var url:String? = null

    /**
     * The same value is used as the URL's peerId query parameter, the LPeer id and the id passed
     * to roomObj.join. It stays an empty string unless peerID() is called before join().
     */
    private var peerId = ""
    fun peerID(peerID:String){
        peerId = peerID
    }

    private var nickname:String? = null
    private var isBack = false
    /**
     * Passed as the facingMode constraint when the camera or screen capture is opened, and flipped
     * by switchCamera.
     */
    private var faceMode = "user"
    fun imAccount(imAccount:String){
        this.imAccount = imAccount
    }
    fun userID(userID:String){
        this.userID = userID
    }

    fun nickname(nickname:String){
        this.nickname = nickname
    }

    fun room(roomId:String){
        this.roomId = roomId
    }

    fun server(server:String){
        this.server = server
    }

    /**
     * Copied into PeerAppData.isOwner and the "isOwner" entry of the join data by joinRoom.
     */
    private var isOW = false
    fun isOW(isOW:Boolean){
        this.isOW = isOW
    }

    /**
     * Only affects streams opened afterwards, because faceMode is read when startCameraRx builds
     * its constraints.
     */
    fun initMedia(isBack:Boolean){
        this.isBack = isBack
        faceMode = if (isBack) ENVIRONMENT_FACINGMODE else USER_FACINGMODE
    }


    /**
     * Connecting is asynchronous: this only validates, builds the URL, creates the socket and
     * starts the connection. The actual room join happens in the EVENT_CONNECT handler, which
     * calls joinRoom on every connect.
     */
    fun join() {
        if(server.isNullOrEmpty()){
            logger.error("请设置服务器地址！")
            return
        }
        if(roomId.isNullOrEmpty()){
            logger.error("请填写房间ID！")
            return
        }
        createSocketUrl(peerId)
        // url is non-null here because createSocketUrl assigned it on the previous line.
        createSocket(url!!)
        socket!!.connect()
    }

    private fun createSocketUrl(peerId: String?){
        // The userID plus random-number fallback applies only when the argument is null; a
        // non-null empty string is used as it is.
        this.url = "$server/?peerId=${peerId ?: "$userID-${Utils.randomNumber()}"}&roomId=$roomId"
    }

    private val okHttpClient: OkHttpClient by lazy {
        val okHttpClient = OkHttpClient.Builder().build()
        okHttpClient
    }


    //-----Start extras-----//
    private var mAllPeerAppData = HashMap<String, Any?>()

    //额外的PeerAppData
    fun setExtrasPeerAppData(key: String, value: Any) {
        // Reserved keys that joinRoom fills are refused, as is any key starting with "skey". For
        // example, ("skeyA", 1) is ignored while ("role", "x") is stored. "imAccount" is not
        // refused here, but joinRoom overwrites it.
        if (key == "displayName") return
        if (key == "isOwner") return
        if (key == "audioList") return
        if (key == "videoList") return
        if (key == "host") return
        if (key == "share") return
        if (key == "device") return
        if (key.startsWith("skey")) return
        // Read when the socket connects, so an extra set after joining reaches the server only on
        // the next joinRoom, for example after a reconnect.
        mAllPeerAppData[key] = value
    }



    //-----End extras-----//

    //-----Start socket event-----//
    enum class EVENT {
        /**
         * The enum names double as the event_type strings matched in initObserve and as the names
         * passed to NetworkStateListener.onNetwork.
         */
        EVENT_CONNECT,
        EVENT_DISCONNECT,
        EVENT_RECONNECT,
        EVENT_CONNECT_ERROR,
        EVENT_CONNECT_TIMEOUT,
        EVENT_RECONNECT_FAILED,
        EVENT_CONNECTING,
        EVENT_RECONNECTING
    }
    //-----End socket event-----//
    internal var socket: Socket? = null
    internal var isConsume = true //是否拉流
    /**
     * produceA and produceV make produceAudio and produceVideo return early once a track has been
     * produced; stopProduce and exit reset them. They are set only in the success callbacks, so a
     * failed produce can be tried again.
     */
    private var produceA = false
    private var produceV = false
    /**
     * Set true by disconnectVoice and false by connectVoice.
     */
    internal var mIsDisconnectAudio = false
    private var isInitLocalMedia = false
    private val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
    private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
    private val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
    private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"

    /**
     * Constraint keys used by startCameraRx and startScreenRx; the values are passed as strings.
     */
    private val MINI_WIDTH = "minWidth"
    private val MINI_HEIGHT = "minHeight"
    private val MINI_FRAMERATE = "minFrameRate"

    private val ENVIRONMENT_FACINGMODE = "environment"
    private val USER_FACINGMODE = "user"
    //Our local peer
    internal var mlPeer: LPeer? = null

    /**
     * Read by startCameraRx when the camera opens. If it is null, the constraint values become the
     * string "null", because toString is called on the null result.
     */
    private var videoConfig: VideoConfig? = null

    //peerID - peer
    private val mPeers: HashMap<String, IUser> by lazy{ HashMap<String, IUser>() }

    /**
     * One camera and microphone stream shared by initLocalMedia, produceAudio, produceVideo and
     * joinRoom. It is reused when present, so the camera opens once, and stopProduce and exit
     * clear it after stopping its tracks.
     */
    private var mMediaStream:MediaStream? = null
    private var isCameraOpen:Boolean = false

    //视频
    private var videoTrackId = ""
    /**
     * Set by startScreen and cleared by stopScreen; a non-empty value means a screen-capture track
     * is live.
     */
    internal var screenVideoTrackId = ""

    //音频
    private var audioTrackId = ""

    /**
     * Set through isProduce() and read by joinRoom. Only the enabled kinds are produced at join,
     * and when both are false no stream is opened at all.
     */
    private var isProduceAudio = true
    private var isProduceVideo = true

    /**
     * Lazy, so the id embeds mlPeer's id only if joinRoom has already created mlPeer at first
     * access; otherwise the id stays "android-audio-null". A matching id is advertised in the join
     * audioList.
     */
    private val mAudioAppData by lazy {
        ConsumerAppData(
            "android-audio-${mlPeer?.id}",
            "android-audio",
            false,
            false,
            false,
            "mic"
        )
    }

    /**
     * Same timing rule as mAudioAppData; the id matches the PeerDevice that joinRoom adds to
     * videoList.
     */
    private val mVideoAppData by lazy {
        ConsumerAppData(
            "android-video-${mlPeer?.id}",
            "android-video",
            false,
            false,
            false,
            "webcam"
        )
    }

    private val mScreenAudioAppData by lazy {
        ConsumerAppData(
            "android-audio-${mlPeer?.id}",
            "android-audio",
            false,
            false,
            false,
            "mic"
        )
    }

    /**
     * App data for the screen-share producer in startScreen; its source is "screen" rather than
     * "webcam".
     */
    internal val mScreenVideoAppData by lazy {
        ConsumerAppData(
            "android-video-screen-${mlPeer?.id}",
            "android-video-screen",
            false,
            false,
            false,
            "screen"
        )
    }
    private var videoWidth = "640"
    private var videoHeight = "360"
    private var frameRate = "20"

    /**
     * Resolved on first use through _getWebRTCModule, which returns the shared module built with
     * the library's app context.
     */
    private val mCLVideoModule: CLVideoModule by lazy { _getWebRTCModule() }

    /**
     * One Roomv32 for the whole life of this object; leave() calls roomObj.leave() but does not
     * replace the instance.
     */
    private val roomObj: Roomv32 by lazy { Roomv32() }

    /**
     * Listeners are registered before any join so that no room event is missed. The order is:
     * audio manager first, then room events, then the RxBus observers.
     */
    init {
        createAudioManager()
        // Fires for peers that join after us; peers already present arrive in the join result and
        // are handled in joinRoom.
        roomObj.on("newpeer") { args: Array<Any?> ->
            val newPeer = args[0] as Peer
            logger.debug("A new Peer joined the Room: ${newPeer.id}")
            handlePeer(newPeer)
        }
        roomObj?.on("activeSpeaker") { args: Array<Any?> ->
            logger.debug("New active-speaker from server: ${args[0]}")
            // The first argument is cast to String and passed unchanged to the listener.
            activityListener?.onActiveSpeaker(args[0] as String)
        }
        // Requests of the local room are forwarded to the server
        roomObj.on("request") { args: Array<Any?> ->
            val request = JSONObject(JSONUtils.getInstance().toJson(args[0]))
            logger.debug("New request from local room: $request")
            @Suppress("UNCHECKED_CAST") val callback = args[1] as (String) -> Unit
            @Suppress("UNCHECKED_CAST") val errback = args[2] as (Throwable) -> Unit
            socket?.emit("request", request, Ack { answer ->
                val error = answer.getOrNull(0)
                // A JSONObject in the first ack slot is treated as an error, and its "msg" becomes
                // the exception message; otherwise the second slot goes to callback as a string.
                // For example, the ack [null, {"id":"x"}] calls callback("{\"id\":\"x\"}").
                if (error is JSONObject) errback(Exception(error.optString("msg"))) else callback(answer.getOrNull(1).toString())
            })
        }
        roomObj.on("notify"){args :Array<Any?> ->
            val notify = args[0]
            val str = JSONUtils.getInstance().toJson(notify)
            val notifyJSON = JSONObject(str)
            logger.debug("New notification from local room: $notifyJSON")
            // Notifications are emitted without an Ack, so the room gets no confirmation.
            socket!!.emit("notification", notifyJSON)
        }

        //observer
        initObserve()

        mAllPeerAppData = HashMap<String, Any?>()

        isSpeakerphoneOn = true
    }

    /**
     * Takes effect only when the camera is next opened, by join or by initLocalMedia. For a stream
     * that is already running, use changeResolution.
     */
    fun setVideoConfig(videoConfig: VideoConfig) {
        this.videoConfig = videoConfig
    }

    /**
     * Handles SocketEventData posted on RxBus. Types that are not EVENT names are sent to the
     * server; EVENT names trigger the same reactions as the socket handlers in createSocket. The
     * subscription is tied to this object, so RxBus.unRegister(this) in exit(false) disposes it.
     */
    private fun initObserve() {
        val observable = RxBus.rxBus.ofType(SocketEventData::class.java)
        val disposable = observable.subscribe(object : Consumer<SocketEventData>{
            override fun accept(socketEvent: SocketEventData?) {
                // messages of MsgSendTransferStation go to the server under their event name
                if (socketEvent != null && EVENT.values().none { it.name == socketEvent.event_type }) {
                    // The Ack only logs, so the poster of the event gets no reply; nothing is sent
                    // when the socket is null.
                    socket?.emit(socketEvent.event_type, socketEvent.data, Ack { logger.debug("${socketEvent.event_type} ack") })
                    return
                }
                // Matching is by enum name. For example, event_type "EVENT_CONNECT" runs joinRoom,
                // while "EVENT_RECONNECT" only notifies the network listener.
                when(EVENT.values().firstOrNull { it.name == socketEvent?.event_type } ?: return){
                    EVENT.EVENT_CONNECT -> {
                        // Running joinRoom on every connect means each reconnect joins the room
                        // again with freshly built app data.
                        joinRoom()
                        networkStateListener?.onNetwork(EVENT.EVENT_CONNECT.name , null)
                        // The history reply arrives on the socket's "server-history" event, which
                        // createSocket forwards only while the room is joined.
                        MsgSendTransferStation.getInstance().serverHistory()
                    }
                    EVENT.EVENT_DISCONNECT -> {
                        try {
                            // exit(true) stops local media and leaves the room but keeps the
                            // socket, listeners, bus subscriptions and audio manager, so the
                            // session can reconnect. Exceptions are swallowed so the network
                            // listener is still told.
                            exit(true)
                        }catch (e : Exception){

                        }
                        networkStateListener?.onNetwork(EVENT.EVENT_DISCONNECT.name , null)
                    }
                    EVENT.EVENT_RECONNECT -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_RECONNECT.name , null)
                    }
                    EVENT.EVENT_CONNECT_ERROR -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_CONNECT_ERROR.name , null)
                    }
                    EVENT.EVENT_CONNECT_TIMEOUT -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_CONNECT_TIMEOUT.name , null)
                    }
                    EVENT.EVENT_RECONNECT_FAILED -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_RECONNECT_FAILED.name , null)
                    }
                    EVENT.EVENT_CONNECTING -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_CONNECTING.name , null)
                    }
                    EVENT.EVENT_RECONNECTING -> {
                        networkStateListener?.onNetwork(EVENT.EVENT_RECONNECTING.name , null)
                    }
                }
            }
        })
        // Tying the disposable to this object lets exit(false) dispose it through
        // RxBus.unRegister(this).
        disposable.registerInBus(this)

        initMsgObsverble()
    }
    /**
     * Receives chat events on the main thread, plus pub-msg, peer-data-changed and del-msg
     * payloads straight from socket callbacks without a thread switch.
     */
    private   var onMsgEvenDataListener: OnMsgEvenDataListener? = null

    /**
     * 发送聊天消息
     */
    fun sendChatMessage(msg:ChatMessage, toPid: String?){
        // Sending is delegated to MsgSendTransferStation; no join state is checked here.
        MsgSendTransferStation.getInstance().sendChatMessage(msg, toPid)
    }

    /**
     * 设置消息监听
     */
    fun setOnMessageListener(listener: OnMsgEvenDataListener){
        // Replaces any earlier listener. exit() does not clear it.
        this.onMsgEvenDataListener = listener
    }

    /**
     * Each call adds another RxBus subscription, so calling it beyond the one call from
     * initObserve delivers every chat event more than once.
     */
    fun initMsgObsverble(){
        val observable = RxBus.rxBus
            .ofType(ChatEventData::class.java)
        // Switching to the main thread lets the listener touch views directly.
        val initMsgDisposable =  observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<ChatEventData>{
                override fun accept(chatEvent: ChatEventData) {
                    logger.debug("AppChatEventData onMsgEvenDataListener = " +
                            onMsgEvenDataListener.toString() + "  chatEvent = " + chatEvent)
                    onMsgEvenDataListener?.onChatEven(chatEvent)

                }
            })
        initMsgDisposable.registerInBus(this)
    }

    /**
     * 发布/广播消息
     * save: 0 表示 ‘’不保存‘’ ，数据存储在内存中，新参会者无法再获取数据
     *        1 表示 保存，数据存储在数据库中，新参会者可以获取数据
     */
    fun sendPubMsg(msgId: String, msgName: String, save: Int = 0, to:String, data:JSONObject, response: KHBAck){
                // Before the room has joined, nothing is sent and response is never called.
                // Example: sendPubMsg("m1", "note", 1, "_all_", body, ack) emits
                // {"id":"m1","save":1,"to":"_all_","name":"note","body":body}.
                if(roomObj.joined()){
                    val jsonObject = JSONObject()
                    jsonObject.put("id", msgId)
                    jsonObject.put("save", save)
                    jsonObject.put("to", to)
                    jsonObject.put("name", msgName)
                    jsonObject.put("body", data)
                    // response receives the raw ack arguments from the server unchanged.
                    socket?.emit("pub-msg", jsonObject, Ack { response.call(it) })
                }
    }


    /**
     * 删除消息
     * msgId: 之前保存的消息id
     */
    fun delMsg( msgId : String, to:String, response: KHBAck){
        // As with sendPubMsg, nothing is sent and response is never called until the room has
        // joined.
        if(roomObj.joined()){
            val jsonObject = JSONObject()
            jsonObject.put("id", msgId)
            jsonObject.put("to", to)
            socket?.emit("del-msg", jsonObject, Ack { response.call(it) })
        }
    }


    /**
     * 设置peerData
     * to:所属房间 room, 不加一定为 "_all_"
     * target: 该peerId
     * data 可以是任意值
     */
    fun sendSetPeerData(peerId: String, to : String?, data: JSONObject, response: KHBAck){
        // The request is sent only after the room has joined; otherwise response is never called.
        if(roomObj.joined()){
            // When the target is the local peer, its app data JSON is updated before sending, so
            // local reads see the new values at once. Remote peers' copies are updated by the
            // "peer-data-changed" handler. The local peer must already be in mPeers, which
            // joinRoom ensures.
            if(this.peerId == peerId){
                val user: IUser? = mPeers[peerId]
                val keys = data.keys()
                while (keys.hasNext()){
                    val key = keys.next()
                    if(key is String){
                        user!!.getAppDataJson()?.put(key,data.get(key))
                    }
                }
            }
            val jsonObject = JSONObject()
            // A null or empty to becomes "_all_".
            jsonObject.put("to", if(to.isNullOrEmpty()) "_all_" else to)
            jsonObject.put("target", peerId)
            jsonObject.put("data", data)
            logger.debug("sendSetPeerData $jsonObject")
            socket?.emit("set-peer-data", jsonObject, Ack {
                logger.debug("sendSetPeerData it = $it")
                response.call(it)
            })
        }
    }

    /**
     * 设置ProducerData
     * to:所属房间 room
     * target: peerId
     * producerId ：对应的id
     * data =  可以是任意值
     */
    private fun sendSetProducerData(localPeerId:String , to : String , producerId : String , data : JSONObject ,response: KHBAck){
        // Same join-state rule as the other send methods; producerId identifies which producer of
        // localPeerId the data belongs to.
        if(roomObj.joined()){
            val jsonObject = JSONObject()
            jsonObject.put("to", to)
            jsonObject.put("target", localPeerId)
            jsonObject.put("producerId", producerId)
            jsonObject.put("data", data)
            socket?.emit("set-producer-data", jsonObject, Ack { response.call(it) })
        }
    }

    /**
     * 设置获取语音数据回调
     * @param callback 回调接口
     */
    fun setSamplesReadyCallback(callback: JavaAudioDeviceModule.SamplesReadyCallback) {
        // Must be set before the module's audio device is created to see samples; this is
        // delegated entirely to CLVideoModule.
        mCLVideoModule.setSamplesReadyCallback(callback)
    }
    /**
     * 开启录音
     * @param filePath 语音保存地址
     * @param fileName 文件名
     * @param extension 扩展名
     * @param khbAudioRecordCallback 录音回调接口
     * @return 开启结果
     */
    fun startRecordAudio(filePath:String, fileName : String,extension: AudioFileExtension ,  khbAudioRecordCallback: KHBAudioRecordCallback) : Boolean {
        // Returns false without starting when the room has not joined.
        if(roomObj.joined()) {
           return mCLVideoModule.startSaveRecordAudio(filePath, fileName ,extension,khbAudioRecordCallback)
        }
        return false
    }



    /**
     * 结束录音
     * @param isSave true 表示保存 false 表示放弃
     */
    fun stopRecordAudio(isSave: Boolean){
        if(roomObj.joined()) {
            // Does nothing when the room has not joined, so a recording started earlier is not
            // stopped or saved after leaving.
            mCLVideoModule.stopSaveRecordAudio(isSave)
        }
    }

    /**
     * 断开语音：关闭本地和远端的音频轨道
     */
    fun disconnectVoice(){
        // Tracks are disabled rather than paused, so producers and consumers stay open and the
        // server still treats them as active.
        mIsDisconnectAudio = true
        val audioProducers = roomObj.get_producers().filter { it.value.kind() == "audio" }
        for (producer in audioProducers.values){
            producer.enableTrack(false)
        }
        val audioConsumers = roomObj.get_consumers().filter { it.value.kind == "audio" }
        for (consumer in audioConsumers.values){
            consumer.enableTrack(false)
        }
    }

    /**
     * 恢复语音：未暂停的远端音频才重新打开
     */
    fun connectVoice(){
        mIsDisconnectAudio = false
        val audioProducers = roomObj.get_producers().filter { it.value.kind() == "audio" }
        for (producer in audioProducers.values){
            producer.enableTrack(true)
        }
        val audioConsumers = roomObj.get_consumers().filter { it.value.kind == "audio" }
        for (consumer in audioConsumers.values){
            // Consumers that are paused, for example by sound(false) or by the remote side, stay
            // disabled, so reconnecting voice does not override a pause.
            if(!consumer.paused()){
                consumer.enableTrack(true)
            }
        }
    }

    //获取web组件
    private fun _getWebRTCModule(): CLVideoModule {
        // Returns the shared module built with the library's app context, not this object's
        // context.
        return CLVideoModule.getInstance(KHBLib.getInstance().getAppContext())
    }

    /**
     * exit(false) clears activityListener and networkStateListener; kHBDevicesListener is kept.
     */
    private var activityListener: ActivityListener? = null
    private var networkStateListener: NetworkStateListener? = null
    private var kHBDevicesListener: KHBDevicesListener? = null

    /**
     * 设置监听器
     * @param activityListener 监听器
     */
    fun setOnActivityListener(activityListener: ActivityListener):Appv32{
        this.activityListener = activityListener
        return this
    }

    /**
     * 设置Netword监听器
     * @param networkStateListener 监听器
     */
    fun setOnNetwrokStateListener(networkStateListener: NetworkStateListener):Appv32{
        this.networkStateListener = networkStateListener
        return this
    }

    /**
     * 扬声器或耳机设置监听器
     * @param kHBDevicesListener 监听器
     */
    fun setOnKHBDevicesListener(kHBDevicesListener: KHBDevicesListener):Appv32{
        this.kHBDevicesListener = kHBDevicesListener
        return this
    }

    /**
     * Full teardown. Afterwards the RxBus subscriptions made in init are disposed and not
     * recreated for this instance.
     */
    fun leave() {
        exit(false)
    }

    /**
     * With true, as on a socket disconnect, only media and the room are released. With false, the
     * bus subscriptions, listeners, socket and audio manager are also torn down. EglUtil.release
     * runs in both cases.
     */
    private fun exit(isDisnnect:Boolean) {
        // Cleared so that the next join produces audio and video again.
        produceA = false
        produceV = false
        try {
            if(mlPeer != null && mMediaStream != null){
                val mediaStream = mMediaStream!!
                val vId = mediaStream.videoTracks[0].id()
                val aId = mediaStream.audioTracks[0].id()
                mCLVideoModule.mediaStreamTrackStop(vId)
                mCLVideoModule.mediaStreamTrackStop(aId)
                mMediaStream = null
            }
            // The room is left even when no local stream was opened.
            roomObj.leave()
            mMediaStream = null//释放内存
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // In a finally block, so teardown runs even if stopping tracks or leaving the room
            // throws.
            if(!isDisnnect){
                RxBus.unRegister(this)
                activityListener = null
                networkStateListener = null
                socket?.disconnect()
                socket?.close()

                audioManager?.stop()
                audioManager = null
            }
        }
        EglUtil.release()
    }

    /**
     * 变更分辨率
     * @param videoConfig 分辨率设置
     */
    fun changeResolution(videoConfig: VideoConfig?) {
        // A null config is ignored; otherwise the running camera capture is reconfigured.
        if(videoConfig == null) return
        mCLVideoModule.changeResolution(videoConfig)
    }
    /**
     * 变更录屏的分辨率
     * @param videoConfig 分辨率设置
     */
    fun changeScreenResolution(videoConfig: VideoConfig?) {
        if(videoConfig == null) return
        mCLVideoModule.changeScreenResolution(videoConfig)
    }
    /**
     * 调整镜头焦距
     * @param zoom 焦距值(1~10)
     */
    fun changeZoom(zoom:Int){
        // Accepts 1 to 10 inclusive; for example 0 or 11 is ignored.
        if (zoom < 1 || zoom > 10) return
        mCLVideoModule.changeZoom(zoom)
    }
    /**
     * 开始屏幕分享
     */
    fun startScreen(screenIntent: Intent){
        // Wrapping in flatMap turns exceptions from picking the config or starting capture into
        // the error handler below. Landscape orientation picks RSL720 and any other orientation
        // picks RS720.
        Observable.just(Unit).flatMap {

            val config = if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                VideoUtils.getInstance().RSL720
            }else{
                VideoUtils.getInstance().RS720
            }
            startScreenRx(screenIntent,config)
        }.subscribe({ mediaStream: MediaStream ->
            val track = mediaStream.videoTracks[0]
            if(track == null){
                logger.error("正在发布屏幕出错:Video is empty")
                return@subscribe
            }
            // Stored so stopScreen can stop this capture track by id.
            screenVideoTrackId = track.id()
            // Produced unpaused with the screen encodings and mScreenVideoAppData, separately from
            // the camera producer.
            roomObj?.produce(track as MediaStreamTrack,
                mScreenEncodings, CodecOptions(null,null,null,null,1000,null,null),
                mScreenVideoAppData, false)
                ?.subscribe({
                    val producer = it as Producer
                    val mediaStreamTrack = producer.track ?: return@subscribe
                    mediaStreamTrack.setEnabled(true)
                    // The peer id is set before handleProducer so it can find the LPeer in mPeers
                    // and attach the producer.
                    producer.peerId = mlPeer?.id?:""
                    handleProducer(producer)
                }, { it.printStackTrace() })
        }, {
            logger.error("media send ${it.message}")
        })
    }

    /**
     * 停止录屏
     */
    fun stopScreen(){
        // Only the capture track is stopped; no producer is closed here.
        if(screenVideoTrackId.length > 0){
            mCLVideoModule.mediaStreamTrackStop(screenVideoTrackId)
            screenVideoTrackId = ""
        }
    }

    fun isInitLocalMedia(isInit:Boolean){
        this.isInitLocalMedia = isInit
    }

    /**
     * Read by joinRoom, so it must be called before the socket connects to affect what is produced
     * at join.
     */
    fun isProduce(openCamera: Boolean, openMic: Boolean){
        isProduceVideo = openCamera
        isProduceAudio = openMic
    }

    /**
     * The broadcast flags are written into the app data used by the next audio and video
     * producers; then both kinds are produced, opening the camera if there is no stream yet.
     */
    fun initLocalMedia(isAudioBroadcast: Boolean, isVideoBroadcast: Boolean, isVideoPause: Boolean = false, isAudioPause: Boolean = false) {
        mAudioAppData.broadcast = isAudioBroadcast
        mVideoAppData.broadcast = isVideoBroadcast
        initLocalMedia(isVideoPause, isAudioPause)
    }

    private fun initLocalMedia(isVideoPause: Boolean = false, isAudioPause: Boolean = false) {
        // An existing stream is reused. Otherwise the camera is opened, both tracks start disabled
        // and the stream is stored; each produce success callback re-enables only its own track.
        mMediaStream?.let {
            produceAudio(it, isAudioPause)
            produceVideo(it, isVideoPause)
        } ?: openCameraRx().subscribe({
            val videoTrack = it.videoTracks[0]
            val audioTrack = it.audioTracks[0]
            videoTrackId = videoTrack.id()
            audioTrackId = audioTrack.id()
            videoTrack.setEnabled(false)
            audioTrack.setEnabled(false)
            mMediaStream = it
            produceAudio(it, isAudioPause)
            produceVideo(it, isVideoPause)
        },{ it.printStackTrace() })
    }


    /**
     * With no nickname, the display name is "Android手机端" followed by the current time in
     * milliseconds.
     */
    private fun getNickname():String{
        return nickname.isNullOrEmpty().let {
            if(it) "Android手机端${Date().time}" else nickname
        }.toString()
    }

    /**
     * Runs on every socket connect. It builds a new LPeer and PeerAppData, writes the reserved
     * keys into mAllPeerAppData, joins the room and then runs the media chain.
     */
    private fun joinRoom() {
        mlPeer = LPeer(peerId, nickname)
        val appData = PeerAppData()
        appData.isOwner = isOW
        appData.displayName = getNickname()
        // An unset imAccount becomes an empty string.
        appData.imAccount = (imAccount.isNullOrEmpty().let {
            if (it) "" else imAccount!!
        })
        // These device ids match the ids in mAudioAppData and mVideoAppData.
        appData.audioList.add(PeerDevice(
            "android-audio-${mlPeer?.id}",
            "android-audio"
        ))
        appData.videoList.add(PeerDevice(
            "android-video-${mlPeer?.id}",
            "android-video"
        ))


            // Written after any extras, so these values win; imAccount is the only one of them
            // that setExtrasPeerAppData does not refuse.
            mAllPeerAppData["imAccount"] = appData.imAccount
            mAllPeerAppData["isOwner"] = appData.isOwner
            mAllPeerAppData["displayName"] = appData.displayName
            mAllPeerAppData["device"] = appData.device
            mAllPeerAppData["host"] = appData.host
            mAllPeerAppData["share"] = appData.share
            //audioList and videoList
            mAllPeerAppData["audioList"] = appData.audioList
            mAllPeerAppData["videoList"] = appData.videoList
            logger.debug("heasohengTestJosn" + JSONUtils.getInstance().toJson(mAllPeerAppData))
            mlPeer?.appData = appData
            // The map goes through a JSON round trip so the local peer also holds its app data as
            // a JSONObject.
            val jsonString = JSONUtils.getInstance().toJson(mAllPeerAppData)
            mlPeer?.mAppDataJson = JSONObject(jsonString)

        // The chain runs in this order: join, register peers, obtain a stream, record and disable
        // tracks, produce audio, produce video, then report. Every step emits one value through
        // Observable.create, passing Unit when there is no stream, and an error at any step
        // reaches onError.
        roomObj.join(peerId,mAllPeerAppData as HashMap<String, Any?>).flatMap<Any> {
            //add all peer
            if(mlPeer != null){
                // The local peer is registered first so handleProducer can find it when producers
                // complete.
                mPeers[mlPeer!!.id] = mlPeer!!
                if (activityListener != null) {
                    activityListener?.onUserJoin(mlPeer!!)
                }
            }
            // The join result is taken as the list of peers already in the room.
            val peers = it as List<Peer>
            for (_peer in peers) {
                handlePeer(_peer)
            }

            logger.debug("roomObj.join createTransport")
            Observable.create<Any> { emitter -> emitter.onNext(Unit) }
        }.flatMap<Any> {
            val stream = mMediaStream
            // There are three cases: no stream but something to produce opens the camera, an
            // existing stream is reused, and nothing to produce passes Unit so no media is
            // touched.
            if (stream == null && (isProduceVideo || isProduceAudio)) {
                openCameraRx()
            } else if (stream != null && (isProduceVideo || isProduceAudio)) {
                Observable.create<Any> { emitter -> emitter.onNext(stream) }
            } else Observable.create<Any> { emitter -> emitter.onNext(Unit) }
        }.flatMap<Any> {
            if(it is MediaStream){
                val mediaStream = it
                val videoTrack = mediaStream.videoTracks[0]
                val audioTrack = mediaStream.audioTracks[0]
                videoTrackId = videoTrack.id()
                audioTrackId = audioTrack.id()
                // Tracks start disabled until a producer succeeds, so a kind that is never
                // produced stays off.
                videoTrack.setEnabled(false)
                audioTrack.setEnabled(false)
                mMediaStream = mediaStream
                Observable.create<Any> { emitter -> emitter.onNext(mediaStream) }
            }else Observable.create<Any> { emitter -> emitter.onNext(Unit) }
        }.flatMap<Any> {
            if(it is MediaStream){
                // produceAudio also returns early if produceA is already set.
                if (isProduceAudio){
                    produceAudio(it)}
                val mediaStream = it
                Observable.create<Any> { emitter -> emitter.onNext(mediaStream) }
            }else Observable.create<Any> { emitter -> emitter.onNext(Unit) }
        }.flatMap<Any> {
            if(it is MediaStream){
                if (isProduceVideo) {
                    produceVideo(it)
                }
                Observable.create<Any> { emitter -> emitter.onNext(Unit) }
            }else Observable.create<Any> { emitter -> emitter.onNext(Unit) }
        }
            .subscribe({
                // Fires once the produce calls have been issued, not when they succeed, because
                // produceAudio and produceVideo subscribe on their own.
                activityListener?.onJoinSucceed()
            },{
                activityListener?.onError(it.message ?: "")
                it.printStackTrace()
            })
    }

    /**
     * 发布视频
     */
    private fun produceVideo(it: MediaStream, paused: Boolean = false) {
        // Returns early after one successful video produce until stopProduce or exit clears
        // produceV.
        if(produceV) return
        val videoTrack = it.videoTracks[0]
        // Uses the camera encodings and mVideoAppData; paused is passed through to the room.
        val observable = roomObj?.produce(
            videoTrack as MediaStreamTrack,
            mEncodings, CodecOptions(null,null,null,null,1000,null,null),
            mVideoAppData, paused
        )
        // Unlike produceAudio, the result is handled on the main thread.
        observable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                logger.debug("producer is produce success $it")
                val producer = it as Producer
                //打开视频
                producer.track?.setEnabled(true)
                producer.peerId = mlPeer?.id ?: ""
                handleProducer(producer)
                // Set only on success, so a failed attempt leaves the guard open for a retry.
                produceV = true
            },{ it.printStackTrace() })
    }

    /**
     * 发布视频
     */
    fun produceVideo(isVideoPause: Boolean = false){
        // Reuses the shared stream or opens the camera first; both tracks start disabled and only
        // the video track is enabled by a successful produce.
        mMediaStream?.let {
            produceVideo(it,isVideoPause)
        } ?: openCameraRx().subscribe({
            var mediaStream :MediaStream?= null
            if(it != null) {
                val videoTrack = it.videoTracks[0]
                val audioTrack = it.audioTracks[0]
                videoTrackId = videoTrack.id()
                audioTrackId = audioTrack.id()
                videoTrack.setEnabled(false)
                audioTrack.setEnabled(false)
                mediaStream = it
                mMediaStream = mediaStream
            }
            produceVideo(mediaStream!!, isVideoPause)
        },{ it.printStackTrace() })
    }

    /**
     * 发布麦克风
     */
    fun produceAudio(isAudioPause: Boolean = false){
        // Same as produceVideo but for the microphone; the video track of a newly opened stream
        // stays disabled.
        mMediaStream?.let {
            produceAudio(it,isAudioPause)
        } ?: openCameraRx().subscribe({
            var mediaStream :MediaStream ?= null
            if(it != null) {
                val videoTrack = it.videoTracks[0]
                val audioTrack = it.audioTracks[0]
                videoTrackId = videoTrack.id()
                audioTrackId = audioTrack.id()
                videoTrack.setEnabled(false)
                audioTrack.setEnabled(false)
                mediaStream = it
                mMediaStream = mediaStream
            }
            produceAudio(mediaStream!!, isAudioPause)
        },{ it.printStackTrace() })
    }

    /**
     * 关闭音视频
     */
    fun stopProduce(){
        // Only runs when a local peer exists; the flags below are reset either way.
        if (mlPeer != null) {

            // Stopping both tracks releases the camera and microphone; the next produce reopens
            // them.
            mMediaStream?.let {
                val vtId = it.videoTracks[0].id()
                val atId = it.audioTracks[0].id()
                mCLVideoModule.mediaStreamTrackStop(vtId)
                mCLVideoModule.mediaStreamTrackStop(atId)
                mMediaStream = null
            }
            // Producers are copied first, so closing them, which may remove them from the peer,
            // does not change the collection being iterated.
            val producerList = mutableListOf<Producer>()
            mlPeer?.producers()?.let {
                for (p in it) {
                    producerList.add(p)
                }
            }
            for (p in producerList){
                p.close()
            }
        }
        produceA = false
        produceV = false
    }

    /**
     * Built once on first use and shared by every screen-share produce.
     */
    internal val mScreenEncodings by lazy{ createScreenEncodings() }

    private fun createScreenEncodings(): List<RtpEncoding> = createScreenEncodingList()

    /**
     * Built once on first use and shared by every camera produce.
     */
    private val mEncodings: List<RtpEncoding> by lazy { createEncodings() }

    private fun createEncodings(): List<RtpEncoding> = createEncodingList()

    /**
     * 发布麦克风
     */
    private fun produceAudio(it: MediaStream, paused: Boolean = false) {
        // Returns early after one successful audio produce until stopProduce or exit clears
        // produceA.
        if(produceA) return
        val audioTrack = it.audioTracks[0]
        // Audio is produced with no encodings, unlike video.
        val observable = roomObj?.produce(audioTrack as MediaStreamTrack, emptyList(), CodecOptions(1,null,1,null,null,null,null) , mAudioAppData, paused)
        observable?.subscribe({
            logger.debug("producer is produce success $it")
            val producer = it as Producer
            producer.track?.setEnabled(true)
            producer.peerId = mlPeer?.id ?: ""
            handleProducer(producer)
            produceA = true
        },{ it.printStackTrace() })
    }

    /**
     * 设置生产者暂停或继续发布事件
     */
    private fun setProducerPAndR(producer: Producer){
        // Turns producer pause and resume events into ContentChangeStatus. The first argument is
        // used only if it is a String, otherwise "". The second is used only if it is a
        // ConsumerAppData, otherwise a default one. For example, the arguments ["x"] give source
        // "x" and default extras.
        producer.on("resume"){ args:Array<*> ->
            val peerAppData = if(args.isNotEmpty() && args[0] is String) args[0] as String else ""
            val consumerAppData = if(args.size > 1 && args[1] is ConsumerAppData) args[1] as ConsumerAppData else ConsumerAppData()
            val cns = ContentChangeStatus()
            cns.sourceType = "producer"
            cns.status = "resume"
            cns.source = peerAppData
            cns.extras = consumerAppData
            cns.content = producer
            activityListener?.onContentChangeStatus(cns)
        }
        producer.on("pause"){ args:Array<*> ->
            val peerAppData = if(args.isNotEmpty() && args[0] is String) args[0] as String else ""
            val consumerAppData = if(args.size > 1 && args[1] is ConsumerAppData) args[1] as ConsumerAppData else ConsumerAppData()
            val cns = ContentChangeStatus()
            cns.sourceType = "producer"
            cns.status = "pause"
            cns.source = peerAppData
            cns.extras = consumerAppData
            cns.content = producer
            activityListener?.onContentChangeStatus(cns)
        }
    }

    /**
     * 关闭/打开摄像头--只能暂时关闭摄像头
     * @param enable true 打开 false 关闭
     */
    private fun enableCamera(enable: Boolean) {
        // Does nothing until a camera track id is recorded; errors from the module are logged, not
        // thrown.
        try {
            if (videoTrackId.length > 0) mCLVideoModule.mediaStreamTrackEnabled(videoTrackId, enable)
        } catch (e: Throwable) {
            logger.error(e.message ?: e.toString())
        }
    }

    /**
     * 关闭/打开麦克风
     * @param enable true 打开 false 关闭
     */
    private fun enableMic(enable: Boolean) {
        try {
            if (audioTrackId.length > 0) mCLVideoModule.mediaStreamTrackEnabled(audioTrackId, enable)
        } catch (e: Throwable) {
            logger.error(e.message ?: e.toString())
        }
    }

    /**
     * Pauses or resumes every remote audio consumer of every peer. Because connectVoice skips
     * paused consumers, sound(false) still holds after connectVoice.
     */
    fun sound(isOpen:Boolean){
        roomObj.peers().forEach{
            val consumers = it.consumers()
            if(consumers != null && consumers.size > 0)
                consumers.forEach {
                    if(it.kind == "audio"){
                        if(isOpen)
                            // An empty Gson JsonObject is passed as the resume data.
                            it.resume(JsonObject())
                        else{
                            logger.debug("APPV32 pause()")
                            it.pause(JsonObject())
                        }
                    }
                }
        }
    }

    /**
     * 关闭摄像头
     */
    @Deprecated("")
    private fun closeCamera() {
        try {
            if (videoTrackId.length > 0) {
                mCLVideoModule.mediaStreamTrackStop(videoTrackId)
                isCameraOpen = false
            }
        } catch (e: Throwable) {
            logger.error(e.message ?: e.toString())
        }
    }

    /**
     * 切换摄像头
     */
    fun switchCamera(){
        // Does nothing without a camera track. faceMode is flipped as well, so a camera reopened
        // later starts on the same side.
        if (videoTrackId.length > 0){
            faceMode = if (faceMode == ENVIRONMENT_FACINGMODE) USER_FACINGMODE else ENVIRONMENT_FACINGMODE
            mCLVideoModule.mediaStreamTrackSwitchCamera(videoTrackId)
        }
    }
    /**
     * Stores the peer under its id, replacing any earlier entry with that id, and reports it as
     * joined. On close only the listener is told; the entry stays in mPeers.
     */
    private fun handlePeer(peer: Peer) {
        peer.on("close") {
            activityListener?.onUserLeave(peer)
        }
        //All Peers
        mPeers[peer.id] = peer
        activityListener?.onUserJoin(peer)
    }

    /**
     * Mirrors handleProducer for remote tracks. Pause and resume become ContentChangeStatus
     * events, close becomes onRemoveContent, and the consumer is attached to its Peer when mPeers
     * holds one for its peerId. The second onAddContent argument is true here and false for
     * producers.
     */
    internal fun handleConsumer(consumer: com.fenronix.media.Consumer) {
        // transportclose is consumed with no action.
        consumer.on("transportclose") { }
        consumer.on("close") {
                activityListener?.onRemoveContent(consumer)
            }
        consumer.on("resume"){ args:Array<*> ->
            val peerAppData = if(args.isNotEmpty() && args[0] is String) args[0] as String else ""
            val consumerAppData = if(args.size > 1 && args[1] is ConsumerAppData) args[1] as ConsumerAppData else ConsumerAppData()
            val cns = ContentChangeStatus()
            cns.sourceType = "consumer"
            cns.status = "resume"
            cns.source = peerAppData
            cns.extras = consumerAppData
            cns.content = consumer
            activityListener?.onContentChangeStatus(cns)
        }
        consumer.on("pause"){ args:Array<*> ->
            val peerAppData = if(args.isNotEmpty() && args[0] is String) args[0] as String else ""
            val consumerAppData = if(args.size > 1 && args[1] is ConsumerAppData) args[1] as ConsumerAppData else ConsumerAppData()
            val cns = ContentChangeStatus()
            cns.sourceType = "consumer"
            cns.status = "pause"
            cns.source = peerAppData
            cns.extras = consumerAppData
            cns.content = consumer
            activityListener?.onContentChangeStatus(cns)
        }
        // If the entry for this peerId is not a Peer, or there is none, the consumer is still
        // reported but not attached to any peer.
        val peer = mPeers[consumer.peerId]
        if (peer is Peer) {
            peer.addConsumer(consumer)
            consumer.peer = peer
        }
        activityListener?.onAddContent(consumer, true)
    }

    /**
     * Relies on producer.peerId having been set by the caller. The producer is attached only when
     * that id maps to the LPeer in mPeers.
     */
    internal fun handleProducer(producer: Producer) {
        val peer = mPeers[producer.peerId]
        setProducerPAndR(producer)
        producer.on("close") {
            activityListener?.onRemoveContent(producer)
        }
        if (peer is LPeer){
            peer.addProducer(producer)
            producer.lPeer = peer
        }
        // Reported even when no LPeer was found, so listeners always see the new producer.
        activityListener?.onAddContent(producer, false)
    }

   /**
    * Emits once camera, microphone and storage permissions are granted, requesting them first if
    * needed; denial fails the stream with "Permission denied". Capture then starts, and the track
    * ids are recorded before the stream is passed on.
    */
   private fun openCameraRx(): Observable<MediaStream> {
       return Observable.create { emitter: ObservableEmitter<Unit> ->
           if (AndPermission.hasPermissions(
                   context, Permission.Group.CAMERA,
                   Permission.Group.MICROPHONE, Permission.Group.STORAGE
               )
           ) {
               emitter.onNext(Unit)
           } else {
               AndPermission.with(context)
                   .runtime()
                   .permission(
                       Permission.Group.CAMERA,
                       Permission.Group.MICROPHONE, Permission.Group.STORAGE
                   )
                   .onGranted { emitter.onNext(Unit) }
                   .onDenied { emitter.onError(Exception("Permission denied")) }
                   .start()
           }
       }.flatMap { startCameraRx() }.flatMap {
           // Expects the stream to hold at least one video and one audio track; an empty list
           // throws, and the error reaches the subscriber.
           videoTrackId = it.videoTracks[0].id()
           audioTrackId = it.audioTracks[0].id()
           Observable.create<MediaStream> { emitter -> emitter.onNext(it) }
       }
   }

    /**
     * Builds getUserMedia-style constraints: audio with an empty mandatory map, and video with
     * minimum width, height and frame rate as strings plus facingMode. For example, a 1280x720
     * config at 30 fps gives "1280", "720" and "30".
     */
    private fun startCameraRx(): Observable<MediaStream> {
        val mediaConstraints: MutableMap<String, Any> = HashMap()
        val audioMap: MutableMap<String, Any?> = HashMap()
        val audioMandatoryMap: MutableMap<String, Any> = HashMap()
        audioMap["mandatory"] = audioMandatoryMap
        mediaConstraints["audio"] = audioMap


        val videoMap: MutableMap<String, Any?> = HashMap()
        val videoMandatoryMap: MutableMap<String, Any> = HashMap()
        //设置分辨率以及帧数
        videoMandatoryMap[MINI_WIDTH] = videoConfig?.width.toString()
        // Uses the same videoConfig as the width, so a null config makes all three values "null".
        videoMandatoryMap[MINI_HEIGHT] = videoConfig?.height.toString()
        videoMandatoryMap[MINI_FRAMERATE] = videoConfig?.fps.toString()
        videoMap["mandatory"] = videoMandatoryMap
        videoMap["facingMode"] = faceMode
        mediaConstraints["video"] = videoMap
        return mCLVideoModule.getUserMedia(mediaConstraints)
    }

    /**
     * Same constraint shape as startCameraRx, but uses the config passed in, which startScreen
     * picks by orientation, and asks the module for screen media from the projection intent.
     */
    private fun startScreenRx(screenIntent:Intent ,videoConfig: VideoConfig): Observable<MediaStream> {
        val mediaConstraints: MutableMap<String, Any> = HashMap()
        val audioMap: MutableMap<String, Any> = HashMap()
        val audioMandatoryMap: MutableMap<String, Any> = HashMap()
        audioMap["mandatory"] = audioMandatoryMap
        mediaConstraints["audio"] = audioMap


        val videoMap: MutableMap<String, Any> = HashMap()
        val videoMandatoryMap: MutableMap<String, Any> = HashMap()
        //设置分辨率以及帧数
            videoMandatoryMap[MINI_WIDTH] = videoConfig.width.toString()
            videoMandatoryMap[MINI_HEIGHT] = videoConfig.height.toString();
            videoMandatoryMap[MINI_FRAMERATE] = videoConfig.fps.toString();
        videoMap["mandatory"] = videoMandatoryMap
        // facingMode is added here too, although the source is the screen.
        videoMap["facingMode"] = faceMode
        mediaConstraints["video"] = videoMap
        return mCLVideoModule.getUserScreenMedia(screenIntent,mediaConstraints)
    }

    /**
     * createSocket socket.io
     * */
    private fun createSocket(host:String) {
        // Configures a socket.io client over OkHttp and registers every event handler before
        // join() calls connect, so no early event is lost.
        logger.debug("createSocket = $url")
        try {
            val okHttpClient = OkHttpClient.Builder()
                .build()

            // These are process-wide socket.io defaults, so they also apply to any other socket.io
            // client in the app.
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient)
            IO.setDefaultOkHttpCallFactory(okHttpClient)
            val opts = IO.Options()
            opts.callFactory = okHttpClient
            opts.webSocketFactory = okHttpClient
            // WebSocket only, with no HTTP long-polling fallback.
            opts.transports = arrayOf("websocket")

            // A malformed host throws URISyntaxException, which is caught below and leaves socket
            // unchanged.
            socket = IO.socket(host, opts)
            socket!!
                .on(Socket.EVENT_CONNECT) {
                    Log.d(TAG, "EVENT_CONNECT:")
                    joinRoom()
                    networkStateListener?.onNetwork(EVENT.EVENT_CONNECT.name , null)
                    MsgSendTransferStation.getInstance().serverHistory()
                }
                .on(Socket.EVENT_DISCONNECT) {
                    Log.d(TAG, "EVENT_DISCONNECT:")
                    try {
                        // exit(true) keeps the socket and listeners, so a later reconnect can
                        // rejoin.
                        exit(true)
                    }catch (e : Exception){

                    }
                    networkStateListener?.onNetwork(EVENT.EVENT_DISCONNECT.name , null)
                }
                .on(Socket.EVENT_RECONNECT) {
                    Log.d(TAG, "EVENT_RECONNECT:")
                    networkStateListener?.onNetwork(EVENT.EVENT_RECONNECT.name , null)
                }
                .on(Socket.EVENT_RECONNECTING) {
                    networkStateListener?.onNetwork(EVENT.EVENT_RECONNECTING.name , null)
                }
                .on(Socket.EVENT_CONNECT_ERROR) {
                    // Each error argument is logged on its own.
                    for (i in it) {
                        Log.d(TAG, "EVENT_CONNECT_ERROR: $i")
                    }
                    networkStateListener?.onNetwork(EVENT.EVENT_CONNECT_ERROR.name , null)
                }
                .on(Socket.EVENT_CONNECT_TIMEOUT) {
                    Log.d(TAG, "EVENT_CONNECT_TIMEOUT:")
                    networkStateListener?.onNetwork(EVENT.EVENT_CONNECT_TIMEOUT.name , null)
                }
                .on(Socket.EVENT_RECONNECT_FAILED) {
                    Log.d(TAG, "EVENT_RECONNECT_FAILED:")
                    networkStateListener?.onNetwork(EVENT.EVENT_RECONNECT_FAILED.name , null)
                }
                .on(Socket.EVENT_CONNECTING){
                    Log.d(TAG, "EVENT_CONNECTING:")
                    networkStateListener?.onNetwork(EVENT.EVENT_CONNECTING.name , null)
                }
            // Server notifications go to the room through NotificationListener once joined.
            socket!!.on("notification", NotificationListener())
            // Like the other data events below, pub-msg is ignored until the room has joined; the
            // payload goes to the listener and to MsgReceiveTransferStation as a JSON string.
            socket?.on("pub-msg") {
                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject
                logger.debug("New pub-msg came from server: $pubMsgObj")
                onMsgEvenDataListener?.onPubMsg(pubMsg = pubMsgObj.toString())
                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "pub-msg")
            }
            // Merges the changed keys into the target peer's app data JSON and rebuilds its
            // PeerAppData from that JSON. For example, target "p2" with data {"hand":true} adds
            // hand=true to p2's app data. An unknown target skips the merge, but the message is
            // still forwarded.
            socket?.on("peer-data-changed") {
                //修改内存中的AppData

                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject
                // A payload without "target" makes getString throw JSONException inside the
                // callback.
                val appDataTmp = mPeers.get(pubMsgObj.getString("target"))
                val data = pubMsgObj.get("data")

                if (appDataTmp != null) {
                    val appDataJson = appDataTmp.getAppDataJson()
                    if(data is JSONObject){
                        val keys = data.keys()
                        while (keys.hasNext()){
                            val key = keys.next()
                            if(key is String)
                                appDataJson?.put(key,data.get(key) )
                        }
                    }

                    // The PeerAppData is rebuilt from the merged JSON, so typed fields follow the
                    // same values.
                    appDataTmp.setPeerAppData(JSONUtils.getInstance().fromJson(appDataJson.toString(), PeerAppData::class.java))
                }

                // Forwarded after the local copy is updated, so receivers reading mPeers see the
                // new values.
                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "peer-data-changed")
                onMsgEvenDataListener?.onPeerDataChange(peerDataChange = pubMsgObj.toString())
                logger.debug("New peer-data-changed came from server: $pubMsgObj")
            }
            // Only forwarded to the station; no local producer state is changed here.
            socket?.on("producer-data-changed") {
                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject
                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "producer-data-changed")
                logger.debug("New producer-data-changed came from server: $pubMsgObj")
            }
            // The reply to serverHistory() is only forwarded, and only while the room has joined.
            socket?.on("server-history") {
                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject

                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "server-history")
                logger.debug("New peer-data-changed came from server: $pubMsgObj")
            }
            // The deletion goes to the listener and to the station; no local store is changed
            // here.
            socket?.on("del-msg") {
                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject
                onMsgEvenDataListener?.onDeleteMsg(pubMsgObj.toString())
                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "del-msg")
                logger.debug("New peer-data-changed came from server: $pubMsgObj")
            }
            // Only forwarded to the station; no local teardown is triggered here.
            socket?.on("cl-closed") {
                if (!roomObj.joined())
                    return@on
                val pubMsg = it[0]
                val pubMsgObj = pubMsg as JSONObject
                MsgReceiveTransferStation.getInstance().pushMsg(pubMsgObj.toString(), "cl-closed")
                logger.debug("New peer-data-changed came from server: $pubMsgObj")
            }

            // Server requests are routed to receiveRequest, which hands them to the room once it
            // has joined.
            socket?.on(
                "request",
                CreateSocketRequestListener()
            )
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }
}
