/*
 * Mutable encoding record whose fields all default to null, so instances start empty.
 */
package com.fenronix.media.handlers.sdp

data class RtpEncoding(
    var encodingId: String? = null,
    var profile: String? = null,
    var ssrc: Long? = null,
    var rtx: Map<String, Long>? = null
)
