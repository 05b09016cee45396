/*
 * Per-track statistics built on the base stats type: identity fields plus nullable frame and audio
 * metrics, where null marks an unreported value.
 */
package com.fenronix.media.v3

class RTCMediaStreamTrackStats : RTCStats() {
    var trackIdentifier: String? = null
    var remoteSource: Boolean? = null
    var ssrcIds: Collection<String>? = null
    /**
     * These are typed as Number, so readers must convert, for example with toInt(), before
     * arithmetic.
     */
    var frameWidth: Number? = null
    var frameHeight: Number? = null
    var framesPerSecond: Number? = null
    var framesSent: Number? = null
    var framesReceived: Number? = null
    var framesDecoded: Number? = null
    var framesDropped: Number? = null
    var framesCorrupted: Number? = null
    var audioLevel: Number? = null
    var echoReturnLoss: Number? = null
    var echoReturnLossEnhancement: Number? = null
}
