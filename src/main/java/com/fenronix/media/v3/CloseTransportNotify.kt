/*
 * Notification built with "closeTransport" and "peer", holding an id and untyped data.
 */
package com.fenronix.media.v3

/**
 * 关闭 transport
 */
class CloseTransportNotify : MediasoupNotify("closeTransport", "peer") {
    var id: Int = 0
    var appData: Any? = null


}
