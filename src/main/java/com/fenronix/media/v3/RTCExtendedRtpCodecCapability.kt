package com.fenronix.media.v3

/**
 * A codec both sides support, with the payload types each side uses.
 */
class RTCExtendedRtpCodecCapability(
    var mimeType: String,
    var kind: String?,
    var clockRate: Int,
    var localPayloadType: Int?,
    var localRtxPayloadType: Int?,
    var remotePayloadType: Int?,
    var remoteRtxPayloadType: Int?,
    var channels: Int?,
    var rtcpFeedback: List<RtcpFeedback>,
    var localParameters: MutableMap<String, Any?>,
    var remoteParameters: MutableMap<String, Any?>
)
