/*
 * Request to enable a consumer, passing "enableConsumer" and "peer" to MediasoupRequest.
 */
package com.fenronix.media.v3

class EnableConsumerRequest : MediasoupRequest("enableConsumer", "peer") {
    var id: Int = 0
    var transportId: Int = 0
    var paused: Boolean = false
    var preferredProfile: String = ""
}
