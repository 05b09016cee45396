package com.fenronix.media.handlers.sdp

// The RTC types that v3 holds, under the names handlers.sdp uses.
typealias RTCDtlsParameters = com.fenronix.media.v3.RTCDtlsParameters

typealias RTCIceParameters = com.fenronix.media.v3.RTCIceParameters

typealias RTCIceCandidateDictionary = com.fenronix.media.v3.RTCIceCandidateDictionary

typealias RTCRtpCapabilities = com.fenronix.media.v3.RTCRtpCapabilities

typealias RTCRtpCodecParameters = com.fenronix.media.v3.RTCRtpCodecParameters

typealias RTCRtcpParameters = com.fenronix.media.v3.RTCRtcpParameters

typealias RTCRtpEncodingParameters = com.fenronix.media.v3.RTCRtpEncodingParameters

typealias RTCRtpContributingSource = com.fenronix.media.v3.RTCRtpContributingSource

typealias EventInit = com.fenronix.media.v3.EventInit

typealias WorkerType = com.fenronix.media.v3.WorkerType
