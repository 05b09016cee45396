package com.fenronix.media.v3

/**
 * What the local and the remote side have in common (Ortc.getExtendedRtpCapabilities()).
 */
class RTCExtendedRtpCapabilities(
    var codecs: MutableList<RTCExtendedRtpCodecCapability> = ArrayList(),
    var headerExtensions: MutableList<RTCExtendedRtpHeaderExtensionCapability> = ArrayList(),
    var fecMechanisms: List<String>? = ArrayList()
)
