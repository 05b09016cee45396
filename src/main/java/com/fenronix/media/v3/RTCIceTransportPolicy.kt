package com.fenronix.media.v3

/**
 * relay is declared first here and has ordinal 0. In RTCIceGatherPolicy, all comes first.
 */
enum class RTCIceTransportPolicy {
    /**
     * The ICE Agent can only use relay candidates when connecting with a remote device.
     *
     */
    relay,

    /**
     * The ICE Agent can use any type of candidate when this value is specified.
     *
     */
    all
}
