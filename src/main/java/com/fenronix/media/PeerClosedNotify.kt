/*
 * Notification named "peerClosed" with type "peer", carrying the peer's app data and name.
 */
package com.fenronix.media

class PeerClosedNotify : MediasoupNotify("peerClosed", "peer") {
    var appData: PeerAppData? = null
    var name: String = ""
}
