package com.fenronix.media.v3

/**
 * urls is lateinit and must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException. The other three fields may stay null.
 */
class RTCIceServer {
    /**
     * The URLs of this ICE server.
     *
     */
    lateinit var urls: Collection<String>

    /**
     * If this RTCIceServer object represents a TURN server, then this attribute specifies the username to use with that TURN server.
     *
     */
    var username: String? = null

    /**
     * Since WebRTC RTCIceServers can contain either STUN or TURN servers, which have different requirements in terms of the information needed to authenticate with them, this property can be used to check what type of credential a given server uses.
     *
     */
    var credentialType: RTCIceCredentialType? = null

    /**
     * If this RTCIceServer object represents a TURN server, then this attribute specifies the credential that the RTCPeerConnection will use to authenticate with this RTCIceServer.
     *
     */
    var credential: String? = null
}
