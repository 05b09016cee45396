/*
 * Carries the peers listed on join, starting as an empty list.
 */
package com.fenronix.media

class JoinResponse {
    var peers: ArrayList<NewPeerNotify>? = ArrayList();
}
