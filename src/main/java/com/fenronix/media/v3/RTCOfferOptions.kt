package com.fenronix.media.v3

/**
 * The WebRTC API RTCOfferOptions dictionary is used to pass the offer creation options to the RTCPeerConnection createOffer method.
 */
class RTCOfferOptions : RTCOfferAnswerOptions() {
    /**
     * It's a boolean value. If is true then during the next call to createOffer() will produce a different offer.
     */
    var iceRestart: Boolean? = null

    /**
     * It's a boolean value, which specifies whether the peer sending the offer is willing to receive audio.
     */
    var offerToReceiveAudio: Boolean? = null

    /**
     * It's a boolean value, which specifies whether the peer sending the offer is willing to receive video.
     */
    var offerToReceiveVideo: Boolean? = null
}
