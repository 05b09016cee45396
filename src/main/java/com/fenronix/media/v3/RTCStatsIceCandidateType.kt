package com.fenronix.media.v3

/**
 * Four ICE candidate kinds, with the reflexive types spelled as single lowercase words.
 */
public enum class RTCStatsIceCandidateType {
    host, serverreflexive, peerreflexive, relayed
}
