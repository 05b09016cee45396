/*
 * Holds an optional RTX ssrc, which stays null until a caller assigns it.
 */
package com.fenronix.media.v3

public class RTCRtpRtxParameters {
    public var ssrc: Number? = null
}
