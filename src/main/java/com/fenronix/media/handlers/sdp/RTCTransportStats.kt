/*
 * Adds transport byte counters and identifiers to the inherited id, timestamp and type, and every
 * added field is nullable.
 */
package com.fenronix.media.handlers.sdp

class RTCTransportStats : RTCStats() {
    var bytesSent: Int? = null
    var bytesReceived: Int? = null
    var rtcpTransportStatsId: String? = null
    var activeConnection: Boolean? = null
    var selectedCandidatePairId: String? = null
    var localCertificateId: String? = null
    var remoteCertificateId: String? = null
}
