/*
 * Lists the four transceiver directions, named exactly as the SDP direction attributes.
 */
package com.fenronix.media.handlers.sdp

enum class RTCRtpTransceiverDirection {
    sendrecv, sendonly, recvonly, inactive
}
