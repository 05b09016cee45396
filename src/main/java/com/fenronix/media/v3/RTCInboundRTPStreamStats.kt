/*
 * Extends the shared RTP stream stats with nullable receive-side counters, where null means the
 * value was not reported.
 */
package com.fenronix.media.v3

class RTCInboundRTPStreamStats : RTCRTPStreamStats() {
    var packetsReceived: Int? = null
    var bytesReceived: Int? = null
    var packetsLost: Int? = null
    var jitter: Number? = null
    var fractionLost: Number? = null
}
