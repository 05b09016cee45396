/*
 * Announces a new consumer to a peer; effectiveProfile starts as "default", and rtpParameters
 * starts as a fresh object instead of null.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpParameters

class  NewConsumerNotify: MediasoupNotify("newConsumer","peer",false) {
    var id:Int = 0;
    var paused:Boolean = false
    var kind:String = "";
    var appData:ConsumerAppData? = null
    var peerName: String = "";
    var   rtpParameters:RTCRtpParameters = RTCRtpParameters()
    var preferredProfile:String? = ""
    var effectiveProfile:String? = "default"
}
