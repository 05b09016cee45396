package com.fenronix.media.v3

class RTCExtendedRtpHeaderExtensionCapability(
    var kind: String? = null,
    var uri: String? = null,
    var sendId: Int? = null,
    var recvId: Int? = null,
    var encrypt: String? = null,
    var direction: String? = null
)
