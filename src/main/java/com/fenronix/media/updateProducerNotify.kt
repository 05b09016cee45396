/*
 * Notify subclass built with "updateProducer" and "peer", holding an id and RTP parameters, which
 * stay null until set.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpParameters

class updateProducerNotify : MediasoupNotify("updateProducer", "peer") {
    var id = 0
    var rtpParameters: RTCRtpParameters? = null
}
