package com.fenronix.media.v3

class RTCRtpCodecParameters(
    var mimeType: String = "",
    var payloadType: Int = 0,
    var clockRate: Int? = null,
    var channels: Int? = null,
    var rtcpFeedback: List<RtcpFeedback> = ArrayList(),
    var parameters: MutableMap<String, Any?> = LinkedHashMap(),
    var name: String? = null
)
