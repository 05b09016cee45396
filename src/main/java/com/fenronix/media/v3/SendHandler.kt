package com.fenronix.media.v3

import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.utils.VideoUtils
import com.dingsoft.sdptransform.SdpTransform
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import java.util.concurrent.atomic.AtomicReference

class SendHandler(iceParameters: RTCIceParameters, iceCandidates: List<RTCIceCandidateDictionary>,
                  dtlsParameters: RTCDtlsParameters, iceServers: List<PeerConnection.IceServer>,
                  iceTransportPolicy: String, proprietaryConstraints: MediaConstraints,
                  rtpParametersByKind: HashMap<String, RTCRtpParameters>,
                  rtpRemoteParametersByKind: HashMap<String, RTCRtpParameters>,
                  var stream: MediaStream? = MediaStream(0)) :
        Handler(iceParameters,iceCandidates, dtlsParameters, iceServers, iceTransportPolicy, proprietaryConstraints) {

    private val _trackIds = HashSet<String>()
    internal var _sendingRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpParametersByKind
    internal var _sendingRemoteRtpParametersByKind: HashMap<String, RTCRtpParameters> = rtpRemoteParametersByKind

    init {
        RxBus.rxBus.ofType(EventEncodingsChange::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event->
                    logger.debug("EventEncodingsChange ${event.videoConfig.maxBitrate}")
                    var config = event.videoConfig
                    var senders = this.rtcPeerConnection.getSenders()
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
                        if (i == 3) break
                        encoding.maxBitrateBps  = temp[i]
                    }
                    sender.setParameters(parameters)

                }.registerInBus(this)
    }



    override fun stopSending(localId: String): Observable<Any> {
        return Observable.just(Unit).flatMap {
            var transceiver = mapMidTransceiver.get(localId) ?: throw  Exception("associated RTCRtpTransceiver no found")
            transceiver.sender.setTrack(null, true)
            val sender = transceiver.sender
            rtcPeerConnection.removeTrack(sender)
            remoteSdp!!.closeMediaSection(transceiver.mid)
            logger.debug("removeProducer createOffer() pc = $rtcPeerConnection")
            rtcPeerConnection.createOffer(proprietaryConstraints)
        }.flatMap {
            logger.debug("removeProducer() | calling pc.setLocalDescription() [offer:$it]")
            rtcPeerConnection.setLocalDescription(it)
        }.flatMap {
            val answer = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp!!.sdp)
            logger.debug("removeProducer() | calling pc.setLocalDescription() [answer:$answer]")
            rtcPeerConnection.setRemoteDescription(answer)
        }
    }

    override fun replaceTrack(localId: String, track: MediaStreamTrack): Observable<Any> {
        logger.debug("replaceProducerTrack() [kind:${track.kind()}, trackId:${track.id()}]")
        return Observable.just(Unit).flatMap {
            val transceiver = mapMidTransceiver.get(localId)?: throw Exception("associated RTCRtpTransceiver not found")
            transceiver.sender.setTrack(track, true)
            Observable.create(SendHandlerReplaceTrackClosure1x1)
        }
    }

    override fun setMaxSpatialLayer(localId: String, spatialLayer: Int): Observable<Any> {
        return Observable.just(Unit).flatMap {
            val transceiver = mapMidTransceiver.get(localId)?: throw Exception("associated RTCRtpTransceiver not found")
            var parameters = transceiver.sender.parameters
            parameters.encodings.forEachIndexed { index, rtcRtpEncodingParameters ->
                rtcRtpEncodingParameters.active = index <= spatialLayer
            }
            transceiver.sender.setParameters(parameters)
            Observable.create(SendHandlerSetMaxSpatialLayerClosure1x1)
        }
    }

    override fun restartIce(remoteIceParameters: RTCIceParameters): Observable<Any> {
        logger.debug("restartIce()")
        return Observable.just(Unit).flatMap {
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

    override fun send(track: MediaStreamTrack, encodings: List<RtpEncoding>, codecOptions: CodecOptions?): Observable<Pair<String, RTCRtpParameters>> {
        logger.debug("send() [kind:${track.kind()}, trackId:${track.id()}]")

        this._trackIds.add(track.id())

        val transceiver = AtomicReference<RtpTransceiver?>(null)
        val offer = AtomicReference<SessionDescription?>(null)
        val localSdpObj = AtomicReference<com.dingsoft.sdptransform.SessionDescription?>()
        val offerMediaObject = AtomicReference<com.dingsoft.sdptransform.SessionDescription.Media?>()
        val sendingRtpParameters = AtomicReference<RTCRtpParameters?>(null)
        val sdpTransform = SdpTransform()
        val hackVp9Svc = AtomicReference<Boolean?>(false)

        val localId = AtomicReference<String?>("")

        return Observable.just(Unit).flatMap {
            transceiver.set(rtcPeerConnection.addTransceiver(track,RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, arrayListOf(track.id()))))
            Observable.create(SendHandlerSendClosure1x1)
        }.flatMap {
            rtcPeerConnection.createOffer(proprietaryConstraints)
        }.flatMap(SendHandlerSendClosure3(this, offer, localSdpObj, sendingRtpParameters, track))
        .flatMap {
            val mediaSectionIdx = this.remoteSdp?.getNextMediaSectionIdx()?.first ?: 0
            // Simulcast: add legacy simulcast lines to the offer's media section
            if (encodings.size > 1) {
                localSdpObj.set(SdpTransform().parse(offer.get()?.description!!))
                offerMediaObject.set(localSdpObj.get()!!.media[mediaSectionIdx])
                UnifiedPlanUtils.addLegacySimulcast(offerMediaObject.get()!!, encodings.size)
                offer.set(SessionDescription(SessionDescription.Type.OFFER, SdpTransform().write(localSdpObj.get()!!)))
            }

            val scalabilityMode = if (encodings.isNotEmpty()) {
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
            rtcPeerConnection.setLocalDescription(offer.get()!!)
        }.flatMap(SendHandlerSendClosure5(this, localId, transceiver, sendingRtpParameters, localSdpObj, sdpTransform,
                offerMediaObject, encodings, hackVp9Svc, track, codecOptions))
        .flatMap(SendHandlerSendClosure6(this, transceiver, localId, sendingRtpParameters))
        .map { Pair(it.first!!, it.second!!) }
    }
}
