package com.fenronix.media.v3

/**
 * An ICE candidate of the remote transport, as the server sends it.
 */
class RTCIceCandidateDictionary(
    var foundation: String = "",
    var priority: Long = 0,
    var ip: String? = null,
    var address: String? = null,
    var protocol: String = "udp",
    var port: Int = 0,
    var type: String = "host",
    var tcpType: String? = null
)
