/*
 * Carries a producer's integer id and optional RTP parameters, built on MediasoupNotify.
 */
package com.fenronix.media.v3

class updateProducerNotify : MediasoupNotify("updateProducer", "peer") {
    var id: Int = 0
    var rtpParameters: RTCRtpParameters? = null
}
