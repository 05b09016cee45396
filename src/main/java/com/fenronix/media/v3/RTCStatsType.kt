package com.fenronix.media.v3

/**
 * Nine stats kinds, used as the type of RTCStats; every name is a single lowercase word.
 */
public enum class RTCStatsType {
    inboundrtp, outboundrtp, session, datachannel, track, transport, candidatepair, localcandidate, remotecandidate
}
