/*
 * Request body for createProducer, holding ids, kind, a paused flag, RTP parameters and a
 * ConsumerAppData.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpParameters

class CreateProducerRequest : MediasoupRequest("createProducer","peer") {

    var id : Int = 0
    var appData : ConsumerAppData? = null
    var kind : String = ""
    var paused : Boolean = false
    var rtpParameters : RTCRtpParameters? = null
    var transportId : Int = 0
}
