/*
 * A producerStats notification for peer, carrying an id and a transport stats list that starts
 * empty.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

class ProducerStatsNotify : MediasoupNotify("producerStats", "peer") {
    var id: Int = 0
    var stats: ArrayList<RTCTransportStats> = arrayListOf()
}
