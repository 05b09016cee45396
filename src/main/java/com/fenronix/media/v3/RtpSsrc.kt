package com.fenronix.media.v3

/**
 * Lines corresponding to RTP sources identified by SSRC in a multiplexed RTP stream.
 */
data class RtpSsrc(
        var id: Long,
        var attribute: String? = null,
        var value: String? = null
)
