/*
 * Describes a new consumer: its own, peer and producer ids, kind, type, RTP parameters, app data
 * and producer pause state.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class NewConsumerResponse {
  var appData: ConsumerAppData? = null
  var producerPaused: Boolean = false
  var peerId: String  = ""
  var producerId: String  = ""
  var id: String  = ""
  var kind: String  = ""
  var rtpParameters: RTCRtpParameters =  RTCRtpParameters()
  var type: String = ""
}
