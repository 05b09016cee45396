/*
 * Optional settings for creating a transceiver, where each field stays null until set.
 */
package com.fenronix.media.handlers.sdp

import org.webrtc.MediaStream

class RTCRtpTransceiverInit {
    var direction: RTCRtpTransceiverDirection? = null
    var sendEncodings: Collection<RTCRtpEncodingParameters>? = null
    var streams: Collection<MediaStream>? = null
}
