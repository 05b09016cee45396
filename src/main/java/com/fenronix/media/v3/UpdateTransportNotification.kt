package com.fenronix.media.v3

/**
 * The "updateTransport" notification for "peer". dtlsParameters stays null until set.
 */
class UpdateTransportNotification : MediasoupNotify("updateTransport", "peer") {
    var dtlsParameters: RTCDtlsParameters? = null
    var id: Int = 0
}
