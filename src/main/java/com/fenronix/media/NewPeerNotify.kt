/*
 * Announces a new peer with its name, app data and consumers.
 */
package com.fenronix.media

class NewPeerNotify : MediasoupNotify("newPeer","peer",false) {
   var appData:PeerAppData? =null
    var name :String = "";
    var consumers = ArrayList<NewConsumerNotify>();
}
