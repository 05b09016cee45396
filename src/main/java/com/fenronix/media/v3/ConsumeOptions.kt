package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

/**
consume() options.

@typedef ConsumeOptions
@type {object}
@property {String} id
@property {String} produceId
@property {String} kind
@property {RTCRtpParameters} rtpParameters
@property {ConsumerAppData} appData - Custom application data.
@property {Boolean} isPaused - Whether the Consumer must start
  in paused mode.
*/

data class ConsumeOptions(
    var id: String,
    var produceId: String,
    var kind: String,
    var rtpParameters: RTCRtpParameters,
    var appData: ConsumerAppData,
    var isPaused: Boolean
) {

}
