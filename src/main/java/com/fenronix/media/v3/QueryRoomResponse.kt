/*
 * Holds optional RTP capabilities and mandatory codec payload types, which start as an empty list.
 */
package com.fenronix.media.v3

class QueryRoomResponse {
    var rtpCapabilities: RTCRtpCapabilities? = null
    var mandatoryCodecPayloadTypes: List<Int> = arrayListOf()
}
