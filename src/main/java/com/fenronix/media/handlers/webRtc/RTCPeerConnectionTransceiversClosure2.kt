package com.fenronix.media.handlers.webRtc

import org.webrtc.RtpTransceiver

internal object RTCPeerConnectionTransceiversClosure2 : () -> ArrayList<RtpTransceiver> {
    override fun invoke(): ArrayList<RtpTransceiver> {
        return arrayListOf()
    }

}
