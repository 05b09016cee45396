/*
 * Event init for a new track: track, receiver and transceiver must be assigned before they are
 * read, while streams may stay null.
 */
package com.fenronix.media.handlers.sdp

import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

class RTCTrackEventInit : EventInit() {
    lateinit var track: MediaStreamTrack
    lateinit var receiver: RtpReceiver
    lateinit var transceiver: RtpTransceiver
    var streams: Collection<MediaStream>? = null
}
