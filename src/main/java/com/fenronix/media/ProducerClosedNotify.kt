/*
 * Notify subclass built with "producerClosed" and "peer", holding an id (0 by default) and
 * optional ConsumerAppData.
 */
package com.fenronix.media

class ProducerClosedNotify : MediasoupNotify("producerClosed", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
