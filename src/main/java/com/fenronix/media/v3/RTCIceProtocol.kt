package com.fenronix.media.v3

/**
 * Declaration order gives udp ordinal 0 and tcp ordinal 1. Reordering changes both.
 */
enum class RTCIceProtocol {
    /**
     * Indicates that the candidate uses UDP.
     *
     */
    udp,

    /**
     * Indicates that the candidate uses TCP.
     *
     */
    tcp
}
