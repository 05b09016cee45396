/*
 * Enumerates the four candidate types reported in statistics.
 */
package com.fenronix.media.handlers.sdp

enum class RTCStatsIceCandidateType {
    host, serverreflexive, peerreflexive, relayed
}
