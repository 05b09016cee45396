/*
 * Mutable header extension entry in which only the encrypted flag may be null.
 */
package com.fenronix.media.handlers.sdp

class RTCRtpHeaderExtensionParameters(
    var encrypted: Boolean? = null,
    var id: Int = 0,
    var uri: String = ""
)
