/*
 * Groups a transport's remote ICE parameters, ICE candidates and DTLS parameters, each defaulting
 * to an empty value.
 */
package com.fenronix.media.v3

open class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: List<RTCIceCandidateDictionary> = ArrayList<RTCIceCandidateDictionary>(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
