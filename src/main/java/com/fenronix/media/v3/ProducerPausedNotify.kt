/*
 * A producerPaused notification for peer, carrying a numeric id and optional app data.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class ProducerPausedNotify : MediasoupNotify("producerPaused", "peer") {
    var id: Int = 0
    var appData: ConsumerAppData? = null
}
