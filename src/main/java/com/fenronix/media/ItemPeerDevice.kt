/*
 * Pairs a peer device with a user; both are optional and replaceable.
 */
package com.fenronix.media

class ItemPeerDevice(var peerDevice: PeerDevice? = null, var user: IUser? = null){}
