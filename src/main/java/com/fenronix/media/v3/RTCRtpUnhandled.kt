/*
 * Nullable record of an unhandled RTP packet's ssrc, payload type and mux id.
 */
package com.fenronix.media.v3

public class RTCRtpUnhandled {
    public var ssrc: Number? = null
    public var payloadType: Number? = null
    public var muxId: String? = null
}
