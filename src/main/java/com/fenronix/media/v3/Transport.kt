/*
 * Wraps one direction-specific Handler behind a CommandQueue so that producing, consuming, track
 * replacement, spatial-layer changes, ICE restarts and ICE server updates run one at a time.
 * Public methods check state first and either return an Observable built from a failure subscriber
 * or push a named command. The queue emits "exec", and _execCommand maps the command name to a
 * handler call and passes the resulting Observable back through the PromiseHolder. Producers and
 * consumers built by finished commands are stored by id, and their events push follow-up commands.
 * Handler connection events are re-emitted to listeners while the transport is open, and close()
 * tears down the queue, the handler and every stored producer and consumer.
 */
package com.fenronix.media.v3

import com.fenronix.media.CommandQueue
import com.fenronix.media.Consumer
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.InvalidStateError
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import io.reactivex.Observable
import java.util.HashMap
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStats

/**
 * The ICE, DTLS, server, policy and constraint arguments are only passed to Handler.getHandle in
 * init; the other arguments are kept in fields.
 */
class Transport(direction: String, id: String, iceParameters: RTCIceParameters, iceCandidates: List<RTCIceCandidateDictionary>, dtlsParameters: RTCDtlsParameters, iceServers: List<PeerConnection.IceServer>, iceTransportPolicy: String, proprietaryConstraints: MediaConstraints, appData: TransPortAppData?, extendedRtpCapabilities: RTCExtendedRtpCapabilities, canProduceByKind: HashMap<String, Boolean>,  logger: Logger = Logger("Transport")) : EnhancedEventEmitter(logger) {

    /**
     * Set by close() and never cleared; listeners read it so that after closing they neither push
     * commands nor re-emit events.
     */
    private var closed = false

    /**
     * Null after close() or when Handler.getHandle returns null; every exe/exec method calls it
     * with ?., so those methods then return a null operation.
     */
    private var handler: Handler? = null

    /**
     * Read by exeProduce when each Producer is built; as a lateinit property it must be assigned
     * before a produce command reaches that step, or the read throws.
     */
    internal lateinit var rtpPam: RTCRtpParameters

    private var logger: Logger

    val id: String

    val direction: String

    val extendedRtpCapabilities: RTCExtendedRtpCapabilities

    val canProduceByKind: HashMap<String, Boolean>

    private var connectionState: String

    val appData: TransPortAppData?

    val producers: HashMap<String, Producer>

    val consumers: HashMap<String, Consumer>

    /**
     * Every queued operation passes through here; push returns the Observable that the public
     * methods hand to callers.
     */
    val _commandQueue: CommandQueue

    // Results of queued stop commands are ignored
    private val stopReceivingResultConsumer = io.reactivex.functions.Consumer<Any> {

    }

    private val stopSendingResultConsumer = io.reactivex.functions.Consumer<Any> {  }

    fun getClosed(): Boolean = closed

    fun getHandler(): Handler? = handler

    fun getConnectionState(): String = connectionState

    private fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    private fun setConnectionState(connectionState: String) {
        this.connectionState = connectionState
    }

    private fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    /**
     * The "exec" listener is registered before any command can be pushed, and handleHandler runs
     * last so its listeners attach to the final handler.
     */
    init {

        this.logger = logger
        this.id = id
        this.direction = direction
        this.extendedRtpCapabilities = extendedRtpCapabilities

        this.canProduceByKind = canProduceByKind
        this.connectionState = "new"
        this.appData = appData
        this.producers = HashMap<String, Producer>()
        this.consumers = HashMap<String, Consumer>()

        this._commandQueue = CommandQueue()

        // Each "exec" event carries [command, holder].
        this._commandQueue.on("exec") { args->
            val command = args[0] as CommandQueue.Command
            val holder = args[1] as CommandQueue.PromiseHolder
            _execCommand(command, holder)
        }


        handler = Handler.getHandle(direction,
                iceParameters,
                iceCandidates,
                dtlsParameters,
                iceServers,
                iceTransportPolicy,
                proprietaryConstraints,
                extendedRtpCapabilities)

        // The casts only check that a "send" transport got a SendHandler and a "recv" one a
        // RecvHandler; a mismatch throws ClassCastException from the constructor, and any other
        // direction leaves the handler as returned.
        if (handler != null) {
            when(direction) {
                "send" -> handler = handler as SendHandler
                "recv" -> handler = handler as RecvHandler
            }
        }

        handleHandler()
    }


    /**
     * The shape of command.data depends on the method: replaceTrack carries [track, localId],
     * setMaxSpatialLayer [localId, layer] and stopReceiving [consumerId, localId]. Other names
     * such as "getStats" get an Observable from execCommandSubscriber. Any exception while
     * dispatching, including a failed cast, becomes an Observable from execErrorSubscriber, so the
     * holder is always set, with null when the handler is null.
     */
    private fun _execCommand(command: CommandQueue.Command, promiseHolder: CommandQueue.PromiseHolder) {
        logger.debug("_execCommand() method = ${command.method}")

        var operation : Observable<Any>? = null
        try {
            when(command.method) {
                "produce" -> operation = exeProduce(command.data as ProduceOptions)
                "stopSending" -> operation = exeStopSending(command.data as String)
                "replaceTrack" -> {
                    val args = command.data as Array<Any?>
                    // The order here is [track, localId], as pushed by the "@replacetrack"
                    // listener in handleProducer.
                    operation = replaceTrack(args[1] as String, args[0] as MediaStreamTrack)
                }
                "setMaxSpatialLayer"-> {
                    val args = command.data as Array<Any?>
                    operation = setMaxSpatialLayer(args[0] as String, args[1] as Int)
                }
                "restartIce" -> operation = execRestartIce(command.data as RTCIceParameters)
                "updateIceServers" -> operation = execUpdateIce(command.data as List<PeerConnection.IceServer>)
                "consume" -> operation = exeConsume(command.data as ConsumeOptions)
                "stopReceiving" -> {
                    val stringArr = command.data as Array<Any?>
                    operation = stopReceiving(stringArr.component1() as String, stringArr.component2() as String)
                }
                else -> {
                     operation = Observable.create(execCommandSubscriber(command))
                }
            }
        } catch (e : Exception) {
            operation = Observable.create(execErrorSubscriber(e))
        }

        promiseHolder.setPromise(operation)
    }

    private fun stopReceiving(consumerId: String, localId: String) : Observable<Any>? {
        return handler?.stopReceiving(localId)
    }

    private fun exeConsume(consumeOptions: ConsumeOptions) : Observable<Any>? {
        // Parameters the local capabilities cannot receive fail the command without calling the
        // handler.
        if (!Ortc.canReceive(consumeOptions.rtpParameters, extendedRtpCapabilities)) {
            return Observable.create(consumeRejectedSubscriber(consumeOptions))
        }

        // receive emits a (localId, track) pair. The Consumer is stored and wired before the ready
        // Observable is returned, so a later "@close" finds it in the map.
        return handler?.receive(consumeOptions.id, consumeOptions.kind, consumeOptions.rtpParameters)?.flatMap {

            val localId = it.first
            val track = it.second

            val consumer = Consumer(consumeOptions.id, localId, consumeOptions.produceId, track, consumeOptions.rtpParameters, consumeOptions.appData)

            consumer.remotelyPaused = consumeOptions.isPaused

            consumers[consumer.id] = consumer

            handleConsumer(consumer)

            Observable.create(consumerReadySubscriber(consumer))
        }
    }

    private fun getSenderStats(localId: String) : Observable<RTCStats>{
        return Observable.create(senderStatsSubscriber(this, localId))
    }

    private fun setMaxSpatialLayer(localId: String, spatialLayer: Int) : Observable<Any>? {
        return handler?.setMaxSpatialLayer(localId, spatialLayer)
    }

    private fun replaceTrack(localId: String, track: MediaStreamTrack) : Observable<Any>? {
        return handler?.replaceTrack(localId, track)
    }

    private fun exeStopSending(localId: String) : Observable<Any>? {
        return handler?.stopSending(localId)
    }

    private fun exeProduce(produceOptions: ProduceOptions) : Observable<Any>?{
        // handler.send creates the local sender, with missing encodings replaced by an empty list.
        // produceNetRequest is chained on its result and must yield an object with id and localId.
        // The Producer is then built, stored by id and wired.
        return handler?.send(produceOptions.track, produceOptions.encodings ?: arrayListOf(), produceOptions.codecOptions)?.flatMap(produceNetRequest(this, produceOptions))?.flatMap{

            val producer = Producer(it.id, it.localId, produceOptions.track, rtpPam, produceOptions.appData)

            producers[producer.id] =  producer

            handleProducer(producer)

            Observable.create(producerReadySubscriber(producer))
        }
    }

    private fun handleConsumer(consumer: Consumer) {
        // The entry leaves the map even when the transport is closed; only the stopReceiving push
        // is skipped then, so nothing is pushed onto the queue that close() has shut.
        consumer.on("@close") {
            val consumerId = consumer.id
            val localId = consumer.localId
            consumers.remove(consumerId)

            if (closed) {
                return@on
            } 
            
            _commandQueue.push("stopReceiving", arrayOf(consumerId, localId)).subscribe(stopReceivingResultConsumer)
            
        }
        
        consumer.on("@getStats") {
            if (closed) {
                
            }
            
            // The event arguments go unchanged into the command data, which _execCommand sends to
            // execCommandSubscriber.
            if (it.isNotEmpty()) {
                _commandQueue.push("getStats", it)
            }
        }
    }
    
    private fun handleProducer(producer: Producer) {
        logger.debug("handleProducer() producer = ${producer.id}")
        producer.on("@close") {

            producers.remove(producer.id)

            if (closed) {
                return@on
            }


            _commandQueue.push("stopSending", producer.localId).subscribe(stopSendingResultConsumer)
        }

        producer.on("@replacetrack") {
            if (it.isNotEmpty()) {
                // For example, emitting "@replacetrack" with (newTrack, ok, fail) pushes
                // [newTrack, localId], and the result of the queued replaceTrack is passed to ok.
                _commandQueue.push("replaceTrack", arrayOf(it[0], producer.localId)).subscribe({ r -> (it[1] as (Any?) -> Unit)(r) }, { e -> (it[2] as (Throwable) -> Unit)(e) })
            }
        }

        producer.on("@setMaxSpatialLayer") {
            logger.debug("")
            if (it.isNotEmpty()) {
                _commandQueue.push("setMaxSpatialLayer", arrayOf(producer.localId, it[0])).subscribe({ r -> (it[1] as (Any?) -> Unit)(r) }, { e -> (it[2] as (Throwable) -> Unit)(e) })
            }
        }

        producer.on("@getStats") {
            logger.debug("")
            if (it.isNotEmpty()) {
                _commandQueue.push("getStats", it)
            }
        }

    }

    private fun execRestartIce(remoteIceParameters: RTCIceParameters) : Observable<Any>? {
        return handler?.restartIce(remoteIceParameters)
    }

    private fun execUpdateIce(iceServers: List<PeerConnection.IceServer>) : Observable<Any>? {
        return handler?.updateIceServersAsync(iceServers)
    }

    private fun handleHandler() {

        // "@connect" arguments are [dtlsParameters, second value, callback]. When the transport is
        // closed, the callback gets an InvalidStateError; otherwise all three go to listeners as
        // "connect".
        handler?.on("@connect") {

           val dtlsParameters = it[0] as RTCDtlsParameters
           val c = it[1]
           val callBack = it[2] as (Any) -> Unit

            if (closed) {
                callBack(InvalidStateError("closed"))
                return@on
            }

            safeEmit("connect", dtlsParameters, c, callBack)
        }

        handler?.on("@connectionstatechange") {
            var state = it[0] as String

            // Repeated states are dropped. A new state is stored even after close but is emitted
            // only while the transport is open.
            if (connectionState == state) {
                return@on
            }

            logger.debug("connection state changed to $state")

            setConnectionState(state)

            if (!closed) {
                safeEmit("connectionstatechange", state)
            }
        }
    }





    /**
     * Calling close() again does nothing. The flag is set first, so listeners triggered during
     * teardown skip queue pushes and re-emits. Producers and consumers are told of the close
     * before the maps are cleared.
     */
    fun close() {
        if (closed) {
            return
        }
        logger.debug("close()")
        setClosed(true)

        _commandQueue.close()

        handler?.close()

        setHandler(null)

        for (producer in producers.values) {
            producer.transportClosed()
        }

        producers.clear()

        for (consumer in consumers.values) {
            consumer.transportClosed()
        }

        consumers.clear()
    }

    fun getStats() {
        if (closed) return
    }

    /**
     * Takes Any? so that a missing value can be reported. Closed is checked before null, and both
     * failures come back as Observables instead of exceptions. A non-null value is cast to
     * RTCIceParameters only in _execCommand, where any other type fails through
     * execErrorSubscriber.
     */
    fun restartIce(iceParameters: Any?) : Observable<Any> {
        logger.debug("restartIce()")

        if (closed) {

            logger.error("restartIce error : Transport is close!")
            return Observable.create(restartIceClosedSubscriber)
        } else if(iceParameters == null) {

            logger.error("restartIce error : missing iceParameters!")
            return Observable.create(restartIceMissingSubscriber)
        }


        return _commandQueue.push("restartIce", iceParameters)
    }

    fun updateIceServers(iceServers: List<PeerConnection.IceServer>) : Observable<Any>{
        logger.debug("updateIceServers()")

        // Only the closed state is checked; the server list is passed to the queue as given.
        return if (closed) {
            logger.error("updateIceServers error : Transport is close!")
            Observable.create(updateIceServersClosedSubscriber)
        }else {
            _commandQueue.push("updateIceServers", iceServers)
        }
    }

    /**
     * Checks run in order. The direction must be "send", and the track kind must map to true in
     * canProduceByKind, where an absent kind counts as false. The track must also not be ENDED,
     * and the first failing check decides which failure Observable is returned.
     */
    fun produce(track: MediaStreamTrack, encodings: List<RtpEncoding> ?, codecOptions: CodecOptions?, appData: ConsumerAppData?, paused: Boolean) : Observable<Any> {
        logger.debug("produce() track = $track")

        if (direction != "send") {
            return Observable.create(produceWrongDirectionSubscriber)
        }

        val canProduceKind = canProduceByKind[track.kind()] ?: false

        if (!canProduceKind) {
            return Observable.create(produceUnsupportedKindSubscriber(track))
        }

        if (track.state() == MediaStreamTrack.State.ENDED) {
            return Observable.create(produceEndedTrackSubscriber)
        }


        return _commandQueue.push("produce", ProduceOptions(track, encodings, codecOptions,appData, paused))
    }

    /**
     * Closed is checked before direction. Whether the rtpParameters can be received is checked
     * later, in exeConsume.
     */
    fun consume(id: String, produceId: String, kind: String, rtpParameters: RTCRtpParameters, appData: ConsumerAppData, isPaused: Boolean) : Observable<Any>{
        logger.debug("consume()")

        return if (closed) {

            Observable.create(consumeClosedSubscriber)
        } else if (direction != "recv") {

            Observable.create(consumeWrongDirectionSubscriber)
        }else {
            _commandQueue.push("consume", ConsumeOptions(id, produceId, kind, rtpParameters, appData, isPaused))
        }
    }

}
