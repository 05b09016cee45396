package com.fenronix.media.v3

/**
 * errorCode is lateinit and must be set before any read. The other fields may stay null.
 */
class RTCPeerConnectionIceErrorEventInit : EventInit() {
    var url: String? = null

    /**
     * indicating the type of error that occurred.
     *
     */
    lateinit var errorCode: Number

    var hostCandidate: String? = null

    var statusText: String? = null
}
