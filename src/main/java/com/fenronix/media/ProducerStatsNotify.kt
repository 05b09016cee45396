/*
 * Notify subclass built with "producerStats" and "peer", holding an id and a list of
 * RTCTransportStats that starts empty.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class ProducerStatsNotify : MediasoupNotify("producerStats", "peer") {
    var id = 0
    var stats = ArrayList<RTCTransportStats>()
}
