/*
 * Event init data carrying an optional org.webrtc IceCandidate and a server URL.
 */
package com.fenronix.media.v3

import org.webrtc.IceCandidate

class RTCPeerConnectionIceEventInit : EventInit() {
    var candidate: IceCandidate? = null
    var url: String? = null
}
