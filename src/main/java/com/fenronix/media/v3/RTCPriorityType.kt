package com.fenronix.media.v3

/**
 * Declared from lowest to highest, so very_low is ordinal 0 and high is 3, and comparing ordinals
 * orders priority. low and medium share the best-effort scheduling class and differ only in DSCP
 * code point.
 */
enum class RTCPriorityType {
    /**
     * Uses the minimum usable DSCP code point, and cannot increase it; most often zero.
     *
     * This corresponds to a scheduling priority of background, or normal traffic class.
     *
     * This is the appropriate priority for non-essential data channels such as off-image diagnostics.
     */
    very_low,

    /**
     * Uses the DSCP code point of the original request.
     *
     * This corresponds to a scheduling priority of best-effort, or data traffic class.
     *
     * This is the appropriate priority for most data channels, except those for which "high" or "very-high" is requested.
     */
    low,

    /**
     * Uses the DSCP code point indicating AF1x.
     *
     * This corresponds to a scheduling priority of best-effort, or data traffic class.
     *
     * This is the appropriate priority for high-throughput multimedia applications.
     */
    medium,

    /**
     * Uses the DSCP code point indicating Expedited Forwarding (EF).
     *
     * This corresponds to a scheduling priority of the voice traffic class.
     *
     * This is the appropriate priority to use when responsiveness of a data channel takes precedence over efficiency.
     */
    high
}
