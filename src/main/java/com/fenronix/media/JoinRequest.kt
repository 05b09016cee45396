/*
 * Mutable holder for join data; every field starts empty, null or false.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCRtpCapabilities

class JoinRequest {
    var rtpCapabilities: RTCRtpCapabilities? = null;
    var spy: Boolean = false;
    var appData: PeerAppData? = null;
    var peerName:String = ""
}
