package com.fenronix.media.v3

class RTCDtlsParameters(
    var role: String? = RTCDtlsRole.auto.name,
    var fingerprints: List<RTCDtlsFingerprint>? = ArrayList()
)
