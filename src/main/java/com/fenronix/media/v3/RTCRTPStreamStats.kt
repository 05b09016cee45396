/*
 * Open base for the inbound and outbound RTP stats classes, holding the identifiers and feedback
 * counts that both directions share.
 */
package com.fenronix.media.v3

open class RTCRTPStreamStats : RTCStats() {

    var ssrc: String? = null
    var isRemote: Boolean? = null
    var mediaType: String? = null

    var mediaTrackId: String? = null
    var transportId: String? = null
    var codecId: String? = null
    var firCount: Int? = null
    var pliCount: Int? = null
    var nackCount: Int? = null
    var sliCount: Int? = null
    var associateStatsId: String? = null
}
