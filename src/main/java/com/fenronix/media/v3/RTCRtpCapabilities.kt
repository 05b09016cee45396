package com.fenronix.media.v3

class RTCRtpCapabilities(
    codecs: Collection<RTCRtpCodecCapability> = ArrayList(),
    var headerExtensions: MutableList<RTCRtpHeaderExtensionCapability> = ArrayList(),
    var fecMechanisms: List<String>? = ArrayList()
) {
    var codecs: MutableList<RTCRtpCodecCapability> = ArrayList(codecs)
}
