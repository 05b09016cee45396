/*
 * Holds the parameters for a transport.produce request: which transport to send on, the media
 * kind, the RTP parameters and custom app data. The fields are mutable and start empty, false or
 * null, so callers fill in each one before the request is sent.
 */
package com.fenronix.media.v3

/**
 * {"id":9,
"method":"transport.produce",
"peerName":"...",
"internal":{"routerId":"...","transportId":"...","producerId":"..."},

"data":{"kind":"video",
"rtpParameters":{"codecs":[{"mimeType":"video/H264",
"payloadType":100,
"clockRate":90000,
"parameters":{"packetization-mode":1,"profile-level-id":"64001f",
"level-asymmetry-allowed":true,
"x-google-start-bitrate":10000},
"rtcpFeedback":[{"type":"nack","parameter":""},
{"type":"nack","parameter":"pli"},
{"type":"goog-remb","parameter":""},
{"type":"transport-cc","parameter":""},
{"type":"ccm","parameter":"fir"}]}],
"headerExtensions":[{"uri":"urn:ietf:params:rtp-hdrext:sdes:mid","id":1,"encrypt":false,"parameters":{}},
{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/abs-capture-time","id":12,"encrypt":false,"parameters":{}},{"uri":"urn:ietf:params:rtp-hdrext:sdes:rtp-stream-id","id":2,"encrypt":false,"parameters":{}},
{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time","id":4,"encrypt":false,"parameters":{}},
{"uri":"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01","id":5,"encrypt":false,"parameters":{}},
{"uri":"urn:3gpp:video-orientation","id":11,"encrypt":false,"parameters":{}}],

"encodings":[{"ssrc":42025201,"rtx":{"ssrc":42025202}}],
"rtcp":{"cname":"yfIgzvZXOE6agOw2"}},
"appData":{...},
"paused":false,"keyFrameRequestDelay":0}}
 */
class CreateProducerRequest {
    /**
     * The transport to produce on. In the sample, the transport id travels under internal rather
     * than under data.
     */
    var transportId = ""
    /**
     * The media kind, "video" in the sample.
     */
    var kind = ""
    /**
     * Starts false, which matches "paused":false in the sample, so a producer starts unpaused
     * unless this is set.
     */
    var paused: Boolean = false
    /**
     * Null until set. In the sample it carries codecs, header extensions, an encoding with ssrc
     * 42025201 and rtx ssrc 42025202, and an RTCP cname.
     */
    var rtpParameters: RTCRtpParameters? =
        null
    /**
     * Typed Any, so any object shape can be assigned here.
     */
    var codecOptions: Any? = null
    var appData: AppData? = null
}
