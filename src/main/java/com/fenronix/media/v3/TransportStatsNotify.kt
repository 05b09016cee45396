/*
 * Carries a list of transport stats and an integer id, built on MediasoupNotify with
 * "transportStats" and "peer".
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

class TransportStatsNotify : MediasoupNotify("transportStats", "peer") {
    var stats: ArrayList<RTCTransportStats> = ArrayList()
    var id: Int = 0
}
