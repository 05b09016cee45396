/*
 * Publishes local media tracks over a WebRTC peer connection and builds each SDP answer locally
 * from the remote SDP object. send() runs one Rx chain: add a send-only transceiver, create an
 * offer, set up the transport on first use, add legacy simulcast lines, set the local description,
 * fill in the sending RTP parameters, apply the generated answer, then file the transceiver under
 * its mid. stopSending() and restartIce() renegotiate in the same order: offer, local description,
 * then an answer read from remoteSdp. replaceTrack() and setMaxSpatialLayer() look up that mid map
 * and change the sender directly. A bus subscription set up at construction rewrites the per-layer
 * max bitrates of the first sender whenever the video config changes.
 */
package com.fenronix.media.v3

import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.utils.VideoUtils
import com.dingsoft.sdptransform.SdpTransform
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Send-direction handler whose per-kind parameter maps are keyed by the string that track.kind()
 * returns.
 */
class SendHandler(iceParameters: RTCIceParameters, iceCandidates: List<RTCIceCandidateDictionary>,
                  dtlsParameters: RTCDtlsParameters, iceServers: List<PeerConnection.IceServer>,
                  iceTransportPolicy: String, proprietaryConstraints: MediaConstraints,
                  rtpParametersByKind: HashMap<String, RTCRtpParameters>,
                  rtpRemoteParametersByKind: HashMap<String, RTCRtpParameters>,
                  var stream: MediaStream? = MediaStream(0)) :
        Handler(iceParameters,iceCandidates, dtlsParameters, iceServers, iceTransportPolicy, proprietaryConstraints) {

    /**
     * Holds the id of every track given to send(); the id is added before negotiation starts, so
     * it stays here even if that send fails.
     */
    private val _trackIds = HashSet<String>()
    /**
     * Local sending parameters per kind; OfferTransportSetup passes the entry through Utils.clone
     * and later stages change that result, not this map's value.
     */
    internal var _sendingRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpParametersByKind
    /**
     * Remote-side parameters per kind, handed to remoteSdp.send() when the answer section for a
     * new track is built.
     */
    internal var _sendingRemoteRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpRemoteParametersByKind

    init {
        // Runs on the main thread, and registerInBus(this) ties the subscription to this handler.
        RxBus.rxBus.ofType(EventEncodingsChange::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event->
                    logger.debug("EventEncodingsChange ${event.videoConfig.maxBitrate}")
                    var config = event.videoConfig
                    var senders = this.rtcPeerConnection.getSenders()
                    // Only the first sender from getSenders() is adjusted; with no senders, or a
                    // sender without encodings, the event is ignored.
                    if (senders.isEmpty()) {
                        return@subscribe
                    }
                    var sender = senders.first()
                    var parameters = sender.parameters
                    var encodings = parameters.encodings
                    if (encodings.isEmpty()) {
                        return@subscribe
                    }
                    // Max bitrate per encoding layer for the selected resolution
                    var temp = arrayListOf<Int>()
                    // Picks three bitrates in bits per second for encodings 0, 1 and 2; for
                    // example R720 gives 100000, 300000 and 1280000, and R90 gives 100000 to both
                    // lower layers.
                    if (config == VideoUtils.instance.R1080) {
                        temp.add(100000)
                        temp.add(300000)
                        temp.add(1920000)
                    } else if(config == VideoUtils.instance.R720) {
                        temp.add(100000)
                        temp.add(300000)
                        temp.add(1280000)
                    }  else if(config == VideoUtils.instance.R540) {
                        temp.add(100000)
                        temp.add(300000)
                        temp.add(960000)
                    }  else if(config == VideoUtils.instance.R360) {
                        temp.add(100000)
                        temp.add(300000)
                        temp.add(640000)
                    }  else if(config == VideoUtils.instance.R180) {
                        temp.add(100000)
                        temp.add(300000)
                        temp.add(320000)
                    } else if(config == VideoUtils.instance.R90) {
                        temp.add(100000)
                        temp.add(100000)
                        temp.add(160000)
                    }

                    for((i,encoding) in encodings.withIndex()) {
                        // Stops after index 2, so a sender with more than three encodings leaves
                        // the extra ones unchanged and temp is never read past its three entries.
                        if (i == 3) break
                        encoding.maxBitrateBps  = temp[i]
                    }
                    // The changed encodings take effect only when this same parameters object is
                    // written back to the sender.
                    sender.setParameters(parameters)

                }.registerInBus(this)
    }



    /**
     * Detaches the track and removes the sender, closes its media section in remoteSdp, then
     * renegotiates; an unknown localId throws inside flatMap, so the subscriber gets onError.
     */
    override fun stopSending(localId: String): Observable<Any> {
        return Observable.just(Unit).flatMap {
            var transceiver = mapMidTransceiver.get(localId) ?: throw  Exception("associated RTCRtpTransceiver no found")
            transceiver.sender.setTrack(null, true)
            val sender = transceiver.sender
            rtcPeerConnection.removeTrack(sender)
            // The section is closed before the offer is made, so the answer read from remoteSdp in
            // the last step already marks it closed.
            remoteSdp!!.closeMediaSection(transceiver.mid)
            logger.debug("removeProducer createOffer() pc = $rtcPeerConnection")
            rtcPeerConnection.createOffer(proprietaryConstraints)
        }.flatMap {
            logger.debug("removeProducer() | calling pc.setLocalDescription() [offer:$it]")
            rtcPeerConnection.setLocalDescription(it)
        }.flatMap {
            // The answer is not received from a server; it is the text remoteSdp currently holds.
            val answer = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.sdp)
            logger.debug("removeProducer() | calling pc.setLocalDescription() [answer:$answer]")
            rtcPeerConnection.setRemoteDescription(answer)
        }
    }

    /**
     * Swaps the sender's track without renegotiating, so no offer or answer is exchanged.
     */
    override fun replaceTrack(localId: String, track: MediaStreamTrack): Observable<Any> {
        logger.debug("replaceProducerTrack() [kind:${track.kind()}, trackId:${track.id()}]")
        return Observable.just(Unit).flatMap {
            val transceiver = mapMidTransceiver.get(localId)?: throw Exception("associated RTCRtpTransceiver not found")
            transceiver.sender.setTrack(track, true)
            // Emits one Unit and never calls onComplete, so callers should take the first item
            // instead of waiting for completion.
            Observable.create(ReplaceTrackDone)
        }
    }

    /**
     * Activates encodings 0..spatialLayer and deactivates the rest; with three encodings and
     * spatialLayer 1 the active flags become true, true, false.
     */
    override fun setMaxSpatialLayer(localId: String, spatialLayer: Int): Observable<Any> {
        return Observable.just(Unit).flatMap {
            val transceiver = mapMidTransceiver.get(localId)?: throw Exception("associated RTCRtpTransceiver not found")
            var parameters = transceiver.sender.parameters
            parameters.encodings.forEachIndexed { index, rtcRtpEncodingParameters ->
                rtcRtpEncodingParameters.active = index <= spatialLayer
            }
            transceiver.sender.setParameters(parameters)
            Observable.create(MaxSpatialLayerSet)
        }
    }

    /**
     * Updates remoteSdp's ICE parameters and then creates an offer with the iceRestart constraint,
     * so the local description and the generated answer both carry the new ICE credentials.
     */
    override fun restartIce(remoteIceParameters: RTCIceParameters): Observable<Any> {
        logger.debug("restartIce()")
        return Observable.just(Unit).flatMap {
            // With a null remoteSdp the update is skipped, but building the answer below then
            // fails on the null check.
            remoteSdp?.updateIceParameters(remoteIceParameters)

            val constraint = MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("iceRestart", "true"))
            }
            logger.debug("restartIce createOffer() pc = $rtcPeerConnection")
            rtcPeerConnection.createOffer(constraint)
        }.flatMap {
            logger.debug("restartIce() | calling pc.setLocalDescription() [offer:$it]")
            rtcPeerConnection.setLocalDescription(it)
        }.flatMap {
            val answer = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.sdp)
            logger.debug("restartIce() | calling pc.setRemoteDescription() [answer$answer]")
            rtcPeerConnection.setRemoteDescription(answer)
        }
    }

    /**
     * Negotiates one new send-only track and emits a pair of its mid and the RTP parameters that
     * were sent.
     */
    override fun send(track: MediaStreamTrack, encodings: List<RtpEncoding>, codecOptions: CodecOptions?): Observable<Pair<String, RTCRtpParameters>> {
        logger.debug("send() [kind:${track.kind()}, trackId:${track.id()}]")

        this._trackIds.add(track.id())

        // These holders carry values from one stage of the chain to later ones, including the
        // helper Function classes, because each stage runs in its own lambda.
        val transceiver = AtomicReference<RtpTransceiver?>(null)
        val offer = AtomicReference<SessionDescription?>(null)
        val localSdpObj = AtomicReference<com.dingsoft.sdptransform.SessionDescription?>()
        val offerMediaObject = AtomicReference<com.dingsoft.sdptransform.SessionDescription.Media?>()
        val sendingRtpParameters = AtomicReference<RTCRtpParameters?>(null)
        val sdpTransform = SdpTransform()
        // Starts false and becomes true only in the VP9 branch below; SendingParametersAnswer
        // reads it to trim the encodings.
        val hackVp9Svc = AtomicReference<Boolean?>(false)

        // Starts empty and receives the transceiver's mid only after the local description has
        // been applied.
        val localId = AtomicReference<String?>("")

        return Observable.just(Unit).flatMap {
            // The stream id list holds just the track's own id.
            transceiver.set(rtcPeerConnection.addTransceiver(track,RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, arrayListOf(track.id()))))
            Observable.create(TransceiverAdded)
        }.flatMap {
            // The offer is created after the transceiver is added, so it contains the new media
            // section.
            rtcPeerConnection.createOffer(proprietaryConstraints)
        }.flatMap(OfferTransportSetup(this, offer, localSdpObj, sendingRtpParameters, track))
        .flatMap {
            // Index of the section remoteSdp will fill next, or 0 when remoteSdp is null; it
            // chooses which media section of the parsed offer is edited.
            val mediaSectionIdx = this.remoteSdp?.getNextMediaSectionIdx()?.first ?: 0
            // Simulcast: add legacy simulcast lines to the offer's media section
            if (encodings.size > 1) {
                // With three encodings the offer section gets three legacy simulcast layers, and
                // the edited SDP replaces the held offer.
                localSdpObj.set(SdpTransform().parse(offer.get()?.description!!))
                offerMediaObject.set(localSdpObj.get()!!.media[mediaSectionIdx])
                UnifiedPlanUtils.addLegacySimulcast(offerMediaObject.get()!!, encodings.size)
                offer.set(SessionDescription(SessionDescription.Type.OFFER, SdpTransform().write(localSdpObj.get()!!)))
            }

            val scalabilityMode = if (encodings.isNotEmpty()) {
                // Only the first encoding's scalability mode counts; with no encodings the mode is
                // parsed from null.
                CommonUtils.parseScalabilityMode(encodings[0].scalabilityMode)
            } else {
                CommonUtils.parseScalabilityMode(null)
            }

            // VP9 SVC with a single encoding: signal the spatial layers as legacy simulcast
            if (encodings.size == 1 && scalabilityMode.spatialLayers > 1 &&
                    sendingRtpParameters.get()!!.codecs[0].mimeType!!.lowercase() =="video/vp9") {
                hackVp9Svc.set(true)
                localSdpObj.set(SdpTransform().parse(offer.get()!!.description))
                offerMediaObject.set(localSdpObj.get()!!.media[mediaSectionIdx])

                UnifiedPlanUtils.addLegacySimulcast(offerMediaObject.get()!!, scalabilityMode.spatialLayers)
                offer.set(SessionDescription(SessionDescription.Type.OFFER, sdpTransform.write(localSdpObj.get()!!)))
            }
            // Applies whichever offer the branches above left in the holder, edited or not.
            rtcPeerConnection.setLocalDescription(offer.get()!!)
        }.flatMap(SendingParametersAnswer(this, localId, transceiver, sendingRtpParameters, localSdpObj, sdpTransform,
                offerMediaObject, encodings, hackVp9Svc, track, codecOptions))
        .flatMap(SendResult(this, transceiver, localId, sendingRtpParameters))
        .map { Pair(it.first!!, it.second!!) }
    }

    /**
     * Emits one Unit without completing, as the result of replaceTrack().
     */
    private object ReplaceTrackDone : ObservableOnSubscribe<Unit> {
        override fun subscribe (it: ObservableEmitter<Unit>) {
            it.onNext(Unit)
        }
    }

    /**
     * Emits one Unit without completing, as the result of setMaxSpatialLayer().
     */
    private object MaxSpatialLayerSet :
        ObservableOnSubscribe<Unit> {
        override fun subscribe (it: ObservableEmitter<Unit>) {
            it.onNext(Unit)
        }

    }

    /**
     * Emits one Unit without completing, so the chain goes on to createOffer().
     */
    private object TransceiverAdded : ObservableOnSubscribe<Unit> {
        override fun subscribe (it: ObservableEmitter<Unit>) {
            it.onNext(Unit)
        }
    }

    /**
     * Keeps the new offer and its parsed form, prepares this track's sending parameters, and sets
     * up the transport from the parsed offer.
     */
    private class OfferTransportSetup constructor(
        private val sendHandler: SendHandler,
        val localOffer: AtomicReference<SessionDescription?>,
        val localSdpObj: AtomicReference<com.dingsoft.sdptransform.SessionDescription?>,
        val sendingRtpParameters: AtomicReference<RTCRtpParameters?>,
        val track: MediaStreamTrack
    ) : Function<SessionDescription, Observable<Any>> {
        override fun apply (offer: SessionDescription): Observable<Any> {
            logger.debug("send()->createOffer() offer = " + offer.description)
            localOffer.set(offer)

            val sdpTransform = SdpTransform()
            localSdpObj.set(sdpTransform.parse(localOffer.get()!!.description))

            logger.debug("rtcPeerConnection.setLocalDescription " + localOffer.get()!!.description)
            // The cast fails when no parameters are stored for the track's kind, which stops
            // send() with an error.
            sendingRtpParameters.set(
                Utils.clone(
                    sendHandler._sendingRtpParametersByKind[track.kind()] as RTCRtpParameters,
                    RTCRtpParameters::class.java
                )
            )

            // The transport is set up once; later sends just continue the chain
            return if (!sendHandler.transportReady) {
                // Passes "server" and the parsed offer; once transportReady is true, the chain
                // gets a plain Unit instead.
                sendHandler.setupTransport(
                    "server",
                    localSdpObj.get()
                )
            } else Observable.create<Any> { it.onNext(Unit) }
        }
    }

    /**
     * Reads back the applied local description, finishes the sending parameters, has remoteSdp add
     * the answer section and applies that answer.
     */
    private class SendingParametersAnswer constructor(
        private val sendHandler: SendHandler,
        val localId: AtomicReference<String?>,
        val transceiver: AtomicReference<RtpTransceiver?>,
        val sendingRtpParameters: AtomicReference<RTCRtpParameters?>,
        val localSdpObj: AtomicReference<com.dingsoft.sdptransform.SessionDescription?>,
        val sdpTransform: SdpTransform,
        val offerMediaObject: AtomicReference<com.dingsoft.sdptransform.SessionDescription.Media?>,
        val encodings: List<RtpEncoding?>?,
        val hackVp9Svc: AtomicReference<Boolean?>,
        val track: MediaStreamTrack,
        val codecOptions: CodecOptions?
    ) : Function<Unit, Observable<Unit>> {
        override fun apply (it: Unit): Observable<Unit> {
            val nextMediaSectionIdx: Pair<Int, String?>? = sendHandler.remoteSdp
                ?.getNextMediaSectionIdx()

            // An empty string means remoteSdp offered no mid to reuse.
            val reuseMid = nextMediaSectionIdx?.second ?: ""
            val mediaSectionIdx = nextMediaSectionIdx?.first ?: 0

            // The mid exists only now that the local description is set, and it becomes both
            // localId and the parameters' mid.
            localId.set(transceiver.get()!!.mid)
            sendingRtpParameters.get()!!.mid = localId.get()
            // Parses the description actually applied rather than the held offer, so it reflects
            // what the connection accepted.
            val description = sendHandler.rtcPeerConnection.localDescription.description
            localSdpObj.set(sdpTransform.parse(description))
            offerMediaObject.set(localSdpObj.get()!!.media.get(mediaSectionIdx))


            // The CNAME and the encoding list come from the chosen offer section, so they include
            // any simulcast layers added earlier.
            sendingRtpParameters.get()!!.rtcp!!.cname = CommonUtils.getCname(offerMediaObject.get()!!)

            sendingRtpParameters.get()!!.encodings = UnifiedPlanUtils.getRtpEncodings(offerMediaObject.get()!!)


            // Copy the caller's per-encoding settings onto the negotiated encodings
            if (!encodings.isNullOrEmpty()) {
                // Copies only up to the shorter list; three negotiated encodings and two caller
                // encodings copy indices 0 and 1, and null entries are skipped.
                for (idx in 0 until minOf(sendingRtpParameters.get()!!.encodings!!.size, encodings.size)) {
                    if (encodings.get(idx) == null){
                        continue
                    }
                    sendingRtpParameters.get()!!.encodings!!.get(idx)
                        .scalabilityMode = encodings.get(idx)!!.scalabilityMode
                    sendingRtpParameters.get()!!.encodings!!.get(idx)
                        .encodingId = encodings.get(idx)!!.encodingId
                    sendingRtpParameters.get()!!.encodings!!.get(idx)
                        .maxBitrate = encodings.get(idx)!!.maxBitrate
                    sendingRtpParameters.get()!!.encodings!!.get(idx)
                        .profile = encodings.get(idx)!!.profile
                    sendingRtpParameters.get()!!.encodings!!.get(idx)
                        .scaleResolutionDownBy = encodings.get(idx)!!.scaleResolutionDownBy
                }
            }

            // In the VP9 case the SDP keeps its simulcast lines, but the parameters report just
            // the first encoding.
            if (hackVp9Svc.get()!!) {
                sendingRtpParameters.get()!!.encodings = mutableListOf(
                    sendingRtpParameters.get()!!.encodings!![0]
                )
            }

            // Simulcast with VP8 or H264 uses three temporal layers per encoding
            if (sendingRtpParameters.get()!!.encodings!!.size > 1 && ((sendingRtpParameters.get()!!.codecs[0] as RTCRtpCodecParameters).mimeType.lowercase(Locale.getDefault()) == "video/vp8" || (sendingRtpParameters.get()!!.codecs[0] as RTCRtpCodecParameters).mimeType.lowercase(Locale.getDefault()) == "video/h264")) {
                for (encoding in sendingRtpParameters.get()!!.encodings!!) {
                    encoding.scalabilityMode = "S1T3"
                }
            }

            // The answer section is built from the offer section, the local parameters, the stored
            // remote parameters for this kind and the mid to reuse.
            sendHandler.remoteSdp!!.send(
                offerMediaObject.get()!!,
                sendingRtpParameters.get()!!,
                sendHandler._sendingRemoteRtpParametersByKind[track.kind()] as RTCRtpParameters,
                codecOptions,
                reuseMid
            )

            val answer = org.webrtc.SessionDescription(
                org.webrtc.SessionDescription.Type.ANSWER,
                sendHandler.remoteSdp!!.sdp
            )
            logger.debug("rtcPeerConnection.remoteSdp!!.getSdp()(" + sendHandler.remoteSdp!!.sdp)
            // Uses setRemoteDescription_2, whose Observable<Unit> result matches the next stage's
            // input type.
            return sendHandler.rtcPeerConnection.setRemoteDescription_2(answer)
        }
    }

    /**
     * Files the transceiver under its mid only after the answer has been applied, so
     * stopSending(), replaceTrack() and setMaxSpatialLayer() can find it.
     */
    private class SendResult constructor(
        private val sendHandler: SendHandler,
        val transceiver: AtomicReference<RtpTransceiver?>,
        val localId: AtomicReference<String?>,
        val sendingRtpParameters: AtomicReference<RTCRtpParameters?>
    ) :
        Function<Unit, Observable<Pair<String?, RTCRtpParameters?>>> {
        override fun apply (it: Unit): Observable<Pair<String?, RTCRtpParameters?>> {
            sendHandler.mapMidTransceiver[localId.get()!!] = transceiver.get()!!
            // Emits one pair without completing, and send() maps it to non-null values.
            return Observable.create<Pair<String?, RTCRtpParameters?>> {
                it.onNext(
                    Pair<String?, RTCRtpParameters?>(
                        localId.get(),
                        sendingRtpParameters.get()
                    )
                )
            }
        }

    }
}
