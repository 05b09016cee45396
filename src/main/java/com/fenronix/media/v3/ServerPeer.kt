/*
 * Holds a peer's string id and app data; data-class equality and copy use both.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

data class ServerPeer constructor(var id: String, var appData: PeerAppData)
