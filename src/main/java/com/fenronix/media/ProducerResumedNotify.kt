/*
 * Notify subclass built with "producerResumed" and "peer", holding an id (0 by default) and
 * optional ConsumerAppData.
 */
package com.fenronix.media

class ProducerResumedNotify : MediasoupNotify("producerResumed", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
