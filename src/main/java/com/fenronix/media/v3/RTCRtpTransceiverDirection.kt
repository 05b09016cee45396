/*
 * Four transceiver directions as lowercase constants, so name() returns the lowercase spelling.
 */
package com.fenronix.media.v3

public enum class RTCRtpTransceiverDirection {
    sendrecv, sendonly, recvonly, inactive
}
