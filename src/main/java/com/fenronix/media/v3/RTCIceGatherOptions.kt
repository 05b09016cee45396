/*
 * Holds optional ICE servers and a gather policy; both stay null until set.
 */
package com.fenronix.media.v3

class RTCIceGatherOptions {
    var iceservers: Collection<RTCIceServer>? = null
    var gatherPolicy: RTCIceGatherPolicy? = null
}
