/*
 * Defines a "peerClosed" notification with the peer's name and app data.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class PeerClosedNotify : MediasoupNotify("peerClosed",  "peer") {
  var appData: PeerAppData? = null
  var name: String = ""
}
