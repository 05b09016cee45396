/*
 * Converts parsed SDP session descriptions into RTP and DTLS parameter objects and edits answer
 * SDP in place. It extracts codec and header-extension capabilities, DTLS role and fingerprint,
 * the CNAME and scalability layer counts, and rewrites the Opus fmtp line of an answer. The
 * functions keep no state and work on sdptransform objects. extractDtlsParameters relies on
 * getFirstActiveMediaSection to choose its section, and applyCodecParameters mutates the media
 * object it is given.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionDescription

object CommonUtils {
    /**
     * Extract RTP capabilities from the given SDP.
     */
    fun extractRtpCapabilities(sdpObj: SessionDescription): RTCRtpCapabilities {
        // Map of RtpCodecParameters indexed by payload type.
        val codecsMap = HashMap<Any?, RTCRtpCodecCapability>()

        // Array of RtpHeaderExtensions.
        val headerExtensions : MutableList<RTCRtpHeaderExtensionCapability> = mutableListOf()

        // Whether a m=audio/video section has been already found.
        var gotAudio = false
        var gotVideo = false

        // Only the first audio and the first video m= section are read; repeats and other kinds
        // are skipped, but both kinds feed one shared codec map and extension list.
        for (MediaAttributes in sdpObj.media) {
            var kind = MediaAttributes.type

            when (kind) {
                "audio" -> {
                    if (gotAudio)
                        continue

                    gotAudio = true
                }
                "video" -> {
                    if (gotVideo)
                        continue

                    gotVideo = true
                }
                else -> {
                    continue
                }
            }

            // Get codecs.
            if (MediaAttributes.rtp != null && MediaAttributes.rtp!!.isNotEmpty()) {
                for (rtp in MediaAttributes.rtp!!) {
                    val rtpCodec : RTCRtpCodecCapability = RTCRtpCodecCapability(
                        rtp.encoding?.toIntOrNull(),
                        rtp.rate as Number?,
                        "${kind}/${rtp.codec}",
                        kind = kind,
                        preferredPayloadType = rtp.payload,
                        rtcpFeedback = mutableListOf()
                    )
                    // Non-audio codecs never carry a channel count; audio codecs default to 1 when
                    // none was parsed.
                    if (rtpCodec.kind != "audio") rtpCodec.channels =null else if (rtpCodec.channels == null) rtpCodec.channels = 1
                    // Keyed by the payload type as a string, which the fmtp lookup repeats; a
                    // repeated payload type overwrites the earlier codec.
                    codecsMap[rtpCodec.preferredPayloadType.toString()] = rtpCodec
                }
            }
            // Get codec parameters.
            if (MediaAttributes.fmtp != null && MediaAttributes.fmtp!!.isNotEmpty()) {
                for (fmtp in MediaAttributes.fmtp!!) {
                    var parameters = SdpTransform().parseParams(fmtp.config)
                    var codec = codecsMap.get(fmtp.payload.toString())
                    if (codec != null) {
                        // Replaces rather than merges the parameters, so a later fmtp line for the
                        // same payload wins.
                        codec.parameters = parameters
                    }
                }

            }

            // Get RTCP feedback for each codec.
            if (MediaAttributes.rtcpFb != null && MediaAttributes.rtcpFb!!.isNotEmpty()) {
                for (fb in MediaAttributes.rtcpFb!!) {
                    // Uses fb.payload itself as the key; on a match its type and subtype are
                    // appended to that codec's feedback list.
                    var codec = codecsMap.get(fb.payload)
                    if (codec != null) {
                        val rtcpFeedback = RtcpFeedback(
                            fb.type,
                            fb.subtype
                        )
                        codec.rtcpFeedback?.add(rtcpFeedback)
                    }
                }
            }

            if (MediaAttributes.ext != null && MediaAttributes.ext!!.isNotEmpty()) {
                // Each extension is stored with its section's kind, so a URI used by both audio
                // and video appears twice.
                for (ext in MediaAttributes.ext!!) {
                    headerExtensions.add(
                        RTCRtpHeaderExtensionCapability(
                            ext.uri,
                            kind,
                            ext.value

                        )
                    )
                }

            }


        }

        // Codec order follows HashMap iteration, not the order in the SDP.
        return RTCRtpCapabilities(codecsMap.values, headerExtensions
            )
  }


    /**
     * Extract DTLS parameters.
     */
    fun extractDtlsParameters (sdpObj : SessionDescription) : RTCDtlsParameters {
        var mediaSection = this.getFirstActiveMediaSection(sdpObj)
        // The section-level fingerprint wins over the session-level one; if neither exists, type
        // and hash are null.
        var fingerprint = if (mediaSection?.fingerprint != null) mediaSection.fingerprint else sdpObj.fingerprint
        // setup:active means this endpoint starts the DTLS handshake, so it maps to client;
        // passive maps to server, and actpass or absence maps to auto.
        var role = if (mediaSection?.setup != null) {
            when (mediaSection.setup) {
                "active" -> RTCDtlsRole.client
                "passive" -> RTCDtlsRole.server
                else -> RTCDtlsRole.auto
            }
        } else RTCDtlsRole.auto

        // The role is stored as the enum constant's name, and exactly one fingerprint is attached.
        val dtlsParameters: RTCDtlsParameters = RTCDtlsParameters(role = role.name)
       val dtlsFingerprint = RTCDtlsFingerprint(fingerprint?.type, fingerprint?.hash)
        val list = arrayListOf<RTCDtlsFingerprint>()
        list.add(dtlsFingerprint)
        dtlsParameters.fingerprints = (list)

        return dtlsParameters
    }

    fun getFirstActiveMediaSection(sdpObj: SessionDescription): SessionDescription.Media? {
        // Active means an ICE ufrag is present and the port is not 0, since port 0 marks a
        // rejected section; this returns null when no section qualifies.
        return sdpObj.media.takeIf { it.isNotEmpty() }
        ?.firstOrNull{ it -> it.iceUfrag != null && it.port!=0}
    }
    fun parseScalabilityMode(scalabilityMode: String?): ScalabilityMode {
        // Needs a leading L or S, then spatial and temporal counts of 1 to 99; with no end anchor,
        // "L3T2_KEY" gives 3 and 2.
        val m = Regex("^[LS]([1-9]\\d{0,1})T([1-9]\\d{0,1})")
            .find(scalabilityMode ?: "")

        if (m != null) {
            val spatialLayers = Integer.parseInt(m.groupValues[1])
            val temporalLayers = Integer.parseInt(m.groupValues[2])

            return ScalabilityMode(spatialLayers, temporalLayers)
        }
        // Null, empty or non-matching input such as "L0T1" falls back to one spatial and one
        // temporal layer.
        return ScalabilityMode(1, 1)
    }

    /**
     * Get CNAME.
     */
    fun getCname(offerMediaObject: SessionDescription.Media): String {
        val ssrcCnameLine = offerMediaObject.ssrcs?.firstOrNull { it.attribute=="cname" }
        // Returns an empty string when no cname attribute exists; a cname entry with a null value
        // throws.
        val cname = if (ssrcCnameLine != null) ssrcCnameLine.value!! else ""
        return  cname
    }

    /**
     * Apply codec parameters in the given SDP m= section answer based on the
     * given RTP parameters of an offer.
     */
    fun applyCodecParameters( offerRtpParameters: RTCRtpParameters, answerMediaObject: SessionDescription.Media) {
        for (codec in offerRtpParameters.codecs) {
            val mimeType = (codec.mimeType as String).lowercase()
            if (mimeType == "audio/opus") {
               // Needs a non-null rtp list; an offer codec whose payload type is missing from the
               // answer is skipped.
               val rtp =  answerMediaObject.rtp!!.firstOrNull { it.payload == codec.payloadType }
                if (rtp != null) {
                    answerMediaObject.fmtp =  answerMediaObject.fmtp ?: mutableListOf()
                    var fmtp = answerMediaObject.fmtp!!.firstOrNull { it.payload == codec.payloadType }
                    // Adds an empty fmtp entry when none exists, so stereo can still be written.
                    if (fmtp == null) {
                        fmtp = MediaAttributes.Fmtp(codec.payloadType, "")
                        answerMediaObject.fmtp!!.add(fmtp)
                    }
                    var parameters = SdpTransform().parseParams(fmtp.config)

                    when (mimeType) {
                        "audio/opus" -> {
                            logger.debug("codec.parameters = ${codec.parameters.get("sprop-stereo")}")
                            // Only a Double sprop-stereo counts, so 1.0 becomes stereo=1; a
                            // missing value or any other type gives 0.
                            parameters["stereo"] = (codec.parameters.get("sprop-stereo") as? Double)?.toInt() ?: 0
                        }
                    }
                    // Rebuilds the config as key=value pairs joined by semicolons in the map's
                    // order, for example minptime=10;stereo=1.
                    fmtp.config = ""
                    for (key in parameters.keys)   {
                        fmtp.config += "${if (!fmtp.config.isNullOrEmpty()) ";" else ""}${key}=${parameters[key]}"
                    }
                }
            }
        }
    }
}
