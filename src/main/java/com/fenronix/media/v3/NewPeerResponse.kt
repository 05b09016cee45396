/*
 * Pairs a method name with an optional NewPeerNotify payload.
 */
package com.fenronix.media.v3

class NewPeerResponse( var method: String = "", var data: NewPeerNotify? = null) {

}
