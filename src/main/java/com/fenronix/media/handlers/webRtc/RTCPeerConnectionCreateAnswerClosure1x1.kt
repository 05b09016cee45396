package com.fenronix.media.handlers.webRtc

import io.reactivex.ObservableEmitter
import org.webrtc.SessionDescription

internal class RTCPeerConnectionCreateAnswerClosure1x1(private val emitter: ObservableEmitter<SessionDescription>) : Callback {

    // args[0] is the success flag, args[1] the answer or the error message
    override operator fun invoke(vararg args: Any?) {
        if (args[0] as Boolean) emitter.onNext(args[1] as SessionDescription)
        else emitter.onError(Throwable(args[1] as String))
    }
}
