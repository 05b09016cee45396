package com.fenronix.media.v3

import com.dingsoft.sdptransform.SdpTransform

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.atomic.AtomicReference

import org.webrtc.MediaStreamTrack
import org.webrtc.SessionDescription

class SendHandlerSendClosure3 constructor(
    private val sendHandler: SendHandler,
    val localOffer: AtomicReference<SessionDescription?>,
    val localSdpObj: AtomicReference<com.dingsoft.sdptransform.SessionDescription?>,
    val sendingRtpParameters: AtomicReference<RTCRtpParameters?>,
    val track: MediaStreamTrack
) : Function<SessionDescription, Observable<Any>> {
    override fun apply (offer: SessionDescription): Observable<Any> {
        logger.debug("send()->createOffer() offer = " + offer.description)
        localOffer.set(offer)

        val sdpTransform = SdpTransform()
        localSdpObj.set(sdpTransform.parse(localOffer.get()!!.description))

        logger.debug("rtcPeerConnection.setLocalDescription " + localOffer.get()!!.description)
        sendingRtpParameters.set(
            Utils.clone(
                sendHandler._sendingRtpParametersByKind[track.kind()] as RTCRtpParameters,
                RTCRtpParameters::class.java
            )
        )

        // The transport is set up once; later sends just continue the chain
        return if (!sendHandler.transportReady) {
            sendHandler.setupTransport(
                "server",
                localSdpObj.get()
            )
        } else Observable.create<Any> { it.onNext(Unit) }
    }
}
