package com.fenronix.media.v3

open class TransportRemoteIceParameters(
    var iceParameters: RTCIceParameters = RTCIceParameters(),
    var iceCandidates: MutableList<RTCIceCandidateDictionary> = ArrayList<RTCIceCandidateDictionary>(),
    var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()
)
