/*
 * Holds SDP text and its type; reading type before it is assigned throws.
 */
package com.fenronix.media.handlers.sdp

class RTCSessionDescriptionInit {
    var sdp: String? = null
    lateinit var type: RTCSdpType
}
