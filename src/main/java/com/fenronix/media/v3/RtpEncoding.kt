package com.fenronix.media.v3

/**
 * RTP layers of a sub-stream.
 */
data class RtpEncoding(
        var encodingId: String? = null,
        var profile: String? = null,
        var ssrc: Long? = null,
        var rtx: Map<String, Long>? = null,
        var scalabilityMode: String? = null,
        var maxBitrate: Int = 0,
        var scaleResolutionDownBy: Int = 1,
)
