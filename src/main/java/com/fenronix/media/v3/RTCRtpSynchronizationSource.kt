/*
 * Extends the contributing-source record with a nullable voice activity flag, which is null when
 * unset.
 */
package com.fenronix.media.v3

public class RTCRtpSynchronizationSource : RTCRtpContributingSource() {
    public var voiceActivityFlag: Boolean? = null
}
