/*
 * Holds ICE parameters for a transport restart reply; they stay null until assigned.
 */
package com.fenronix.media.v3

class RestartTransportResponse {
    var iceParameters : RTCIceParameters? = null
}
