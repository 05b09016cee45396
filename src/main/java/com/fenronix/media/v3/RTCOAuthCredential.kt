package com.fenronix.media.v3

/**
 * Both fields are lateinit, and reading either one before it is assigned throws at runtime.
 */
class RTCOAuthCredential{
    /**
     * The access token that the RTCPeerConnection will use to authenticate with the associated RTCIceServer.
     *
     */
    lateinit var accessToken: String

    /**
     * The key used by the client and the server to provide authenticity during communications.
     *
     */
    lateinit var macKey: String
}
