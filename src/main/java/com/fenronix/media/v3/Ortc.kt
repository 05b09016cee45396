/*
 * Negotiates RTP media settings between a local and a remote endpoint in the ORTC style.
 * getExtendedRtpCapabilities pairs the codecs, their RTX companions and the header extensions that
 * both sides accept into one RTCExtendedRtpCapabilities, keeping both sides' payload types and
 * extension ids. The other public methods read that merged object to build receive capabilities,
 * local or remote sending parameters, and answers to whether a kind can be sent, whether
 * parameters can be received, or which mandatory codecs are missing. matchCodecs,
 * matchHeaderExtensions and reduceRtcpFeedback are the comparison rules the merge step applies.
 */
package com.fenronix.media.v3

import com.fenronix.media.Logger
import com.fenronix.media.utils.JSONUtils

/**
 * Holds no negotiation state between calls; its only member state is the lazily created logger, so
 * each method depends only on its arguments.
 */
object Ortc {
    /**
     * Built on first use by LoggerFactory.
     */
    private val logger: Logger by lazy(LoggerFactory)

    /**
     * Pass the local side first: local payload types, extension ids and parameters are taken from
     * localCaps and the remote ones from remoteCaps. Codecs and extensions appear in remote order,
     * and remote codec parameter maps are changed in place by the Double-to-Int step.
     */
    fun getExtendedRtpCapabilities(localCaps: RTCRtpCapabilities, remoteCaps: RTCRtpCapabilities): RTCExtendedRtpCapabilities {

        val extendedCapabilities = RTCExtendedRtpCapabilities()

        for (remoteCodec in remoteCaps.codecs) {
            // Numeric parameters decoded from JSON arrive as Double; normalize them to Int.
            remoteCodec.parameters.forEach { (key, value) ->
                if (value is Double) {
                    remoteCodec.parameters[key] = value.toInt()
                }
            }

            // RTX entries are not matched as media codecs here; they are attached to their media
            // codec in the pass below.
            if (remoteCodec.name == "rtx") {
                continue
            }

            // Only the first matching local codec is paired. A remote codec with no local match is
            // dropped silently.
            val matchingLocalCodec = localCaps.codecs.firstOrNull { localCodec ->
                matchCodecs(localCodec, remoteCodec, true, true)
            }

            if (matchingLocalCodec != null) {
                // A null remote clockRate makes the !! throw NullPointerException.
                // reduceRtcpFeedback never returns null, so its !! cannot fail.
                val extendedCodec = RTCExtendedRtpCodecCapability(mimeType = remoteCodec.mimeType, kind = remoteCodec.kind, clockRate = remoteCodec.clockRate!!.toInt(), localPayloadType = matchingLocalCodec.preferredPayloadType, localRtxPayloadType = null, remotePayloadType = remoteCodec.preferredPayloadType, remoteRtxPayloadType = null, channels = remoteCodec.channels, rtcpFeedback = reduceRtcpFeedback(matchingLocalCodec, remoteCodec)!!, localParameters = matchingLocalCodec.parameters, remoteParameters = remoteCodec.parameters)
                // Items are added only when the codecs list of the new object is non-null.
                extendedCapabilities.codecs?.add(extendedCodec)
            }
        }

        // 对于每个扩展的本地编解码器。
        extendedCapabilities.codecs?.forEach { extendedCodec ->
            val localCodecForRtx = localCaps.codecs.firstOrNull { localCodec ->
                Regex(".+\\/rtx$", RegexOption.IGNORE_CASE).containsMatchIn(localCodec.mimeType) &&
                        (if (localCodec.parameters.containsKey("apt")) {
                            // Local apt values may still be Double from JSON; converting them lets
                            // the == below compare against the Int payload type.
                            var apt = localCodec.parameters["apt"]
                            if (apt is Double) {
                                apt = apt.toInt()
                            }
                            apt == extendedCodec.localPayloadType
                        } else false)
            }

            // Example: with remote VP8 at PT 100 and remote RTX at PT 101 with apt 100, and local
            // VP8 at 96 with local RTX at 97 with apt 96, the VP8 entry gets localRtx 97 and
            // remoteRtx 101.
            val remoteCodecForRtx = remoteCaps.codecs.firstOrNull { remoteCodec ->
                Regex(".+\\/rtx$", RegexOption.IGNORE_CASE).containsMatchIn(remoteCodec.mimeType) &&
                        (if (remoteCodec.parameters.containsKey("apt")) {
                            var apt = remoteCodec.parameters["apt"]
                            if (apt is Double) {
                                apt = apt.toInt()
                            }
                            apt == extendedCodec.remotePayloadType
                        } else false)
            }

            // RTX is recorded only when both sides offer it for this codec; if only one side does,
            // both RTX payload types stay null.
            if (localCodecForRtx != null && remoteCodecForRtx != null) {
                extendedCodec.localRtxPayloadType = localCodecForRtx.preferredPayloadType
                extendedCodec.remoteRtxPayloadType = remoteCodecForRtx.preferredPayloadType
            }
        }
        logger.debug("getExtendedRtpCapabilities remoteCaps.headerExtensions = ${remoteCaps.headerExtensions}")
        logger.debug("_______________________________________________")
        logger.debug("getExtendedRtpCapabilities localCaps.headerExtensions = ${localCaps.headerExtensions}")
        logger.debug("_______________________________________________")
        // 对于每个支持的远程扩展。
        for (remoteExt in remoteCaps.headerExtensions) {
            // The first local extension with the same URI wins, and a kind mismatch counts only
            // when both kinds are set.
            val matchingLocalExt = localCaps.headerExtensions.firstOrNull { localExt ->
                matchHeaderExtensions(localExt, remoteExt)
            }

            if (matchingLocalExt != null) {
                // TODO: Must do stuff for encrypted extensions.
                val extendedExt = RTCExtendedRtpHeaderExtensionCapability(kind = remoteExt.kind, uri = remoteExt.uri, sendId = matchingLocalExt.preferredId, recvId = remoteExt.preferredId, encrypt = "sendrecv")
                if(remoteExt.direction != null){
                    // The direction is flipped to this side's view: if the remote only receives
                    // the extension, this side only sends it. Unknown values fall back to
                    // sendrecv.
                    extendedExt.direction = when (remoteExt.direction) {
                        "sendrecv" -> "sendrecv"
                        "recvonly" -> "sendonly"
                        "sendonly" -> "recvonly"
                        "inactive" -> "inactive"
                        else -> "sendrecv"
                    }
                }else{
                    extendedExt.direction = "sendrecv"
                }

                extendedCapabilities.headerExtensions?.add(extendedExt)
            }
        }
        logger.debug("getExtendedRtpCapabilities extendedCaps = ${JSONUtils.getInstance().toJson(extendedCapabilities)}")
        return extendedCapabilities
    }


    /**
     * 生成接收RTP功能。
     *
     * @param extendedRtpCapabilities 扩展的RTP能力。
     * @return 接收RTP功能。
     */
    fun getRecvRtpCapabilities(extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpCapabilities {
        // The result describes what this side can receive, so payload types and ids come from the
        // remote numbering.
        val rtpCapabilities = RTCRtpCapabilities()

        // Media codecs keep the local parameters but use the remote payload type.
        extendedRtpCapabilities.codecs?.forEach { extendedCodec ->
            val codec = RTCRtpCodecCapability(
                channels = extendedCodec.channels,
                clockRate = extendedCodec.clockRate,
                mimeType = extendedCodec.mimeType,
                kind = extendedCodec.kind,
                preferredPayloadType = extendedCodec.remotePayloadType,
                rtcpFeedback = extendedCodec.rtcpFeedback,
                parameters = extendedCodec.localParameters)

            rtpCapabilities.codecs.add(codec)


            // The RTX entry's apt points at the remote media payload type; if that were null it
            // would fall back to 0.
            if(extendedCodec.remoteRtxPayloadType != null) {
                // TODO: In the future, add FEC, CN, etc., codecs.
                val codec = RTCRtpCodecCapability(
                    clockRate = extendedCodec.clockRate,
                    mimeType = extendedCodec.kind + "/rtx",
                    kind = extendedCodec.kind,
                    preferredPayloadType = extendedCodec.remoteRtxPayloadType,
                    parameters = mutableMapOf("apt" to (extendedCodec.remotePayloadType ?: 0)))

                rtpCapabilities.codecs.add(codec)
            }
        }

        extendedRtpCapabilities.headerExtensions?.forEach { extendedExtension ->
            // 忽略本地限定扩展。
            if (extendedExtension.direction != "sendrecv" &&
                    extendedExtension.direction != "recvonly") {
                // Skipping extensions whose direction is sendonly, inactive or null keeps this
                // side from advertising receipt of an extension it will not get.
                return@forEach
            }

            val ext = RTCRtpHeaderExtensionCapability(
                uri = extendedExtension.uri,
                kind = extendedExtension.kind,
                preferredId = extendedExtension.recvId)

            rtpCapabilities.headerExtensions.add(ext)
        }

        // FIXME: 这对于未来可能是个问题。
        rtpCapabilities.fecMechanisms = extendedRtpCapabilities.fecMechanisms

        return rtpCapabilities
    }

    /**
     * Builds parameters for a local sender using local payload types and parameters, and includes
     * one media codec at most.
     */
    fun getSendingRtpParameters(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpParameters {
        val rtpParameters = RTCRtpParameters(codecs = mutableListOf(), headerExtensions = mutableListOf(), rtcp = RTCRtcpParameters(), mid = null, encodings = mutableListOf())

        for (extendedCodec in extendedRtpCapabilities.codecs.orEmpty()) {
            // Codecs run in the merged order, so the first codec of this kind is the one that gets
            // sent.
            if (extendedCodec.kind != kind) {
                continue
            }

            val codec = RTCRtpCodecParameters(mimeType = extendedCodec.mimeType, payloadType = extendedCodec.localPayloadType ?: 0, clockRate = extendedCodec.clockRate, channels = extendedCodec.channels, rtcpFeedback = extendedCodec.rtcpFeedback, parameters = extendedCodec.localParameters)

            rtpParameters.codecs.add(codec)

            // Generate RTX.
            if (extendedCodec.localRtxPayloadType != null) {
                // The apt parameter links RTX to the media codec, for example RTX PT 97 with apt
                // 96 for VP8 at 96.
                val rtxCodec = RTCRtpCodecParameters(mimeType = "${extendedCodec.kind}/rtx", payloadType = extendedCodec.localRtxPayloadType ?: 0, clockRate = extendedCodec.clockRate, name = "rtx", parameters = mutableMapOf("apt" to (extendedCodec.localPayloadType ?: 0)))

                rtpParameters.codecs.add(rtxCodec)
            }

            // TODO: 添加FEC、CN等编解码器。
            break
        }

        // 忽略接收专用扩展和特定媒体类型的扩展。
        for (extendedExtension in extendedRtpCapabilities.headerExtensions.orEmpty()) {
            // An extension with no kind applies to every kind and is kept.
            if (extendedExtension.kind != null && extendedExtension.kind != kind) {
                continue
            }

            if (extendedExtension.direction != "sendrecv" && extendedExtension.direction != "sendonly") {
                continue
            }

            // A missing URI becomes an empty string and a missing sendId becomes id 0.
            val ext = RTCRtpHeaderExtensionParameters(uri = extendedExtension.uri?:"", id = extendedExtension.sendId ?: 0)

            rtpParameters.headerExtensions.add(ext)
        }

        return rtpParameters
    }

    //获取远程发送原始RTP参数

    /**
     * Generate remote RTP parameters of the given kind for sending media.
     * Just the first media codec per kind is considered.
     *
     * @param kind The type of media.
     * @param extendedRtpCapabilities The extended RTP capabilities.
     * @return Generated RTP parameters.
     */
    fun getSendingRemoteRtpParameters(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): RTCRtpParameters {
        // Gives the parameters the remote side should expect from this sender: payload types are
        // local, as on the wire, but codec parameters are the remote ones.
        val rtpParameters = RTCRtpParameters(codecs = mutableListOf(), headerExtensions = mutableListOf(), rtcp = RTCRtcpParameters(), mid = null, encodings = mutableListOf())

        for (extendedCodec in extendedRtpCapabilities.codecs.orEmpty()) {
            if (extendedCodec.kind != kind) {
                continue
            }

            val codec = RTCRtpCodecParameters(mimeType = extendedCodec.mimeType, payloadType = extendedCodec.localPayloadType ?: 0, clockRate = extendedCodec.clockRate, channels = extendedCodec.channels, rtcpFeedback = extendedCodec.rtcpFeedback, parameters = extendedCodec.remoteParameters)

            rtpParameters.codecs.add(codec)

            // Add RTX.
            if (extendedCodec.localRtxPayloadType != null) {
                // Unlike getSendingRtpParameters, this RTX entry is built without a name.
                val rtxCodec = RTCRtpCodecParameters(mimeType = "${extendedCodec.kind}/rtx", payloadType = extendedCodec.localRtxPayloadType ?: 0, clockRate = extendedCodec.clockRate, parameters = mutableMapOf("apt" to (extendedCodec.localPayloadType ?: 0)))

                rtpParameters.codecs.add(rtxCodec)
            }

            // TODO: 添加FEC、CN等编解码器。

            // TODO: 只需要第一个编解码器。
            break
        }

        // Extensions are filtered with the same kind and direction rules as in
        // getSendingRtpParameters.
        for (extendedExtension in extendedRtpCapabilities.headerExtensions.orEmpty()) {
            if (extendedExtension.kind != null && extendedExtension.kind != kind) {
                continue
            }

            if (extendedExtension.direction != "sendrecv" && extendedExtension.direction != "sendonly") {
                continue
            }

            val ext = RTCRtpHeaderExtensionParameters(uri = extendedExtension.uri ?: "", id = extendedExtension.sendId ?: 0)

            rtpParameters.headerExtensions.add(ext)
        }

        // Reduce codecs' RTCP feedback. Use Transport-CC if available,
        // REMB otherwise.
        if (rtpParameters.headerExtensions.any { it.uri == "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01" }) {
            for (codec in rtpParameters.codecs) {
                codec.rtcpFeedback=codec.rtcpFeedback.filter { it.type != "goog-remb" }
            }
        } else if (rtpParameters.headerExtensions.any { it.uri == "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time" }) {
            for (codec in rtpParameters.codecs) {
                codec.rtcpFeedback=codec.rtcpFeedback.filter { it.type != "transport-cc" }
            }
        } else {
            for (codec in rtpParameters.codecs) {
                codec.rtcpFeedback=codec.rtcpFeedback.filter { it.type != "goog-remb" && it.type != "transport-cc" }
            }
        }

        return rtpParameters
    }

    /**
     * Returns the remote codecs for the mandatory payload types that the
     * extended capabilities do not support.
     */
    fun getUnsupportedCodecs(
        remoteCaps: RTCRtpCapabilities,
        mandatoryCodecPayloadTypes: List<Int>?,
        extendedRtpCapabilities: RTCExtendedRtpCapabilities
    ): List<RTCRtpCodecCapability> {
        // Null means no mandatory payload types, so there is nothing to check.
        if (mandatoryCodecPayloadTypes == null) {
            return emptyList()
        }

        val unsupportedCodecs = ArrayList<RTCRtpCodecCapability>()
        val remoteCodecs = remoteCaps.codecs
        val supportedCodecs = extendedRtpCapabilities.codecs

        for (payloadType in mandatoryCodecPayloadTypes) {
            // If the extended codecs list is null the comparison yields null, not false, so no
            // payload type is reported. Example: mandatory [100, 8] with merged remote PTs {100}
            // reports only PT 8.
            if (supportedCodecs?.any { it.remotePayloadType == payloadType } == false) {
                // A mandatory payload type that the remote never listed throws, because there is
                // no codec to return for it.
                val unsupportedCodec = remoteCodecs.firstOrNull { it.preferredPayloadType == payloadType }
                    ?: throw Exception("mandatory codec PT $payloadType not found in remote codecs")

                unsupportedCodecs.add(unsupportedCodec)
            }
        }

        return unsupportedCodecs
    }

    fun canSend(kind: String, extendedRtpCapabilities: RTCExtendedRtpCapabilities): Boolean {
        // True when any merged codec has this kind; a null codec list gives false.
        return extendedRtpCapabilities.codecs?.any { it.kind == kind } ?: false
    }

    fun canReceive(rtpParameters: RTCRtpParameters, extendedRtpCapabilities: RTCExtendedRtpCapabilities): Boolean {
        if (rtpParameters.codecs.isEmpty()) {
            return false
        }

        // Only the first codec is checked, as the media codec, and it must match a merged codec's
        // remote payload type; any RTX entries after it are ignored.
        val firstMediaCodec = rtpParameters.codecs[0]

        return extendedRtpCapabilities.codecs?.any { it.remotePayloadType == firstMediaCodec.payloadType } ?: false
    }

    fun matchCodecs(
        aCodec: RTCRtpCodecCapability,
        bCodec: RTCRtpCodecCapability,
        strict: Boolean,
        modify: Boolean
    ): Boolean {
        // MIME types are compared without regard to case.
        val aMimeType = aCodec.mimeType.lowercase()
        val bMimeType = bCodec.mimeType.lowercase()

        if (aMimeType != bMimeType) {
            return false
        }

        // Clock rates are compared by their string forms, so two null rates count as equal.
        if (aCodec.clockRate.toString() != bCodec.clockRate.toString()) {
            return false
        }

        logger.debug(" aCodec.channels = ${aCodec.channels}  bCodec.channels = ${bCodec.channels}")

        // For audio, channel counts must agree. Null and 1 are treated alike, so null against 1
        // matches but 2 against null does not.
        if (Regex("^audio/.+$", RegexOption.IGNORE_CASE).containsMatchIn(aMimeType)) {
            // Missing or single channel on both sides counts as a match.
            val bothMono = (aCodec.channels == null || aCodec.channels == 1) &&
                    (bCodec.channels == null || bCodec.channels == 1)

            if (!bothMono && aCodec.channels != bCodec.channels) {
                return false
            }
        }

        if (aMimeType == "video/h264") {
            // A missing packetization-mode counts as 0, so an H.264 codec without the parameter
            // matches only mode 0.
            val aPacketizationMode = aCodec.parameters["packetization-mode"] ?: 0
            val bPacketizationMode = bCodec.parameters["packetization-mode"] ?: 0

            if (aPacketizationMode != bPacketizationMode) {
                return false
            }
        } else if (aMimeType == "video/vp9" && strict &&
                aCodec.parameters["profile-id"] != bCodec.parameters["profile-id"]) {
            return false
        }

        return true
    }

    fun matchHeaderExtensions(
        aExt: RTCRtpHeaderExtensionCapability,
        bExt: RTCRtpHeaderExtensionCapability
    ): Boolean {
        // A kind is checked only when both sides set one; after that, the URI alone decides.
        if (aExt.kind != null && bExt.kind != null && aExt.kind != bExt.kind) {
            return false
        }

        return aExt.uri == bExt.uri
    }

    /**
     * Keeps the RTCP feedback entries of codecA that codecB also has,
     * taking the matching entries from codecB.
     */
    fun reduceRtcpFeedback(codecA: RTCRtpCodecCapability, codecB: RTCRtpCodecCapability): List<RtcpFeedback>? {
        // Always returns a non-null list. If codecA has no feedback, the list is empty.
        val reducedRtcpFeedback = ArrayList<RtcpFeedback>()

        // The order follows codecA, and each kept entry is codecB's object; both type and
        // parameter must be equal, so nack with pli does not match a plain nack.
        codecA.rtcpFeedback?.forEach { aFb ->
            val matchingBFb = codecB.rtcpFeedback?.firstOrNull { bFb ->
                bFb.type == aFb.type && bFb.parameter == aFb.parameter
            }

            if (matchingBFb != null) {
                reducedRtcpFeedback.add(matchingBFb)
            }
        }

        return reducedRtcpFeedback
    }

    // Lazily supplies the logger used by Ortc.
    private object LoggerFactory : () -> Logger {
      /**
       * Called once by the lazy delegate on the first logger access.
       */
      override fun invoke(): Logger = Logger("Ortc")
    }
}
