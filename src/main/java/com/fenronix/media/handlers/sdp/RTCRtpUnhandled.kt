/*
 * Identifies unhandled RTP by mux ID, payload type and SSRC, all of them nullable.
 */
package com.fenronix.media.handlers.sdp

class RTCRtpUnhandled {
    var muxId: String? = null
    var payloadType: Number? = null
    var ssrc: Number? = null
}
