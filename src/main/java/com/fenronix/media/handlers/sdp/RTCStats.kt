package com.fenronix.media.handlers.sdp

/**
 * Each lateinit property throws UninitializedPropertyAccessException if read before assignment.
 */
open class RTCStats {
    /** identifier that is used to get this RTCStats object from RTCStatsReport  */
    lateinit var id: String

    /** Timestamp associated with the statistics.  */
    lateinit var timestamp: Number

    /** RTCStats type  */
    lateinit var type: RTCStatsType
}
