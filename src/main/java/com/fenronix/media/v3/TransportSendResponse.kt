/*
 * Pairs a local id string with its RTP parameters in a data class.
 */
package com.fenronix.media.v3

data class TransportSendResponse(var localId: String, var rtpParameters: RTCRtpParameters)
