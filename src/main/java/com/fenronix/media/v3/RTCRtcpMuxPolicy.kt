package com.fenronix.media.v3

/**
 * negotiate has ordinal 0 and require ordinal 1. Where negotiate falls back to separate sockets,
 * require fails creation.
 */
enum class RTCRtcpMuxPolicy {

    /**
     * Gather Internet Connectivity Establishment (ICE) candidates for both RTP and RTCP candidates. If the remote-peer can only accept RTP, we will fall back to use separate sockets for RTP and RTCP.
     *
     */
    negotiate,

    /**
     * Gather ICE candidates only for RTP and multiplex RTCP on the RTP candidates. If the remote-peer can only accept RTP, this will cause the RTCPeerConnection creation to fail.
     *
     */
    require
}
