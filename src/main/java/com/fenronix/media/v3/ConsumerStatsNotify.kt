/*
 * Carries a consumerStats notification and passes "consumerStats" and "peer" to MediasoupNotify.
 * It holds the consumer id, the peer name and a list of RTCTransportStats records. In the sample
 * message, peerName sits at the top level beside method, while id and stats sit under data. The
 * single inbound-rtp entry in the sample pairs packet counters, a score and a bitrate with the
 * rtpParameters that the consumer uses.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.sdp.RTCTransportStats

import java.util.ArrayList

/**
 * {"method":"consumerStats","peerName":"...","data":{"id":25,"stats":[{"timestamp":1758353476153,"rtpParameters":{"headerExtensions":[{"uri":"urn:ietf:params:rtp-hdrext:framemarking","id":8,"encrypt":false,"parameters":{}},{"uri":"http://tools.ietf.org/html/rfc5285","id":10,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/abs-capture-time","id":12,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/video-layers-allocation00","id":13,"encrypt":false,"parameters":{}},{"uri":"urn:ietf:params:rtp-hdrext:ssrc-audio-level","id":1,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/playout-delay","id":6,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/video-content-type","id":7,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/video-timing","id":8,"encrypt":false,"parameters":{}},{"uri":"http://www.webrtc.org/experiments/rtp-hdrext/color-space","id":9,"encrypt":false,"parameters":{}},{"uri":"urn:3gpp:video-orientation","id":3,"encrypt":false,"parameters":{}},{"uri":"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01","id":4,"encrypt":false,"parameters":{}},{"uri":"urn:ietf:params:rtp-hdrext:toffset","id":2,"encrypt":false,"parameters":{}}],"mid":"1","codecs":[{"mimeType":"video/H264","payloadType":100,"clockRate":90000,"parameters":{"packetization-mode":1,"profile-level-id":"64001f","level-asymmetry-allowed":true,"x-google-start-bitrate":10000},"rtcpFeedback":[{"type":"nack","parameter":""},{"type":"nack","parameter":"pli"},{"type":"goog-remb","parameter":""},{"type":"transport-cc","parameter":""},{"type":"ccm","parameter":"fir"}]}],"encodings":[{"ssrc":42025201,"rtx":{"ssrc":42025202},"scalabilityMode":"L2T1"}],"rtcp":{"cname":"yfIgzvZXOE6agOw2","reducedSize":true,"mux":true}},"type":"inbound-rtp","kind":"video","mimeType":"video/H264","packetsReceived":44,"packetsLost":0,"fractionLost":0,"packetsDiscarded":0,"packetsRetransmitted":0,"packetsRepaired":0,"nackCount":0,"nackPacketCount":0,"pliCount":0,"firCount":0,"score":10,"roundTripTime":0,"rtxSsrc":42025202,"ssrc":42025201,"jitter":2,"bitrate":941}]}}
 */
class ConsumerStatsNotify : MediasoupNotify("consumerStats", "peer") {
    /**
     * The numeric consumer id, 25 in the sample. It starts at 0, so a value of 0 means no id has
     * been set.
     */
    var id:Int = 0
    /**
     * The peer name, taken from the top level of the message in the sample rather than from data.
     * It starts empty.
     */
    var peerName:String = ""
    /**
     * A java.util.ArrayList that starts empty rather than null, so a notification without stats
     * still yields a list that can be iterated. In the sample, the one entry reports ssrc 42025201
     * and rtxSsrc 42025202, the same values as the encoding's ssrc and rtx.ssrc inside its
     * rtpParameters.
     */
    var stats:ArrayList<RTCTransportStats> = ArrayList<RTCTransportStats>()
}
