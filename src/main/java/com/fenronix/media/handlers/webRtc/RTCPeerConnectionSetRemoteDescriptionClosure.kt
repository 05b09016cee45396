package com.fenronix.media.handlers.webRtc

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.webrtc.SessionDescription

internal class RTCPeerConnectionSetRemoteDescriptionClosure(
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
