/*
 * A producerClosed notification for peer, carrying a numeric id and optional app data.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class ProducerClosedNotify : MediasoupNotify("producerClosed", "peer") {
    var id: Int = 0
    var appData: ConsumerAppData? = null
}
