/*
 * Extends the shared RTP stream stats with nullable send-side counters and timing.
 */
package com.fenronix.media.v3

class RTCOutboundRTPStreamStats : RTCRTPStreamStats() {
    var packetsSent: Int? = null
    var bytesSent: Int? = null
    var targetBitrate: Number? = null
    var roundTripTime: Int? = null
}
