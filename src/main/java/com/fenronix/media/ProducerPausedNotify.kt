/*
 * Notify subclass built with "producerPaused" and "peer", holding an id (0 by default) and
 * optional ConsumerAppData.
 */
package com.fenronix.media

class ProducerPausedNotify : MediasoupNotify("producerPaused", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
