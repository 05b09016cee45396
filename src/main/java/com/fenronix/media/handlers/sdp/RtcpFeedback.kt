/*
 * Holds one RTCP feedback entry: a required type plus an optional parameter, null when absent.
 */
package com.fenronix.media.handlers.sdp

data class RtcpFeedback(
    val type: String,
    val parameter: String? = null
)
