/*
 * Holds ICE parameters, which stay null until set.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCIceParameters

class RestartTransportResponse {
    var iceParameters: RTCIceParameters? = null
}
