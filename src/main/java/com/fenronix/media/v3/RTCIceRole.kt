package com.fenronix.media.v3

/**
 * There are exactly two roles, so a when over this enum covers both.
 */
enum class RTCIceRole {
    /**
     * The controlling ICE agent, which selects which of the ICE candidates to use among those proposed by the controlled agent.
     *
     */
    controlling,

    /**
     * The controlled ICE agent, which waits for the controlling agent to select the pair of ICE candidates to use.
     *
     */
    controlled
}
