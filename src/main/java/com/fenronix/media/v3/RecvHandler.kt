/*
 * Handles the receiving side of a WebRTC transport. The remote description is kept locally as
 * remoteSdp and presented to the peer connection as an offer, and the peer connection answers it.
 * Each method runs as an Rx chain in the same order: edit remoteSdp, set it as the remote offer,
 * create an answer, then set that answer as the local description. receive() adds one media
 * section per consumer, keyed by a counter-based mid, and stores its transceiver so
 * stopReceiving() can close that section later. The answer field and the mid counter are shared,
 * so one receive() chain should complete before the next starts, or two consumers get the same
 * mid.
 */
package com.fenronix.media.v3

import io.reactivex.Observable
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class RecvHandler(iceParameters: RTCIceParameters, iceCandidates: List<RTCIceCandidateDictionary>, dtlsParameters: RTCDtlsParameters, iceServers: List<PeerConnection.IceServer>, iceTransportPolicy: String, proprietaryConstraints: MediaConstraints) :
        Handler(iceParameters, iceCandidates, dtlsParameters, iceServers, iceTransportPolicy, proprietaryConstraints) {
    /**
     * Carries the created answer into the next step, which sets it as the local description; each
     * receive() overwrites it.
     */
    private var answer: SessionDescription? = null
    /**
     * Only incremented after the transceiver is found, so a failed receive() leaves the mid free
     * for the next call; consumers get "0", then "1", and so on.
     */
    private var nextMid = 0

    override fun receive(id: String, kind: String, rtpParameters: RTCRtpParameters): Observable<Pair<String, MediaStreamTrack>> {
        logger.debug("receive() [id:$id, kind:$kind]")
        // This string is both the mid of the new media section and the key in mapMidTransceiver.
        val localId = nextMid.toString()
        try {
            // Adds a receive media section for this consumer to the remote SDP, using its RTCP
            // cname and the given id.
            remoteSdp!!.receive(localId, kind, rtpParameters, rtpParameters.rtcp!!.cname!!, id)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The offer snapshot includes the section just added.
        val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.sdp)
        return Observable.just(Unit)
                .flatMap {
                    rtcPeerConnection.setRemoteDescription_2(offer)
                }
                .flatMap {
                    rtcPeerConnection.createAnswer(proprietaryConstraints)
                }
                .flatMap { answer ->
                    logger.debug("addConsumer() | calling pc.setLocalDescription() [answer:${answer.description}]")

                    val localSdpObject = sdpTransform.parse(answer.description)
                    // media section of the answer that belongs to this consumer
                    val answerMediaObject = localSdpObject.media.find { it.mid == localId }
                    // Copies codec parameters from the answer's section with this mid into
                    // rtpParameters; the !! throws if the answer lacks that mid.
                    CommonUtils.applyCodecParameters(rtpParameters, answerMediaObject!!)

                    this.answer = SessionDescription(SessionDescription.Type.ANSWER, sdpTransform.write(localSdpObject))
                    // On the first receive, the transport is set up with role "client" from the
                    // parsed answer before the local description is applied; later calls just emit
                    // Unit.
                    if (!transportReady) return@flatMap setupTransport("client", localSdpObject)
                    Observable.create<Unit> { ob -> ob.onNext(Unit) }
                }
                .flatMap {
                    rtcPeerConnection.setLocalDescription_2(answer!!)
                }
                .flatMap {

                    // The transceiver with this mid only exists once both descriptions are
                    // applied, so the lookup must follow setLocalDescription_2.
                    val transceiver = rtcPeerConnection.transceivers.find { it.mid == localId }
                            ?: throw Throwable("remote track not found")

                    mapMidTransceiver[localId] = transceiver
                    nextMid++

                    val localDescription = rtcPeerConnection.pc?.localDescription?.description
                    val remoteDescription = rtcPeerConnection.pc?.remoteDescription?.description

                    Observable.create<Pair<String, MediaStreamTrack>> { ob ->
                        ob.onNext(Pair(localId, transceiver.receiver.track()))
                    }
                }
    }

    override fun stopReceiving(localId: String): Observable<Any> {
        logger.debug("removeConsumer() [id:$localId]")

        return Observable.just(Unit)
                .flatMap {
                    // Fails the chain for an id that receive() never stored.
                    val transceiver = mapMidTransceiver[localId] ?: throw Exception("associated RTCRtpTransceiver not found")
                    // Closes the consumer's media section in the remote SDP, then renegotiates it
                    // with a fresh offer/answer round.
                    remoteSdp!!.closeMediaSection(transceiver.mid)
                    val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.sdp)

                    logger.debug("removeConsumer() | calling pc.setRemoteDescription() [offer:${offer.description}]")
                    rtcPeerConnection.setRemoteDescription_2(offer)
                }
                .flatMap { rtcPeerConnection.createAnswer(MediaConstraints()) }
                .flatMap {
                    logger.debug("removeConsumer() | calling pc.setLocalDescription() [answer:${it.description}]")
                    rtcPeerConnection.setLocalDescription_2(it)
                }
    }

    override fun restartIce(remoteIceParameters: RTCIceParameters): Observable<Any> {
        logger.debug("restartIce()")

        return Observable.just(Unit)
                .flatMap {
                    // New remote ICE credentials go into remoteSdp, and the renegotiation below
                    // applies them to the peer connection.
                    remoteSdp!!.updateIceParameters(remoteIceParameters)

                    if (!transportReady)
                        Observable.create<Unit> { ob -> ob.onNext(Unit) }

                    val offer = SessionDescription(SessionDescription.Type.OFFER, remoteSdp!!.sdp)

                    logger.debug("restartIce() | calling pc.setRemoteDescription() [offer:${offer.description}]")

                    rtcPeerConnection.setRemoteDescription_2(offer)
                }
                .flatMap { rtcPeerConnection.createAnswer(MediaConstraints()) }
                .flatMap {
                    logger.debug("restartIce() | calling pc.setLocalDescription() [answer:${it.description}]")
                    rtcPeerConnection.setLocalDescription_2(it)
                }
    }
}
