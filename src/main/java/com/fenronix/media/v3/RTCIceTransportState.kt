package com.fenronix.media.v3

/**
 * Seven states in declaration order. Only closed is marked terminal. Disconnected is marked
 * non-terminal, so handlers must expect to leave it. The new_ constant's name has an underscore.
 */
enum class RTCIceTransportState {
    /**
     * The PeerConnection has just been created and no network request has occured. It's a non-terminal state.
     *
     */
    new_,

    /**
     * The ICE agent is in the process of checking candidate pairs. It's a non-terminal state.
     *
     */
    checking,

    /**
     * The ICE agent is successfully connected to the remote peer, but is still testing candidates to find the best connection. It's a non-terminal state.
     *
     */
    connected,

    /**
     * The ICE agent has finished testing candidates and has found a connection to use. It's a non-terminal state.
     *
     */
    completed,

    /**
     * The ICE agent has been interrupted by a connection failure for some component, such as an ICE connection check, STUN request, or TURN refresh. It's a non-terminal state.
     *
     */
    disconnected,

    /**
     * The ICE agent has checked all candidate pairs and failed to find a usable connection.
     *
     */
    failed,

    /**
     * The ICE agent has shut down and is no longer answering requests. It's a terminal state.
     *
     */
    closed
}
