/*
 * Session description input; reading type before assignment throws
 * UninitializedPropertyAccessException, while sdp defaults to null.
 */
package com.fenronix.media.v3

public class RTCSessionDescriptionInit {
    public lateinit var type: com.fenronix.media.v3.RTCSdpType
    public var sdp: String? = null
}
