/*
 * Plain holder for RTP capabilities, which stay null until set, and a list of mandatory codec
 * payload types that starts empty.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpCapabilities

import java.util.ArrayList

class QueryRoomResponse {
    var rtpCapabilities: RTCRtpCapabilities? = null
    var mandatoryCodecPayloadTypes: List<Int> = ArrayList()
}
