/*
 * Open, mutable RTP parameter set: codecs and header extensions start as fresh empty lists, and
 * the rest start as null.
 */
package com.fenronix.media.handlers.sdp

open class RTCRtpParameters(
    var codecs: MutableList<RTCRtpCodecParameters> = ArrayList(),
    var headerExtensions: MutableList<RTCRtpHeaderExtensionParameters> = ArrayList(),
    var rtcp: RTCRtcpParameters? = null,
    var muxId: String? = null,
    var encodings: List<RtpEncoding>? = null
)
