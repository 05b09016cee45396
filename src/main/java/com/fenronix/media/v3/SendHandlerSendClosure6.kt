package com.fenronix.media.v3

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair
import kotlin.Unit

import org.webrtc.RtpTransceiver

class SendHandlerSendClosure6 constructor(
    private val sendHandler: SendHandler,
    val transceiver: AtomicReference<RtpTransceiver?>,
    val localId: AtomicReference<String?>,
    val sendingRtpParameters: AtomicReference<RTCRtpParameters?>
) :
    Function<Unit, Observable<Pair<String?, RTCRtpParameters?>>> {
    override fun apply (it: Unit): Observable<Pair<String?, RTCRtpParameters?>> {
        sendHandler.mapMidTransceiver[localId.get()!!] = transceiver.get()!!
        return Observable.create<Pair<String?, RTCRtpParameters?>> {
            it.onNext(
                Pair<String?, RTCRtpParameters?>(
                    localId.get(),
                    sendingRtpParameters.get()
                )
            )
        }
    }

}
