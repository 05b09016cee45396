/*
 * Wraps one WebRTC peer connection as a media transport. It uses unified-plan, max-bundle and
 * required RTCP mux, and keeps a RemoteSdp built from the remote ICE and DTLS parameters. ICE
 * connection state changes are re-emitted as "@connectionstatechange" events. The companion either
 * probes the device's RTP capabilities through a throwaway offer or picks a send or receive
 * handler by direction. setupTransport reads the local DTLS parameters, gives the remote SDP the
 * opposite DTLS role, marks the transport ready and emits "@connect" for listeners to pass on.
 */
package com.fenronix.media.v3

import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.handlers.webRtc.RTCPeerConnection
import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionDescription
import io.reactivex.Observable
import kotlin.Pair
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpTransceiver

open class Handler @Throws(Exception::class) constructor(iceParameters: RTCIceParameters,
              iceCandidates: List<RTCIceCandidateDictionary>,
              dtlsParameters: RTCDtlsParameters,
              iceServers: List<PeerConnection.IceServer>,
              iceTransportPolicy: String,
              proprietaryConstraints: MediaConstraints,
            private var logger: Logger = Logger("Handler"))
    : EnhancedEventEmitter(logger) {

    companion object {

        /**
         * Builds a temporary peer connection and creates an offer. It then closes the connection
         * and parses the offer SDP into RTP capabilities, delivered through the returned
         * Observable.
         */
        fun getNativeRtpCapabilities(): Observable<RTCRtpCapabilities> {
            // This logger is the top-level one declared in HandlerKt, since the companion has no
            // instance logger.
            logger.debug("getNativeRtpCapabilities()")

            val pc = RTCPeerConnection(hashMapOf<String, Any>("iceServers" to arrayListOf<String>(),
                "iceTransportPolicy" to "all",
                "bundlePolicy" to "max-bundle",
                "rtcpMuxPolicy" to "require",
                "sdpSemantics" to "unified-plan"))
            logger.debug("addProducer getNativeRtpCapabilities() pc = " + pc + "  this.pc.rtcPeerConnection = " + pc.pc)
            val constraints = MediaConstraints()
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio","true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo","true"))

            // One audio and one video transceiver make the offer carry a section of each kind, so
            // codecs for both kinds can be extracted.
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO)
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
            logger.debug("addProducer getNativeRtpCapabilities2() pc = " + pc + "  this.pc.rtcPeerConnection = " + pc.pc)
            return pc
                    .createOffer(constraints)
                    .flatMap { offer ->
                        Observable.create<RTCRtpCapabilities> {
                            try {
                                // Only the offer text is needed from here on, so the connection is
                                // closed before parsing.
                                pc.close()
                                val sdpObject = SdpTransform().parse(offer.description)
                                it.onNext(CommonUtils.extractRtpCapabilities(sdpObject))
                            }catch (ex : Exception){

                                // A failure to parse or extract is sent to the subscriber as an
                                // error.
                                it.onError(Throwable())
                            }
                        }
                    }

        }

        /**
         * For "send", audio and video sending parameters, local and remote, are computed up front
         * from the extended capabilities. "recv" needs none of them. Any other direction string
         * returns null, and exceptions from the constructors propagate.
         */
        @Throws(Exception::class)
        fun getHandle(direction: String,
                      iceParameters: RTCIceParameters,
                      iceCandidates: List<RTCIceCandidateDictionary>,
                      dtlsParameters: RTCDtlsParameters,
                      iceServers: List<PeerConnection.IceServer>,
                      iceTransportPolicy: String,
                      proprietaryConstraints: MediaConstraints,
                      extendedRtpCapabilities: RTCExtendedRtpCapabilities): Handler? {

            var handler: Handler? = null
            when (direction) {
                "send" -> {
                    val sendingRtpParametersByKind = hashMapOf("audio" to Ortc.getSendingRtpParameters("audio", extendedRtpCapabilities),
                        "video" to Ortc.getSendingRtpParameters("video", extendedRtpCapabilities))
                    val sendingRemoteRtpParametersByKind =  hashMapOf("audio" to Ortc.getSendingRemoteRtpParameters("audio", extendedRtpCapabilities),
                        "video" to Ortc.getSendingRemoteRtpParameters("video", extendedRtpCapabilities))
                    handler = SendHandler(iceParameters,
                        iceCandidates,
                        dtlsParameters,
                        iceServers,
                        iceTransportPolicy,
                        proprietaryConstraints,
                        sendingRtpParametersByKind,
                        sendingRemoteRtpParametersByKind)
                }
                "recv" -> {
                    handler = RecvHandler(iceParameters,
                        iceCandidates,
                        dtlsParameters,
                        iceServers,
                        iceTransportPolicy,
                        proprietaryConstraints)
                }
            }
            return handler
        }
    }

    /**
     * Cleared by remoteClosed; no code here sets it to true.
     */
    private var _transportUpdated = false // boolean
    protected var proprietaryConstraints : MediaConstraints = proprietaryConstraints
        get() = field
        set(value) { field = value }

    protected var sdpTransform : SdpTransform = SdpTransform()
        get() = field
        set(value) { field = value }
    /**
     * Transceivers keyed by mid, visible to the package; init replaces it with a fresh empty map.
     */
    internal var mapMidTransceiver : HashMap<String,RtpTransceiver> = HashMap()
    /**
     * Kept so updateIceServersAsync can change one key and reapply the whole configuration.
     */
    private val rtcConfiguration = HashMap<String,Any>()
    internal var transportReady = false // boolean
        get() = field
        set(value) { field = value }
    internal var remoteSdp : RemoteSdp? = null
        get() = field
        set(value) { field = value }
    internal
    var rtcPeerConnection : RTCPeerConnection

    init {
        this.remoteSdp = RemoteSdp(iceParameters = iceParameters, iceCandidates = iceCandidates, dtlsParameters = dtlsParameters)

        this.rtcConfiguration["iceServers"] = iceServers
        // An empty policy falls back to "all": "" becomes "all", while "relay" is kept as given.
        this.rtcConfiguration["iceTransportPolicy"] = if (iceTransportPolicy.isNotEmpty()) iceTransportPolicy else "all"
        this.rtcConfiguration["bundlePolicy"] = "max-bundle"
        this.rtcConfiguration["rtcpMuxPolicy"] = "require"
        this.rtcConfiguration["sdpSemantics"] = "unified-plan"
        // Create a RTCPeerConnection.
        this.rtcPeerConnection = RTCPeerConnection(this.rtcConfiguration)
        this.mapMidTransceiver = HashMap<String,RtpTransceiver>()

        // CONNECTED and COMPLETED both map to "connected". States not listed, such as NEW, emit
        // nothing.
        this.rtcPeerConnection.on("onIceConnectionChange") {
            when(rtcPeerConnection.iceConnectionState){
                PeerConnection.IceConnectionState.CHECKING -> emit("@connectionstatechange","connecting")
                PeerConnection.IceConnectionState.CONNECTED -> emit("@connectionstatechange","connected")
                PeerConnection.IceConnectionState.COMPLETED -> emit("@connectionstatechange","connected")
                PeerConnection.IceConnectionState.FAILED-> emit("@connectionstatechange","failed")
                PeerConnection.IceConnectionState.DISCONNECTED-> emit("@connectionstatechange","disconnected")
                PeerConnection.IceConnectionState.CLOSED-> emit("@connectionstatechange","closed")
                else -> {}
            }
        }
    }

    /**
     * In this class the media operations all return null, so callers get null unless a subclass
     * overrides them.
     */
    open fun send(track: MediaStreamTrack, encodings: List<RtpEncoding>, codecOptions: CodecOptions?): Observable<Pair<String, RTCRtpParameters>>? {
        return null
    }

    open fun stopSending(localId: String): Observable<Any>? {
        return null
    }

    open fun replaceTrack(localId: String, track: MediaStreamTrack): Observable<Any>? {
        return null
    }

    open fun setMaxSpatialLayer(localId: String, spatialLayer: Int): Observable<Any>? {
        return null
    }

    open fun restartIce(remoteIceParameters: RTCIceParameters): Observable<Any>? {
        return null
    }

    open fun receive(id: String, kind: String, rtpParameters: RTCRtpParameters): Observable<Pair<String, MediaStreamTrack>>? {
        return null
    }

    open fun stopReceiving(localId: String): Observable<Any>? {
        return null
    }

    /**
     * Exceptions from closing are printed and swallowed, so close() never throws.
     */
    fun close() {
        logger.debug("close()")
        try {
            rtcPeerConnection.close()
        }
        catch (e: Exception){e.printStackTrace()}
    }

    fun getTransportStatsAsync(callback: RTCStatsCollectorCallback) {
        rtcPeerConnection.getStats(callback)
    }

    /**
     * Replaces only the iceServers entry and reapplies the full stored configuration; the method
     * returns null.
     */
    fun updateIceServersAsync(iceServers: List<PeerConnection.IceServer>): Observable<Any>? {
        logger.debug("updateIceServers()")
        this.rtcConfiguration["iceServers"] = iceServers
        rtcPeerConnection.setConfiguration(rtcConfiguration)

        return null
    }

    /**
     * Leaves both transport flags false whatever they were before.
     */
    fun remoteClosed() {
        logger.debug("remoteClosed()")

        if (this.transportReady) {
            this.transportReady = false
        }

        if (this._transportUpdated) {
            this._transportUpdated = false
        }
    }

    fun getStats(callback: RTCStatsCollectorCallback) {
        rtcPeerConnection.getStats(callback)
    }

    /**
     * Looks up the module instance using the application context held by KHBLib.
     */
    protected fun _getWebRTCModule(): CLVideoModule {
        val context = KHBLib.getInstance().getAppContext()
        return CLVideoModule.getInstance(context)
    }

    fun setBitrate(min: Int, current: Int, max: Int) {
        rtcPeerConnection.setBitrate(min, current, max)
    }

    fun setupTransport(localDtlsRole: String, localSdpObject: SessionDescription? = null): Observable<Any> {

        // Wrapping the work in flatMap defers it until subscription, so calling setupTransport
        // alone reads no SDP and emits nothing.
        return Observable.just(Unit)
                .flatMap {
                    // Without a given SDP, the local description of the peer connection is used.
                    val sdpObj = if (localSdpObject == null) {
                        val transform = SdpTransform()
                        transform.parse(rtcPeerConnection.localDescription.description)
                    } else {
                        localSdpObject
                    }
                    val dtlsParameters = CommonUtils.extractDtlsParameters(sdpObj)
                    // The caller's role overrides the role found in the SDP. The remote SDP gets
                    // the opposite role: "client" gives "server", and any other value gives
                    // "client".
                    dtlsParameters.role = localDtlsRole

                    // Update the remote DTLS role in the SDP.
                    remoteSdp!!.updateDtlsRole(if (localDtlsRole == "client") "server" else "client")

                    // Need to tell the remote transport about our parameters.
                    this.transportReady = true

                    // Emitting "@connect" starts when this inner Observable is subscribed; errors
                    // from the emit are only printed.
                    Observable.create<Any> {
                        safeEmitAsPromise(it, "@connect", dtlsParameters)
                                .subscribe({ }, { e -> e.printStackTrace() })
                    }
        }
    }
}
