package com.fenronix.media.v3

/**
 * A codec the endpoint can send or receive; name is the part of mimeType after the slash.
 */
class RTCRtpCodecCapability(
    var channels: Int? = null,
    var clockRate: Number? = null,
    var mimeType: String = "",
    var kind: String? = null,
    var preferredPayloadType: Int? = null,
    rtcpFeedback: List<RtcpFeedback>? = ArrayList(),
    var parameters: MutableMap<String, Any?> = LinkedHashMap()
) {
    var rtcpFeedback: MutableList<RtcpFeedback>? = rtcpFeedback?.toMutableList()

    val name: String
        get() = mimeType.substringAfter("/")
}
