package com.fenronix.media.v3

/**
 * RTCP Feedback message
 */
data class RtcpFeedback(val type: String, val parameter: String? = "")
