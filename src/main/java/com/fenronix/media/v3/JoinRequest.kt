/*
 * Carries a peer's name, app data, RTP capabilities and spy flag for a join.
 */
package com.fenronix.media.v3

import com.fenronix.media.PeerAppData

class JoinRequest {
  var appData: PeerAppData? = null
  var rtpCapabilities: RTCRtpCapabilities? = null
  var spy: Boolean = false
  var peerName: String = ""
}
