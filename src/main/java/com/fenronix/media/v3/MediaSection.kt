package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription
import com.dingsoft.sdptransform.SharedAttributes

/**
 * One m= section of the remote SDP that RemoteSdp writes: an answer to a local offer (sending)
 * or an offer of a remote producer (receiving).
 */
abstract class MediaSection(
    iceParameters: RTCIceParameters?,
    iceCandidates: List<RTCIceCandidateDictionary>?,
    dtlsParameters: RTCDtlsParameters?,
    protected val plainRtpParameters: PlainRtpParameters?,
    protected val planB: Boolean
) {
    val `object` = SessionDescription.Media()

    val mid: String?
        get() = `object`.mid

    init {
        if (plainRtpParameters != null) {
            `object`.connection = SharedAttributes.Connection(plainRtpParameters.ipVersion ?: 4, plainRtpParameters.ip)
            `object`.port = plainRtpParameters.port ?: 0
        } else {
            `object`.connection = SharedAttributes.Connection(4, "127.0.0.1")
            `object`.port = 7
        }
        if (iceParameters != null) updateIceParameters(iceParameters)
        if (iceCandidates != null) {
            `object`.candidates = iceCandidates.map {
                MediaAttributes.Candidate(it.foundation, 1, it.protocol, it.priority, it.ip ?: it.address, it.port, it.type)
                    .apply { if (it.protocol == "tcp") tcptype = it.tcpType }
            }.toMutableList()
            `object`.endOfCandidates = "end-of-candidates"
            `object`.iceOptions = "renomination"
        }
    }

    abstract fun setDtlsRole(role: String?)

    fun closed(): Boolean = `object`.port == 0

    fun updateIceParameters(iceParameters: RTCIceParameters) {
        `object`.iceUfrag = iceParameters.usernameFragment
        `object`.icePwd = iceParameters.password
    }

    fun disable() {
        `object`.direction = "inactive"
        `object`.ext = null
        `object`.ssrcs = null
        `object`.ssrcGroups = null
        `object`.simulcast = null
        `object`.rids = null
    }

    fun close() {
        disable()
        `object`.port = 0
        `object`.extmapAllowMixed = null
    }

    protected fun addCodecs(codecs: List<RTCRtpCodecParameters>, extraParameters: (RTCRtpCodecParameters) -> Map<String, Any?>) {
        `object`.rtp = ArrayList()
        `object`.fmtp = ArrayList()
        `object`.rtcpFb = ArrayList()
        for (codec in codecs) {
            val channels = codec.channels
            `object`.rtp.add(MediaAttributes.Rtp(codec.payloadType, codec.mimeType.substringAfter("/"), codec.clockRate,
                if (channels != null && channels > 1) channels.toString() else null))
            val parameters = LinkedHashMap(codec.parameters).apply { putAll(extraParameters(codec)) }
            if (parameters.isNotEmpty()) {
                `object`.fmtp.add(MediaAttributes.Fmtp(codec.payloadType,
                    parameters.entries.joinToString(";") { "${it.key}=${formatValue(it.value)}" }))
            }
            for (fb in codec.rtcpFeedback) {
                `object`.rtcpFb.add(MediaAttributes.RtcpFb(codec.payloadType.toString(), fb.type,
                    if (fb.parameter.isNullOrEmpty()) null else fb.parameter))
            }
        }
        `object`.payloads = codecs.joinToString(" ") { it.payloadType.toString() }
        `object`.rtcpMux = "rtcp-mux"
        `object`.rtcpRsize = "rtcp-rsize"
    }

    // Numbers parsed from JSON arrive as Double: write whole ones without a fraction.
    private fun formatValue(value: Any?): String =
        if (value is Double && value == Math.floor(value)) value.toLong().toString() else value.toString()

    /** Answer to the local offer's m= section of a track being sent. */
    class AnswerMediaSection(
        iceParameters: RTCIceParameters?,
        iceCandidates: List<RTCIceCandidateDictionary>?,
        dtlsParameters: RTCDtlsParameters?,
        plainRtpParameters: PlainRtpParameters?,
        planB: Boolean,
        offerMediaObject: SessionDescription.Media,
        offerRtpParameters: RTCRtpParameters,
        answerRtpParameters: RTCRtpParameters,
        codecOptions: CodecOptions?
    ) : MediaSection(iceParameters, iceCandidates, dtlsParameters, plainRtpParameters, planB) {

        init {
            `object`.mid = offerMediaObject.mid
            `object`.type = offerMediaObject.type
            `object`.protocol = offerMediaObject.protocol
            `object`.direction = when (offerMediaObject.direction) {
                "sendonly", "sendrecv" -> "recvonly"
                "recvonly" -> "sendonly"
                else -> "inactive"
            }
            addCodecs(answerRtpParameters.codecs) { codec -> codecParameters(codec, codecOptions) }
            val offerUris = offerMediaObject.ext?.map { it.uri } ?: emptyList()
            `object`.ext = answerRtpParameters.headerExtensions.filter { it.uri in offerUris }
                .map { MediaAttributes.Ext(it.id, it.uri) }.toMutableList()
            if (dtlsParameters != null) setDtlsRole(dtlsParameters.role)
        }

        private fun codecParameters(codec: RTCRtpCodecParameters, options: CodecOptions?): Map<String, Any?> {
            val extra = LinkedHashMap<String, Any?>()
            if (options == null) return extra
            when (codec.mimeType.lowercase()) {
                "audio/opus" -> {
                    options.opusStereo?.let { extra["stereo"] = it; extra["sprop-stereo"] = it }
                    options.opusFec?.let { extra["useinbandfec"] = it }
                    options.opusDtx?.let { extra["usedtx"] = it }
                    options.opusMaxPlaybackRate?.let { extra["maxplaybackrate"] = it }
                }
                "video/vp8", "video/vp9", "video/h264", "video/h265" -> {
                    options.videoGoogleStartBitrate?.let { extra["x-google-start-bitrate"] = it }
                    options.videoGoogleMaxBitrate?.let { extra["x-google-max-bitrate"] = it }
                    options.videoGoogleMinBitrate?.let { extra["x-google-min-bitrate"] = it }
                }
            }
            return extra
        }

        override fun setDtlsRole(role: String?) {
            `object`.setup = when (role) {
                "client" -> "active"
                "server" -> "passive"
                else -> "actpass"
            }
        }
    }

    /** Offer of a remote producer's stream to be received. */
    class OfferMediaSection(
        iceParameters: RTCIceParameters?,
        iceCandidates: List<RTCIceCandidateDictionary>?,
        dtlsParameters: RTCDtlsParameters?,
        plainRtpParameters: PlainRtpParameters?,
        mid: String,
        kind: String,
        offerRtpParameters: RTCRtpParameters,
        streamId: String,
        trackId: String
    ) : MediaSection(iceParameters, iceCandidates, dtlsParameters, plainRtpParameters, false) {

        init {
            `object`.mid = mid
            `object`.type = kind
            `object`.protocol = if (plainRtpParameters == null) "UDP/TLS/RTP/SAVPF" else "RTP/AVP"
            `object`.direction = "sendonly"
            addCodecs(offerRtpParameters.codecs) { emptyMap() }
            `object`.ext = offerRtpParameters.headerExtensions.map { MediaAttributes.Ext(it.id, it.uri) }.toMutableList()
            `object`.ssrcs = ArrayList()
            `object`.ssrcGroups = ArrayList()
            planBReceive(offerRtpParameters, streamId, trackId)
            `object`.msid = "$streamId $trackId"
            setDtlsRole(null)
        }

        /** Adds the SSRC lines (and the FID group of RTX) of the stream. */
        fun planBReceive(offerRtpParameters: RTCRtpParameters, streamId: String, trackId: String) {
            val encoding = offerRtpParameters.encodings?.firstOrNull() ?: return
            val ssrc = encoding.ssrc ?: return
            val rtxSsrc = encoding.rtx?.get("ssrc")
            val cname = offerRtpParameters.rtcp?.cname
            for (id in listOfNotNull(ssrc, rtxSsrc)) {
                `object`.ssrcs.add(MediaAttributes.Ssrc(id, "cname", cname))
                `object`.ssrcs.add(MediaAttributes.Ssrc(id, "msid", "$streamId $trackId"))
            }
            if (rtxSsrc != null) `object`.ssrcGroups.add(MediaAttributes.SsrcGroup("FID", "$ssrc $rtxSsrc"))
        }

        fun planBStopReceiving(offerRtpParameters: RTCRtpParameters) {
            val encoding = offerRtpParameters.encodings?.firstOrNull() ?: return
            val ids = listOfNotNull(encoding.ssrc, encoding.rtx?.get("ssrc"))
            `object`.ssrcs?.removeAll { it.id in ids }
            `object`.ssrcGroups?.removeAll { group -> group.ssrcs.split(" ").any { it.toLongOrNull() in ids } }
        }

        override fun setDtlsRole(role: String?) {
            `object`.setup = "actpass"
        }
    }
}
