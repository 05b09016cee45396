package com.fenronix.media.handlers.webRtc

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RTCPeerConnectionPeerConnectionSetRemoteDescriptionAsyncClosure internal constructor(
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
