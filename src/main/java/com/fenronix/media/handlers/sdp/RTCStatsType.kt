/*
 * Enumerates the nine kinds of statistics objects that an RTCStats type can name.
 */
package com.fenronix.media.handlers.sdp

enum class RTCStatsType {
    inboundrtp, outboundrtp, session, datachannel, track, transport, candidatepair, localcandidate, remotecandidate
}
