package com.fenronix.media.v3

/**
 * Follows the constant comments: one failed ICE transport makes the whole connection failed, which
 * wins over connecting and disconnected. Only new_ has an underscore in its constant name.
 */
enum class RTCPeerConnectionState {
    /**
     * The connection is idle; in other words, one or both of the peers have not yet started connecting.
     *
     */
    new_,

    /**
     * One or more of the ICE transports are currently in the process of establishing a connection; that is, their iceConnectionState is either checking or connected, and no transports are in the failed state.
     *
     */
    connecting,

    /**
     * Every ICE transport used by the connection is either in use (state connected or completed) or is closed (state closed); in addition, at least one transport is either connected or completed.
     *
     */
    connected,

    /**
     * At least one of the ICE transports for the connection is in the disconnected state and none of the other transports are in the state failed, connecting, or checking.
     *
     */
    disconnected,

    /**
     * One or more of the ICE transports on the connection is in the failed state.
     *
     */
    failed,

    /**
     * The RTCPeerConnection is closed.
     *
     */
    closed
}
