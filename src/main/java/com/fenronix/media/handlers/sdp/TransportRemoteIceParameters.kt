/*
 * Bundles ICE parameters, ICE candidates and DTLS parameters; each default is a new object built
 * per instance, so two instances never share a default list or parameter object.
 */
package com.fenronix.media.handlers.sdp

data class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: MutableList<RTCIceCandidateDictionary> = mutableListOf(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
