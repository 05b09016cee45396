/*
 * Transceiver setup options; every field defaults to null, and the encodings collection may hold
 * null entries.
 */
package com.fenronix.media.v3

import org.webrtc.MediaStream

public class RTCRtpTransceiverInit {
    public var direction: RTCRtpTransceiverDirection? = null
    public var streams: Collection<MediaStream>? = null
    public var sendEncodings: Collection<RTCRtpEncodingParameters?>? = null
}
