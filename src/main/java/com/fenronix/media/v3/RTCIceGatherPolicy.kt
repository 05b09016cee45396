package com.fenronix.media.v3

/**
 * Constants are declared as all, nohost, relay, which gives them ordinals 0, 1 and 2.
 */
enum class RTCIceGatherPolicy {
    /**
     * All ICE candidates will be gathered, making calls immediately routable.
     */
    all,

    /**
     * Excludes both "host" type candidates, revealing only server reflexive and relay candidates.
     */
    nohost,

    /**
     * Only candidates of relay type can be returned to the browser, implying the use of a TURN server.
     */
    relay
}
