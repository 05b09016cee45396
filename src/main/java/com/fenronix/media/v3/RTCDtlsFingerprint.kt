package com.fenronix.media.v3

class RTCDtlsFingerprint(
    var algorithm: String? = null,
    var value: String? = null
)
