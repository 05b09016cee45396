/*
 * Mutable holder of RTP parameters; codecs and header extensions default to fresh empty lists,
 * while rtcp, mid and encodings start null.
 */
package com.fenronix.media.v3

public open class RTCRtpParameters(
    public var codecs: MutableList<RTCRtpCodecParameters> = ArrayList(),
    public var headerExtensions: MutableList<RTCRtpHeaderExtensionParameters> = arrayListOf(),
    public var rtcp: RTCRtcpParameters? = null,
    public var mid: String? = null,
    public var encodings: List<RtpEncoding>? = null
)
