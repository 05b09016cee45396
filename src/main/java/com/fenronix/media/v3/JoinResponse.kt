/*
 * Holds the peers returned for a join, an empty list by default.
 */
package com.fenronix.media.v3

class JoinResponse {
  var peers: ArrayList<ServerPeer> = arrayListOf()
}
