/*
 * Bundles the ICE, DTLS and ICE server settings, the transport policy and the WebRTC media
 * constraints that a transport handler is built from.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import org.webrtc.MediaConstraints

/**
 * Only proprietaryConstraints has no default, so callers must always pass it; copy() is shallow,
 * so copies share the same mutable lists.
 */
data class HandlerParameter(var iceParameters: RTCIceParameters = RTCIceParameters(),
                                     var iceCandidates: MutableList<MediaAttributes.Candidate> = mutableListOf(),
                                     var dtlsParameters: RTCDtlsParameters = RTCDtlsParameters(),
                                     var iceServers: MutableList<RTCIceServer> = mutableListOf(),
                                     var iceTransportPolicy: String = "all",
                                     var proprietaryConstraints: MediaConstraints
)
