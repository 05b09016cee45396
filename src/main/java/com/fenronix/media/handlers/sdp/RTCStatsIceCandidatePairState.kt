/*
 * Enumerates the six states a candidate pair can report in statistics.
 */
package com.fenronix.media.handlers.sdp

enum class RTCStatsIceCandidatePairState {
    frozen, waiting, inprogress, failed, succeeded, cancelled
}
