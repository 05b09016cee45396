/*
 * Notify subclass built with "updateTransport" and "peer", holding an id and DTLS parameters,
 * which stay null until set.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCDtlsParameters

class UpdateTransportNotification : MediasoupNotify("updateTransport", "peer") {
    var id = 0
    var dtlsParameters: RTCDtlsParameters? = null
}
