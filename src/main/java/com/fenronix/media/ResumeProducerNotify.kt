/*
 * Notify subclass built with "resumeProducer" and "peer", holding an id (0 by default) and
 * optional ConsumerAppData.
 */
package com.fenronix.media

class ResumeProducerNotify : MediasoupNotify("resumeProducer", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
