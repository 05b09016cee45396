package com.fenronix.media.v3

// Header-extension types of handlers.sdp, used by v3 too.
typealias RTCRtpHeaderExtensionCapability = com.fenronix.media.handlers.sdp.RTCRtpHeaderExtensionCapability

typealias RTCRtpHeaderExtensionParameters = com.fenronix.media.handlers.sdp.RTCRtpHeaderExtensionParameters
