/*
 * Notify named "resumeConsumer" for "peer", carrying an integer id and optional app data.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

class ResumeConsumerNotify : MediasoupNotify("resumeConsumer", "peer") {
    var id = 0
    var appData: ConsumerAppData? = null
}
