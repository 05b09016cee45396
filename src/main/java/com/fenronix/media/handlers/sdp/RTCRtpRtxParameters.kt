/*
 * Holds a single nullable ssrc, which stays null until assigned.
 */
package com.fenronix.media.handlers.sdp

class RTCRtpRtxParameters {
    var ssrc: Number? = null
}
