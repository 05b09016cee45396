/*
 * Drives a client's session in a media room with RxJava. join() loads a Device with the router's
 * RTP capabilities, asks the server for a send transport and then a receive transport, sends the
 * join request and registers the peers the server returns. Outgoing requests go through
 * _sendRequest, and one-way messages go through _sendNotification, which only emits a "notify"
 * event. Server input comes back through receiveRequest and receiveNotification. Producers,
 * consumers and peers are kept in maps keyed by id, and the handlers attached in handleProducer,
 * handleConsumer and _handlePeerData turn their pause, resume and close events into server
 * requests or map removals. The state field gates the flow: join starts only from NEW or CLOSED,
 * canSend needs JOINED, and once the room is CLOSED, requests, notifications and incoming
 * notifications are short-circuited.
 */
package v3

import com.fenronix.media.Consumer
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.InvalidStateError
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.Producer
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.ClosedNotify
import com.fenronix.media.v3.CodecOptions
import com.fenronix.media.v3.CreateTransportRequest
import com.fenronix.media.v3.Device
import com.fenronix.media.v3.LeaveNotification
import com.fenronix.media.v3.MediasoupNotify
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.NewConsumerNotify
import com.fenronix.media.v3.NewPeerResponse
import com.fenronix.media.v3.QueryRoomResponse
import com.fenronix.media.v3.RTCExtendedRtpCapabilities
import com.fenronix.media.v3.RTCRtpCapabilities
import com.fenronix.media.v3.RTCRtpParameters
import com.fenronix.media.v3.RoomOptions
import com.fenronix.media.v3.RtpEncoding
import com.fenronix.media.v3.ServerPeer
import com.fenronix.media.v3.Transport

import io.reactivex.Observable

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject
import org.webrtc.MediaStreamTrack

/**
 * Extends the event emitter so that room changes and server events reach the application as named
 * events such as "close", "newpeer", "notify" and "consumerScore". When options is null, a default
 * RoomOptions is used, and the logger is passed to the emitter as well.
 */
class Roomv32(options: RoomOptions? = null, internal var logger: Logger = Logger("Roomv32")) :
    EnhancedEventEmitter(logger) {

    /* My peer name. */
    private var _peerName: String = ""

    /* Transports map. */
    private val _transports: HashMap<Int, Transport> = HashMap()

    /* Producers map. */
    private val _producers: HashMap<String, Producer> = HashMap()

    /* Consumers map. */
    private val _consumers: HashMap<String, Consumer> = HashMap()

    /* Peers map. */
    private val _peers: HashMap<String, Peer> = HashMap()

    // RTP capabilities.
    private var _extendedRtpCapabilities: RTCExtendedRtpCapabilities = RTCExtendedRtpCapabilities()

    /* Whether we can send audio/video based on computed extended RTP  capabilities. */
    private val _canSendByKind: CanSendByKind = CanSendByKind()

    /**
     * Both stay null until something assigns them. produce() and the private consume() check for
     * null and take a skip path instead of failing, and leave() closes and clears both.
     */
    var recvTransport: Transport? = null
    var sendTransport: Transport? = null

    /**
     * Public and mutable. join() moves it from NEW or CLOSED to JOINING, and leave() or
     * remoteClose() set CLOSED, which makes _sendRequest, _sendNotification and
     * receiveNotification return early.
     */
    var _state: RoomState = RoomState.NEW
    /**
     * Read by join() for preset room settings and by canSend() for the spy flag.
     */
    internal var _settings: RoomOptions = options ?: RoomOptions()

    /**
     * Replaced with a fresh Device at the start of every join() call, before the state check runs.
     * Reading it before any join() throws UninitializedPropertyAccessException.
     */
    internal lateinit var mDevice: Device

    init {
        this.logger.debug("constructor() [options:$options]")
    }

    /**
     * These return the live maps, so a caller's changes alter the room's own bookkeeping.
     * producers(), transports() and peers() instead copy the values into a new list.
     */
    fun get_producers() = _producers
    fun get_consumers() = _consumers
    /*
     Room state.
     */
    fun state(): RoomState {
        return _state;
    }

    /*
     Whether the Room is joined.
     */
    fun joined(): Boolean {
        return _state == RoomState.JOINED
    }

    /*
     Whether the Room is closed.
     */
    fun closed(): Boolean {
        return _state == RoomState.CLOSED
    }

    /*
     My peer name.
     */
    fun peerName(): String {
        return _peerName
    }

    /*
    Transports list.
     */
    fun transports(): ArrayList<Transport> {
        // A snapshot: adding to or clearing the returned list leaves _transports unchanged.
        return ArrayList(_transports.values)
    }

    /*
    Producers list.
     */
    fun producers(): ArrayList<Any> = ArrayList(_producers.values)

    /*
     Peers list.
     */
    fun peers() = ArrayList(_peers.values)

    /**
     * These lookups return null for an unknown key rather than throwing.
     */
    fun getTransportById(id: Int) = _transports[id]

    fun getProducerById(id: String): Any? = _producers[id]

    fun getPeerByName(id: String) = _peers[id]

    /*
    Join the Room.
     */
    fun join(peerName: String, peerAppData: HashMap<String, Any?>): Observable<Any> {
        mDevice = Device()
        logger.debug("join() [peerName:$peerName]")
        // Only a new or previously closed room may join. For example, a second join() while
        // JOINING returns an Observable that signals InvalidStateError to its subscriber instead
        // of throwing here.
        if (_state != RoomState.NEW && _state != RoomState.CLOSED) {
            return Observable.create { it.onError(InvalidStateError("invalid state ${_state.v}")) }
        }
        this._peerName = peerName
        // Set eagerly, when join() is called rather than when the chain is subscribed. A second
        // call is therefore rejected even if the first Observable has not been subscribed yet.
        this._state = RoomState.JOINING

        var roomSettings: QueryRoomResponse? = null
        // Observable.just(Unit).flatMap defers the rest until subscription. Each step waits for
        // the previous emission, so the order is: capabilities, device load, send transport,
        // receive transport, join request, peer list.
        return Observable.just(Unit).flatMap {
            // With preset room settings, the router capabilities come from them and are serialised
            // to JSON, so the next step can cast both branches to String. Otherwise they are
            // fetched with a getRouterRtpCapabilities request.
            if (this._settings.getRoomSettings() != null) {
                roomSettings = this._settings.getRoomSettings()

                Observable.create(Roomv32SkipRouterCapabilities(JSONUtils.getInstance().toJson(roomSettings!!.rtpCapabilities)))
            } else {
                _sendRequest(MediasoupRequest("getRouterRtpCapabilities", ""))
            }
        }.flatMap {
            it as String
            logger.debug("getRouterRtpCapabilities result = $it")

            // The JSON is parsed into RTCRtpCapabilities, and the step after next casts its input
            // back to that type before loading the device.
            val rtpCapabilities = AtomicReference<RTCRtpCapabilities?>(
                JSONUtils.getInstance().fromJson(it, RTCRtpCapabilities::class.java))
            Observable.create(Roomv32RouterRtpCapabilities(rtpCapabilities))
        }.flatMap {
            it as RTCRtpCapabilities
            // The device is loaded before any transport is created, because the join request later
            // reads the device's rtpCapabilities.
            mDevice.load(it)
        }.flatMap {
            // First transport request: producing only, with TCP not forced. Its response goes to
            // Roomv32SendTransportSetup together with this room.
            val createWebRtcTransportRequest: CreateTransportRequest = CreateTransportRequest().apply {
                forceTcp = false
                producing = true
                consuming = false
            }
            val data = MediasoupRequest("createWebRtcTransport", "")
            data.data = createWebRtcTransportRequest
            _sendRequest(data)
        }.flatMap(Roomv32SendTransportSetup(this))
            .flatMap {
                // Mirrors the first request with producing and consuming swapped, for the
                // receiving side.
                val createWebRtcTransportRequest: CreateTransportRequest = CreateTransportRequest().apply {
                    forceTcp = false
                    producing = false
                    consuming = true
                }
                val data = MediasoupRequest("createWebRtcTransport", "")
                data.data = createWebRtcTransportRequest
                _sendRequest(data)
            }.flatMap(Roomv32RecvTransportSetup(this))
            .flatMap {
                // The join request always sends spy as false. rtpCapabilities is added only when
                // the loaded device exposes them; a null value leaves the key absent.
                val data = MediasoupRequest("join", "")
                val joinData = hashMapOf<String, Any?>()
                joinData["spy"] = false
                joinData["appData"] = peerAppData
                mDevice.rtpCapabilities?.let { rtp ->
                    joinData["rtpCapabilities"] = rtp
                }
                data.data = joinData
                this._sendRequest(data)
            }
            .flatMap {
                it as String
                logger.debug("join result = $it")
                //接受对方的结构
                var peersListJsonArray = JSONObject(it).getJSONArray("peers")
                val peers = AtomicReference<ArrayList<Peer>?>(arrayListOf())
                peersListJsonArray.let {
                    for (i in 0..peersListJsonArray.length() - 1) {
                        val peersObj = peersListJsonArray.getJSONObject(i)
                        var serverPeer = JSONUtils.getInstance().fromJson(peersObj.toString(), ServerPeer::class.java)
                        var peer = Peer(serverPeer.id, serverPeer.appData)

                        var appDataJsonObject = peersObj.getJSONObject("appData")

                        peer.mAppDataJson = appDataJsonObject
                        peers.get()?.add(peer)
                    }
                }
                Observable.create(Roomv32JoinedPeers(peers))
            }
            .flatMap(Roomv32FinishJoin(this))
    }

    /*
     Produce a track.
     @param track MediaStreamTrack
     @param encodings RTCRtpEncodingParameters
     @param codecOptions ProducerCodecOptions
     @param appData Custom application data.
     @param paused 是否以暂停状态开始
     */
    fun produce(track: MediaStreamTrack,
                encodings: List<RtpEncoding> = arrayListOf(),
                codecOptions: CodecOptions = CodecOptions(),
                appData: ConsumerAppData = ConsumerAppData(),
                paused: Boolean = false): Observable<Any> {
        // Without a send transport, no producer is created and the skip Observable is returned
        // instead.
        if (this.sendTransport == null) return Observable.create(Roomv32ProduceSkipped)
        return this.sendTransport!!.produce(track, encodings, codecOptions, appData, paused).flatMap {
            // handleProducer runs before the result is passed on, so the producer is already in
            // _producers with its pause, resume and close handlers attached.
            it as Producer
            val producer = AtomicReference<Producer?>(it)
            handleProducer(it)
            Observable.create(Roomv32ProduceResult(producer))
        }
    }

    /**
     * Returns the receive transport's consume Observable directly; the public consume() casts its
     * emission to Consumer.
     */
    private fun consume(id: String, producerId: String, kind: String, rtpParameters: RTCRtpParameters, codecOptions: CodecOptions = CodecOptions(), appData: ConsumerAppData, isPaused: Boolean): Observable<Any> {
        if (this.recvTransport == null) return Observable.create(Roomv32ConsumeSkipped)
        return this.recvTransport!!.consume(id, producerId, kind, rtpParameters, appData, isPaused)
    }


    /*
     Consume from a new consumer notification given as JSON.
     */
    fun consume(jsonConsumer: String): Observable<Any> {

        // The text is parsed as a NewConsumerNotify and only its data part is used. data must be
        // present, or the !! below throws NullPointerException.
        var newConsumer = JSONUtils.getInstance().fromJson(jsonConsumer, NewConsumerNotify::class.java).data

        var codecOptions: CodecOptions = CodecOptions()

        // Audio consumers get opusStereo = 1; every other kind keeps the default codec options.
        if (newConsumer!!.kind == "audio") {
            codecOptions.opusStereo = 1
        }
        // The consumer starts paused when its producer is paused. appData falls back to an empty
        // ConsumerAppData when the notification carries none.
        return consume(newConsumer!!.id,
            newConsumer.producerId,
            newConsumer.kind,
            newConsumer.rtpParameters,
            codecOptions,
            newConsumer.appData ?: ConsumerAppData(),
            newConsumer.producerPaused).flatMap {
            it as Consumer
            val consumer = AtomicReference<Consumer?>(it)
            // peerId is copied from the notification because the transport call above is not given
            // it.
            it.peerId = newConsumer.peerId
            handleConsumer(it)
            Observable.create(Roomv32ConsumeResult(consumer))
        }

    }


    /**
     * Attaches the consumer's event handlers and registers it under its id. A consumer whose id is
     * already in the map replaces the earlier entry.
     */
    private fun handleConsumer(consumer: Consumer) {


        // args: originator, -, callback, errback
        consumer.on("@pause") { args ->
            val originator = args[0]
            val callback = AtomicReference<((Any) -> Any)?>(args[2] as (Any) -> Any)
            val errback = args[3]

            // Only pauses that start on this side are reported to the server, as pauseConsumer
            // with the consumer id. The callback is handed to the success handler inside an
            // AtomicReference.
            if (originator == "local") {
                val pauseData = hashMapOf<String, Any?>()
                pauseData["consumerId"] = consumer.id
                val pauseConsumerRequest = MediasoupRequest("pauseConsumer").apply {
                    this.data = pauseData
                }
                logger.debug("pauseConsumerRequest1111")
                _sendRequest(pauseConsumerRequest).subscribe(
                    Roomv32PauseConsumerSuccess(callback),
                    Roomv32PauseConsumerFailure)
            }

        }
        consumer.on("@resume") { args ->
            val originator = args[0]
            val callback = AtomicReference<((Any) -> Any)?>(args[2] as (Any) -> Any)
            val errback = args[3]

            if (originator == "local") {
                val data = hashMapOf<String, Any?>()
                data["consumerId"] = consumer.id

                val resumeConsumerRequest = MediasoupRequest("resumeConsumer").apply {
                    this.data = data
                }

                logger.debug("resumeConsumerRequest1111")
                _sendRequest(resumeConsumerRequest).subscribe(
                    Roomv32ResumeConsumerSuccess(callback),
                    Roomv32ResumeConsumerFailure)
            }
        }
        // Closing a consumer only drops it from the map. Unlike a producer's close, it sends no
        // request.
        consumer.on("@close") {
            get_consumers().remove(consumer.id)
        }
        // Preferred-layer changes are delegated to Roomv32SetPreferredLayers, which receives both
        // the room and this consumer.
        consumer.on("@preferred", Roomv32SetPreferredLayers(this, consumer))

        this._consumers[consumer.id] = consumer

    }

    /**
     * Producer counterpart of handleConsumer. Pause and resume of local origin become
     * pauseProducer and resumeProducer requests, and every close sends closeProducer.
     */
    private fun handleProducer(producer: Producer) {

        // args: originator, -, callback, errback
        producer.on("@pause") { args: Array<Any?> ->
            val originator = args[0]
            val callback = AtomicReference<((Any) -> Any)?>(args[2] as (Any) -> Any)
            val errback = args[3]

            if (originator == "local") {
                val data = hashMapOf<String, Any?>()
                data["producerId"] = producer.id

                val pauseProducerRequest = MediasoupRequest("pauseProducer").apply {
                    this.data = data
                }
                logger.debug("pauseProducerRequest1111")

                _sendRequest(pauseProducerRequest).subscribe(
                    Roomv32PauseProducerSuccess(callback),
                    Roomv32PauseProducerFailure)

            }
        }
        producer.on("@resume") { args ->
            val originator = args[0]
            val callback = AtomicReference<((Any) -> Any)?>(args[2] as (Any) -> Any)
            val errback = args[3]

            if (originator == "local") {
                val data = hashMapOf<String, Any?>()
                data["producerId"] = producer.id

                val resumeProducerRequest = MediasoupRequest("resumeProducer").apply {
                    this.data = data
                }
                logger.debug("resumeProducerRequest1111")

                _sendRequest(resumeProducerRequest).subscribe(
                    Roomv32ResumeProducerSuccess(callback),
                    Roomv32ResumeProducerFailure)
            }
        }
        // The producer is removed from the map before closeProducer is sent. It is therefore gone
        // locally even if the request fails or the room is already closed.
        producer.on("@close") {
            get_producers().remove(producer.id)
            val data = hashMapOf<String, Any?>()
            data["producerId"] = producer.id
            val closeProducerRequest = MediasoupRequest("closeProducer").apply {
                this.data = data
            }
            _sendRequest(closeProducerRequest).subscribe(
                Roomv32CloseProducerSuccess,
                Roomv32CloseProducerFailure)

        }
        // Registered last, after all handlers are attached.
        this._producers[producer.id] = producer
    }

    /*
     Leave the Room.
     */
    fun leave(appData: Any? = null) {
        // Returns at once if the room is already closed. A second leave(), or a leave() after
        // remoteClose(), therefore emits no second "close".
        logger.debug("leave()")
        if (closed()) {
            return
        }
        val leaveNotification = LeaveNotification().apply {
            this.appData = appData
        }
        _sendNotification(leaveNotification)
        // Set closed state after sending the notification,
        // otherwise the notification won't be sent.
        this._state = RoomState.CLOSED
        // The "close" event carries "local", plus appData as an extra argument only when appData
        // is given.
        if (appData == null) {
            safeEmit("close", "local");
        } else {
            safeEmit("close", "local", appData);
        }
        // Transports are closed and then cleared, so later produce() and consume() calls take
        // their skip paths.
        sendTransport?.close()
        recvTransport?.close()

        recvTransport = null
        sendTransport = null

        // Peers are closed from a copy of the values, because each peer's "@close" handler from
        // _handlePeerData may remove it from _peers while the loop runs.
        val valueList = ArrayList(this._peers.values)
        for (peer in valueList) {
            peer.close()
        }
    }

    /**
     *  Mediasoup asks us to leave the room.
     * @param appData Custom app data.
     */
    fun remoteClose(appData: Any? = null) {
        // Same shutdown order as leave(), with these differences: it sends no leave notification,
        // emits "remote" as the originator, and calls remoteClose() on each peer. The transports
        // are closed, but the fields keep their references.
        logger.debug("remoteClose()")
        if (closed()) {
            return
        }


        this._state = RoomState.CLOSED
        if (appData == null) {
            safeEmit("close", "remote");
        } else {
            safeEmit("close", "remote", appData);
        }
        sendTransport?.close()
        recvTransport?.close()

        val valueList = ArrayList(this._peers.values)
        for (peer in valueList) {
            peer.remoteClose()
        }
    }

    /**
     * Any kind other than "audio" or "video" throws. A room that is not joined, or whose settings
     * mark it as spy, can send neither kind.
     */
    fun canSend(kind: String): Boolean {
        if (kind != "audio" && kind != "video") {
            throw Exception("invalid kind $kind");
        }
        if (!joined() || _settings.getSpy()) {
            return false;
        }
        if (kind == "audio") {
            return _canSendByKind.getAudio()
        }
        return _canSendByKind.getVideo()
    }

    /**
     * Only logs a warning when the room is not joined.
     */
    fun restartIce() {
        if (!joined()) {
            logger.warn("restartIce() | invalid state ${_state}")
            return
        }

        val valueList = ArrayList(this._transports.values)
        for (transport in valueList) {
        }
    }

    /**
     * Handle a request of the server: "newConsumer" is consumed.
     */
    fun receiveRequest(request: JSONObject): Observable<Any> {
        // A missing "method" key throws JSONException from getString here. Any method other than
        // "newConsumer" yields an error Observable rather than a throw. For "newConsumer", the
        // whole request is handed to consume(String), which reads its data part.
        val method = request.getString("method")
        logger.debug("receiveRequest() method = $method")
        if (method != "newConsumer") return Observable.error(Error("unknown request method $method"))
        return consume(request.toString())
    }

    /**
     * Handle incoming mediasoup notification.
     *
     * @param notification data The notification.
     */
    fun receiveNotification(notification: JSONObject): Observable<Unit> {
        // A closed room ignores notifications and returns a dedicated Observable without reading
        // the method.
        if (closed()) {
            return Observable.create(Roomv32NotificationRoomClosed)
        }
        val method = notification.getString("method")

        logger.debug("receiveNotification() method = ${method} notification = $notification")
        // Handling runs inside flatMap, so nothing happens until the result is subscribed. A throw
        // in any branch below, such as for an unknown peer or method, reaches the subscriber as
        // onError.
        return Observable.just(Unit).flatMap {
            when (method) {
                "newPeer" -> {
                    // The peer's appData is read twice: as typed appData from NewPeerResponse, and
                    // as raw JSON from data.appData for mAppDataJson. getJSONObject throws when
                    // data has no appData object.
                    val response = JSONUtils.getInstance().fromJson(notification.toString(), NewPeerResponse::class.java)
                    val peerId = response.data?.id ?: ""
                    var appData: String? = "";
                    if (notification.has("data")) {
                        var appdata: JSONObject? = notification.getJSONObject("data")
                                ?.getJSONObject("appData")

                        appData = appdata?.toString()
                    }

                    var peer = Peer(peerId, response.data?.appData)

                    peer.mAppDataJson = JSONObject(appData)


                    // _handlePeerData stores the peer and emits "newpeer" only when the room is
                    // joined.
                    _handlePeerData(peer)
                    Observable.create(Roomv32NotificationHandled)

                }

                "peerClosed" -> {
                    val data = notification.get("data") as JSONObject
                    val peerId = data.get("peerId")
                    // An unknown peer id throws, which ends this Observable with an error.
                    val peer = this._peers[peerId] ?: throw Error("no Peer found [name: $peerId]")

                    peer?.remoteClose()
                    Observable.create(Roomv32NotificationHandled)
                }
                "peerDisplayNameChanged" -> {
                    // Only peerId and displayName are forwarded in the event.
                    val data = notification.get("data") as JSONObject
                    val peerId = data.get("peerId")
                    val displayName = data.get("displayName")
                    val oldDisplayName = data.get("oldDisplayName")
                    emit("peerDisplayNameChanged", peerId, displayName)

                    Observable.create(Roomv32NotificationHandled)
                }
                "consumerClosed" -> {
                    val data = notification.get("data") as JSONObject
                    val consumerId = data["consumerId"]
                    val consumer = this._consumers[consumerId]
                    if (consumer == null) {
                        Observable.create(Roomv32NotificationHandled)
                    } else {
                        consumer.remoteClose()
                        var appData = consumer.appData;
                        emit("consumerClosed", consumerId, appData!!);
                        logger.debug("consumerClosed$consumer")
                        Observable.create(Roomv32NotificationHandled)
                    }
                }
                "consumerPaused" -> {
                    val data = notification.get("data") as JSONObject
                    val consumerId = data["consumerId"]
                    val consumer = this._consumers[consumerId]
                    if (consumer == null) {
                        Observable.create(Roomv32NotificationHandled)
                    } else {
                        consumer.remotePause()

                        Observable.create(Roomv32NotificationHandled)
                    }

                }
                "consumerResumed" -> {
                    val data = notification.get("data") as JSONObject
                    val consumerId = data["consumerId"]
                    val consumer = this._consumers[consumerId]

                    if (consumer == null) {
                        Observable.create(Roomv32NotificationHandled)
                    } else {
                        consumer.remoteResume()
                        Observable.create(Roomv32NotificationHandled)
                    }
                }
                "consumerLayersChanged" -> {
                    val data = notification.get("data") as JSONObject
                    val consumerId = data["consumerId"]
                    val spatialLayer = data["spatialLayer"]
                    val temporalLayer = data["temporalLayer"]
                    val consumer = this._consumers[consumerId]
                    consumer?.let {

                        emit("consumerLayersChanged", consumerId, spatialLayer, temporalLayer)
                    }

                    Observable.create(Roomv32NotificationHandled)
                }
                "consumerScore" -> {
                    val data = notification.get("data") as JSONObject
                    val consumerId = data["consumerId"]
                    val score = data["score"]
                    emit("consumerScore", consumerId, score)
                    Observable.create(Roomv32NotificationHandled)
                }
                "producerScore" -> {
                    Observable.create(Roomv32NotificationHandled)
                }
                "activeSpeaker" -> {
                    val data = notification.get("data") as JSONObject
                    val peerId = data["peerId"]
                    emit("activeSpeaker", peerId)
                    Observable.create(Roomv32NotificationHandled)
                }
                "dataConsumerClosed" -> {
                    val data = notification.get("data") as JSONObject
                    val dataConsumerId = data["consumerId"]
                    val dataConsumer = this._consumers[dataConsumerId]
                    if (dataConsumer == null) {
                        Observable.create(Roomv32NotificationHandled)
                    } else {
                        dataConsumer.close()
                        this._consumers.remove(dataConsumerId)
                        Observable.create(Roomv32NotificationHandled)
                    }
                }
                "closed" -> {
                    val closeNotify = JSONUtils.getInstance().fromJson(notification.toString(), ClosedNotify::class.java)
                    val appData = closeNotify.appData
                    remoteClose(appData)
                    Observable.create(Roomv32NotificationHandled)
                }
                else -> {
                    throw Error("unknown notification method $method")
                }
            }
        }
    }


    /**
     * Send a mediasoup request.
     */
    fun _sendRequest(request: MediasoupRequest): Observable<String> {
        // Checked when the request is built, not when it is subscribed, so an Observable already
        // returned is not affected if the room closes later.
        if (closed()) {
            logger.error("_sendRequest() | Room closed [method:${request.method}]")
            return Observable.create(Roomv32RequestRoomClosed)
        }
        logger.debug("_sendRequest() [method:${request.method}]")
        // Sending is handled by Roomv32RequestSender, which is given this room. The steps in
        // join() cast the emitted value to String as the response body.
        return Observable.create(Roomv32RequestSender(this, request))
    }


    /**
     * Send a mediasoup notification.
     */
    fun _sendNotification(notification: MediasoupNotify) {
        // The room only emits a "notify" event carrying the notification; whatever listens to that
        // event forwards it. A closed room emits nothing.
        if (closed()) {
            return
        }
        logger.debug("_sendNotification() [method:${notification.method}")
        safeEmit("notify", notification);
    }
    /**
     * Handle Mediasoup Peer.
     */
    fun _handlePeerData(peer: Peer) {
        // A peer whose id is already in the map replaces the earlier entry. The "@close" handler
        // removes the entry by id.
        this._peers[peer.id] = peer

        peer.on("@close") {
            this._peers.remove(peer.id)
        }

        // Peers stored before the room is joined are kept but raise no "newpeer" event.
        if (joined()) {
            this.safeEmit("newpeer", peer)
        }
    }

}
