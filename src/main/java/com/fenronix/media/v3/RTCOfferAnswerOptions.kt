package com.fenronix.media.v3

/**
 * Options shared by the offer and answer creation processes of the RTCPeerConnection.
 *
 */
open class RTCOfferAnswerOptions(var voiceActivityDetection: Boolean? = false)
