/*
 * Defines a "newPeer" notification with the peer's id, app data and a list of consumer
 * notifications.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class NewPeerNotify : MediasoupNotify("newPeer",  "peer") {
  var appData: PeerAppData? = null
  var id: String = ""
  var consumers: ArrayList<NewConsumerNotify> = arrayListOf()
}
