/*
 * Consumer stats notification holding an id, a peer name and a mutable RTCTransportStats list that
 * starts empty.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

class ConsumerStatsNotify : MediasoupNotify("consumerStats","peer"){
    var id : Int = 0
    var peerName : String = ""
    var stats = ArrayList<RTCTransportStats>()
}
