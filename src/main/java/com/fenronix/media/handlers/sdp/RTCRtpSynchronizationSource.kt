/*
 * Adds a nullable voice activity flag to the contributing source fields it inherits.
 */
package com.fenronix.media.handlers.sdp

class RTCRtpSynchronizationSource : RTCRtpContributingSource() {
    var voiceActivityFlag: Boolean? = null
}
