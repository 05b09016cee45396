package com.fenronix.media.handlers.webRtc

import com.fenronix.media.EnhancedEventEmitter
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * A PeerConnection of the shared factory (CLVideoModule) with an Rx API; emits "onIceConnectionChange".
 * config: "iceServers" (List<PeerConnection.IceServer>), "iceTransportPolicy" ("all" | "relay").
 */
class RTCPeerConnection(config: HashMap<String, Any>) : EnhancedEventEmitter(Logger("RTCPeerConnection")) {

    var pc: PeerConnection? = null
        private set

    private val observer = object : PeerConnection.Observer {
        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
            safeEmit("onIceConnectionChange", state)
        }
    }

    init {
        val factory = CLVideoModule.getInstance(KHBLib.getInstance().getAppContext()).mFactory
        pc = factory?.createPeerConnection(rtcConfiguration(config), observer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun rtcConfiguration(config: HashMap<String, Any>): PeerConnection.RTCConfiguration {
        val servers = (config["iceServers"] as? List<*>)?.filterIsInstance<PeerConnection.IceServer>() ?: emptyList()
        return PeerConnection.RTCConfiguration(servers).apply {
            iceTransportsType = if (config["iceTransportPolicy"] == "relay") PeerConnection.IceTransportsType.RELAY
                else PeerConnection.IceTransportsType.ALL
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
    }

    val iceConnectionState: PeerConnection.IceConnectionState?
        get() = pc?.iceConnectionState()

    val localDescription: SessionDescription
        get() = pc!!.localDescription

    val transceivers: List<RtpTransceiver>
        get() = pc?.transceivers ?: EmptyTransceivers()

    fun getSenders(): List<RtpSender> = pc?.senders ?: emptyList()

    fun addTransceiver(mediaType: MediaStreamTrack.MediaType): RtpTransceiver? = pc?.addTransceiver(mediaType)

    fun addTransceiver(track: MediaStreamTrack, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver? =
        pc?.addTransceiver(track, init)

    fun removeTrack(sender: RtpSender): Boolean = pc?.removeTrack(sender) ?: false

    fun createOffer(constraints: MediaConstraints): Observable<SessionDescription> = Observable.create { emitter ->
        pc!!.createOffer(sdpObserver(OfferCallback(emitter)), constraints)
    }

    fun createAnswer(constraints: MediaConstraints): Observable<SessionDescription> = Observable.create { emitter ->
        pc!!.createAnswer(sdpObserver(AnswerCallback(emitter)), constraints)
    }

    // Callback of createOffer()/createAnswer(): (true, description) or (false, error).
    private fun sdpObserver(callback: Callback) = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) = callback(true, sdp)
        override fun onCreateFailure(error: String) = callback(false, error)
        override fun onSetSuccess() {}
        override fun onSetFailure(error: String) {}
    }

    fun peerConnectionSetLocalDescription(sessionDescription: SessionDescription, callback: Callback) {
        pc!!.setLocalDescription(DescriptionSetObserver(callback), sessionDescription)
    }

    fun peerConnectionSetRemoteDescription(sessionDescription: SessionDescription, callback: Callback) {
        pc!!.setRemoteDescription(DescriptionSetObserver(callback), sessionDescription)
    }

    /** Applies the local description; completes once the peer connection took it. */
    fun setLocalDescription(sessionDescription: SessionDescription): Observable<Unit> =
        Observable.create(LocalDescriptionSetter(this, sessionDescription))

    fun setLocalDescription_2(sessionDescription: SessionDescription): Observable<Unit> = setLocalDescription(sessionDescription)

    fun setRemoteDescription(sessionDescription: SessionDescription): Observable<Unit> =
        Observable.create(RemoteDescriptionSetter(this, sessionDescription))

    fun setRemoteDescription_2(sessionDescription: SessionDescription): Observable<Unit> = setRemoteDescription(sessionDescription)

    fun getStats(callback: RTCStatsCollectorCallback) {
        pc?.getStats(callback)
    }

    fun setConfiguration(config: HashMap<String, Any>) {
        pc?.setConfiguration(rtcConfiguration(config))
    }

    fun setBitrate(min: Int, current: Int, max: Int) {
        pc?.setBitrate(min, current, max)
    }

    fun close() {
        pc?.close()
        pc?.dispose()
        pc = null
    }

    private object EmptyTransceivers : () -> ArrayList<RtpTransceiver> {
        override fun invoke(): ArrayList<RtpTransceiver> {
            return arrayListOf()
        }

    }

    private class OfferCallback(private val emitter: ObservableEmitter<SessionDescription>) : Callback {

        // args[0] is the success flag, args[1] the offer or the error message
        override operator fun invoke(vararg args: Any?) {
            if (args[0] as Boolean) emitter.onNext(args[1] as SessionDescription)
            else emitter.onError(Throwable(args[1] as String))
        }
    }

    private class AnswerCallback(private val emitter: ObservableEmitter<SessionDescription>) : Callback {

        // args[0] is the success flag, args[1] the answer or the error message
        override operator fun invoke(vararg args: Any?) {
            if (args[0] as Boolean) emitter.onNext(args[1] as SessionDescription)
            else emitter.onError(Throwable(args[1] as String))
        }
    }

    private class DescriptionSetObserver internal constructor(
        private val callback: Callback
    ) : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {
        }

        override fun onCreateFailure(s: String) {
        }

        override fun onSetSuccess() {
            callback.invoke(true)
        }

        override fun onSetFailure(s: String) {
            callback.invoke(false, s)
        }

    }

    private class LocalDescriptionSetter(
        private val connection: RTCPeerConnection,
        private val sessionDescription: SessionDescription
    ) : ObservableOnSubscribe<Unit> {

        override fun subscribe(emitter: ObservableEmitter<Unit>) {
            connection.peerConnectionSetLocalDescription(sessionDescription, object : Callback {
                override fun invoke(vararg args: Any?) {
                    if (args[0] as Boolean) {
                        connection.setLocalDescription(sessionDescription)
                        emitter.onNext(Unit)
                    } else {
                        emitter.onError(Throwable(args[1] as String))
                    }
                }
            })
        }
    }

    private class RemoteDescriptionSetter(
        private val connection: RTCPeerConnection,
        private val sessionDescription: SessionDescription
    ) : ObservableOnSubscribe<Unit> {

        override fun subscribe(emitter: ObservableEmitter<Unit>) {
            connection.peerConnectionSetRemoteDescription(sessionDescription, object : Callback {
                override fun invoke(vararg args: Any?) {
                    if (args[0] as Boolean) {
                        connection.setRemoteDescription(sessionDescription)
                        emitter.onNext(Unit)
                    } else {
                        emitter.onError(Throwable(args[1] as String))
                    }
                }
            })
        }
    }
}
