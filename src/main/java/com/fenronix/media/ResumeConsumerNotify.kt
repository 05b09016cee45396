/*
 * Notify subclass built with "resumeConsumer" and "peer", holding an id (0 by default) and
 * optional ConsumerAppData.
 */
package com.fenronix.media

class ResumeConsumerNotify : MediasoupNotify("resumeConsumer", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
