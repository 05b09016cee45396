/*
 * As a data class, its equals, hashCode and copy use all three nullable fields.
 */
package com.fenronix.media.v3

data class RTCRtcpParameters(
    var cname: String? = null,
    var reducedSize: Boolean? = null,
    var mux: Boolean? = null
)
