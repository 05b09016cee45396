/*
 * Mutable record of one header extension capability, with every field nullable.
 */
package com.fenronix.media.handlers.sdp

data class RTCRtpHeaderExtensionCapability(
    var uri: String? = null,
    var kind: String? = null, //'audio' | 'video'
    var preferredId: Int? = null,
    var preferredEncrypt: Boolean? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var direction: String? = null

    constructor(uri: String?) : this(uri, null, null, null)
}
