/*
 * Builds the reply to a transport creation request. It takes an id plus ICE parameters, ICE
 * candidates and DTLS parameters, each defaulting to a fresh empty object or ArrayList, and passes
 * those three parameters on to TransportRemoteIceParameters.
 */
package com.fenronix.media.v3

/**
 * {"id":1,"iceParameters":{"usernameFragment":"...","password":"...","iceLite":true},"iceCandidates":[{"foundation":"udpcandidate","priority":1469255679,"ip":"192.168.0.12","address":"192.168.0.12","protocol":"udp","port":40001,"type":"host"}],"dtlsParameters":{"role":"auto","fingerprints":[{"algorithm":"sha-256","value":"..."}]},"sctpParameters":{"port":5000,"OS":1024,"MIS":1024,"maxMessageSize":262144}}
 */
class CreateTransportResponse(id: String,iceParameters: RTCIceParameters = RTCIceParameters(),
                             iceCandidates: List<RTCIceCandidateDictionary> = ArrayList(),
                             dtlsParameters: RTCDtlsParameters = RTCDtlsParameters()) : TransportRemoteIceParameters(iceParameters, iceCandidates, dtlsParameters) {
    /**
     * The constructor id is a plain parameter, so this mutable property is what keeps it. Only the
     * superclass receives the other three parameters.
     */
    var id:String = id

}
