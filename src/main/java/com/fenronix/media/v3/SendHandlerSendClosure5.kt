package com.fenronix.media.v3

import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionDescription

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair

import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver

class SendHandlerSendClosure5 constructor(
    private val sendHandler: SendHandler,
    val localId: AtomicReference<String?>,
    val transceiver: AtomicReference<RtpTransceiver?>,
    val sendingRtpParameters: AtomicReference<RTCRtpParameters?>,
    val localSdpObj: AtomicReference<SessionDescription?>,
    val sdpTransform: SdpTransform,
    val offerMediaObject: AtomicReference<SessionDescription.Media?>,
    val encodings: List<RtpEncoding?>?,
    val hackVp9Svc: AtomicReference<Boolean?>,
    val track: MediaStreamTrack,
    val codecOptions: CodecOptions?
) : Function<Unit, Observable<Unit>> {
    override fun apply (it: Unit): Observable<Unit> {
        val nextMediaSectionIdx: Pair<Int, String?>? = sendHandler.remoteSdp
            ?.getNextMediaSectionIdx()

        val reuseMid = nextMediaSectionIdx?.second ?: ""
        val mediaSectionIdx = nextMediaSectionIdx?.first ?: 0

        localId.set(transceiver.get()!!.mid)
        sendingRtpParameters.get()!!.mid = localId.get()
        val description = sendHandler.rtcPeerConnection.localDescription.description
        localSdpObj.set(sdpTransform.parse(description))
        offerMediaObject.set(localSdpObj.get()!!.media.get(mediaSectionIdx))


        sendingRtpParameters.get()!!.rtcp!!.cname = CommonUtils.getCname(offerMediaObject.get()!!)

        sendingRtpParameters.get()!!.encodings = UnifiedPlanUtils.getRtpEncodings(offerMediaObject.get()!!)


        // Copy the caller's per-encoding settings onto the negotiated encodings
        if (!encodings.isNullOrEmpty()) {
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
        return sendHandler.rtcPeerConnection.setRemoteDescription_2(answer)
    }
}
