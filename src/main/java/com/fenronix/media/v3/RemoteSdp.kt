/*
 * Builds and keeps the remote side's SDP as a SessionDescription object, filling in session-level
 * fields, the DTLS fingerprint and an empty BUNDLE group at construction. Media sections are kept
 * in a map keyed by mid, and each add or replace rewrites sdpObj.media from that map. Adding and
 * closing sections recompute the BUNDLE mids from the sections that are not closed. send builds
 * answer sections from a local offer, receive creates or extends offer sections, and the sdp
 * property serializes the object. ICE and DTLS updates are pushed into every existing section.
 */
package com.fenronix.media.v3

import com.fenronix.media.Logger
import com.fenronix.media.utils.Utils
import com.dingsoft.sdptransform.SdpTransform
import com.dingsoft.sdptransform.SessionAttributes
import com.dingsoft.sdptransform.SessionDescription
import com.dingsoft.sdptransform.SharedAttributes

class RemoteSdp(
    var iceParameters: RTCIceParameters,
    var iceCandidates: List<RTCIceCandidateDictionary>,// 收集到的本地的ice候选
    var dtlsParameters: RTCDtlsParameters,
    var plainRtpParameters: PlainRtpParameters? = null,
    var planB: Boolean = false
) {
    val logger = Logger("RemoteSdp")
    /**
     * Mid of the first section ever added; it is never cleared, and closeMediaSection disables
     * this section rather than closing it.
     */
    var firstMid: String? = null
    /**
     * mutableMapOf keeps insertion order, so the order of sdpObj.media and of the BUNDLE mids
     * follows the order in which mids were first added.
     */
    var mediaSections: MutableMap<String, MediaSection> = mutableMapOf()
    var sdpObj = SessionDescription()// SDP数据

    init {
        sdpObj.version = "0"

        sdpObj.origin = SessionDescription.Origin(
            "mediasoup-client",
            10000L,
            0,
            "IN",
            4,
            "0.0.0.0"
        )

        sdpObj.name = "-"

        sdpObj.timing = SessionDescription.Timing(0, 0)

        sdpObj.media = mutableListOf()

        // Only presence is checked: any non-null iceLite value marks the session ice-lite.
        if (iceParameters.iceLite != null) {
            sdpObj.icelite = "ice-lite"
        }
        sdpObj.msidSemantic = SessionAttributes.MsidSemantic("WMS", "*")

        // 设置指纹参数
        val len = dtlsParameters.fingerprints!!.size
        // Only the last fingerprint is used, so fingerprints must be non-null and non-empty; with
        // an empty list len - 1 is -1 and indexing throws.
        sdpObj.setFingerprint(SharedAttributes.Fingerprint(dtlsParameters.fingerprints!![len - 1].algorithm!!,dtlsParameters.fingerprints!![len - 1].value!!))


        // BUNDLE starts with no mids; regenerateBundleMids fills in and rewrites only this first
        // group.
        sdpObj.groups = mutableListOf(SessionAttributes.Group("BUNDLE", ""))

        // 设置当前的IP地址
        if (plainRtpParameters != null) {
            // Plain RTP parameters override the origin address and IP version, so their ip and
            // ipVersion must be non-null.
            sdpObj.origin!!.setAddress(plainRtpParameters!!.ip!!)
            sdpObj.origin!!.setIpVer(plainRtpParameters!!.ipVersion!!)
        }
    }

    fun updateIceParameters(iceParameters: RTCIceParameters) {
        this.iceParameters = iceParameters
        // Sets ice-lite when present but does not clear it when the new parameters lack it.
        if (iceParameters.iceLite != null) {
            sdpObj.setIcelite("ice-lite")
        }
        mediaSections.values.forEach {
            it.updateIceParameters(iceParameters)
        }
    }

    fun updateDtlsRole(role: String) {
        // Writes the role into the shared dtlsParameters object that later sections are given,
        // then updates the existing sections.
        dtlsParameters.role = role
        mediaSections.values.forEach {
            it.setDtlsRole(role)
        }
    }

    // 发送端
    fun send(
        offerMediaObject: SessionDescription.Media, offerRtpParameters: RTCRtpParameters,
        answerRtpParameters: RTCRtpParameters, codecOptions: CodecOptions?, reuseMid: String = ""
    ) {
        // 解析Offer SDP 生产Response SDP
        val mediaSection = MediaSection.AnswerMediaSection(
            iceParameters = iceParameters,
            iceCandidates = iceCandidates,
            dtlsParameters = dtlsParameters,
            plainRtpParameters = plainRtpParameters,
            planB, offerMediaObject, offerRtpParameters, answerRtpParameters, codecOptions
        )

        // With reuseMid, the new section first takes the old section's slot, and the check below
        // then finds or adds it under its own mid.
        if (reuseMid.isNotEmpty()) {
            // 替换原MediaSection
            replaceMediaSection(mediaSection, reuseMid)
        }
        // A new mid is appended and joins BUNDLE; an existing mid is overwritten in place and
        // BUNDLE is left as it was.
        if (!mediaSections.containsKey(mediaSection.mid)) {
            addMediaSection(mediaSection)
        } else {
            replaceMediaSection(mediaSection)
        }
    }

    // 接收端
    fun receive(mid : String, kind : String, offerRtpParameters : RTCRtpParameters, streamId : String, trackId : String) {
        // The first call for a mid adds an offer section. Later calls cast the existing section to
        // OfferMediaSection, which throws for any other kind, and extend it.
        if (!mediaSections.containsKey(mid)) {
            val mediaSection = MediaSection.OfferMediaSection(iceParameters,iceCandidates,dtlsParameters,
                plainRtpParameters,mid,kind,offerRtpParameters,streamId,trackId)
            addMediaSection(mediaSection)
        } else {
            val offerMediaSection = mediaSections.get(mid) as MediaSection.OfferMediaSection
            offerMediaSection.planBReceive(offerRtpParameters,streamId,trackId)
            replaceMediaSection(offerMediaSection)
        }
    }

    private fun disableMediaSection(mid : String) {
        val mediaSection = mediaSections[mid]
        mediaSection?.disable()
    }

    // 返回第一个已关闭的MediaSection的位置和mid，没有则返回末尾位置
    fun getNextMediaSectionIdx(): Pair<Int,String?> {
        // idx is bumped before each predicate call, so when find stops it holds the zero-based
        // position of the first closed section. Example: mids a, b, c with only b closed give (1,
        // b); with none closed the result is (3, null).
        var idx = -1
        val closedSection = mediaSections.values.find {
            idx++
            it.closed()
        }
        if (closedSection == null) idx = mediaSections.size
        return Pair(idx,closedSection?.mid)
    }

    fun closeMediaSection(mid : String) {
        // 本地第一次offer answer的mid，必须disable 不能close
        if (mid == firstMid) {
            logger.debug("closeMediaSection() | cannot close first media section, disabling it instead [mid:$mid]")
            // This path returns before regenerateBundleMids, so BUNDLE is left unchanged.
            disableMediaSection(mid)
            return
        }
        val mediaSection = mediaSections[mid]
        mediaSection?.close()
        this.regenerateBundleMids()
    }

    // private
    private fun regenerateBundleMids() {
        if (this.dtlsParameters == null) {
            return
        }
        // Example: mids 0, 1, 2 with 1 closed give the BUNDLE mids "0 2".
        val mids = mediaSections.values.filter { !it.closed() }.map { it.mid.toString() }
        val str = mids.joinToString(" ")
        logger.debug("regenerateBundleMids : str = $str")
        val oldGroup = this.sdpObj.groups?.get(0)
        // Keeps the group type and replaces only its space-separated mid list.
        val newGroup = oldGroup?.copy(type = oldGroup.type, mids = str)
        if (newGroup != null && this.sdpObj.groups != null) {
            this.sdpObj.groups!![0] = newGroup
        }
    }

    fun planBStopReceiving(mid : String,offerRtpParameters: RTCRtpParameters) {
        // The cast expects an offer section. The section updates itself from offerRtpParameters,
        // and the media list is then rebuilt.
        val mediaSection = mediaSections[mid] as MediaSection.OfferMediaSection
        mediaSection.planBStopReceiving(offerRtpParameters)
        replaceMediaSection(mediaSection)
    }

    val sdp: String get() {
        // Each read bumps the session version before serializing, so two reads of sdp give two
        // different versions.
        this.sdpObj.origin!!.sessionVersion = this.sdpObj.origin!!.sessionVersion + 1
        return SdpTransform().write(this.sdpObj)
    }

    fun addMediaSection(mediaSection: MediaSection) {
        if (firstMid == null) {
            firstMid = mediaSection.mid
        }
        // 添加到mediaSections
        mediaSections[mediaSection.mid!!] = mediaSection
        // The section's object is appended to media directly, and its mid must be non-null.
        this.sdpObj.media.add(mediaSection.`object`)
        this.regenerateBundleMids()
    }

    fun replaceMediaSection(newMediaSection: MediaSection, reuseMid: String = "") {
        if (reuseMid.isNotEmpty()) {
            val map = mutableMapOf<String, MediaSection>()
            mediaSections.values.forEach {
                // Builds a new map so that the new section takes the reused section's slot under
                // its own mid, keeping the order of all other sections.
                if (it.mid === reuseMid) {
                    map[newMediaSection.mid ?: ""] = newMediaSection
                } else {
                    map[it.mid ?: ""] = it
                }
            }
            mediaSections = map
            this.regenerateBundleMids()
        } else {
            // put keeps an existing key's position or appends a new key, and BUNDLE is not
            // recomputed here.
            mediaSections[newMediaSection.mid ?: ""] = newMediaSection
        }
        // 重新生成sdpObj里的媒体数据
        this.sdpObj.media.clear()
        this.sdpObj.media.addAll(mediaSections.values.map { it.`object` })
    }

    /**
     * Nested class that does not touch RemoteSdp's state; it only stores transport parameters and
     * session fields, and logs every change.
     */
    open class RemoteSdp_2(rtpParametersByKind: Map<String, RTCRtpParameters>) {
        val logger = Logger("RemoteSdp")


        var transportLocalParameters: TransportRemoteIceParameters? = null
            set(value) {
                logger.debug(("setTransportLocalParameters() [transportLocalParameters:" + value + "]"))
                field = value
            }


        var transportRemoteParameters: TransportRemoteIceParameters? = null
            set(value) {
                logger.debug(("setTransportRemoteParameters() [transportRemoteParameters:" + value + "]"))
                field = value
            }

        fun updateTransportRemoteIceParameters(remoteIceParameters: RTCIceParameters) {
            logger.debug(("updateTransportRemoteIceParameters() [remoteIceParameters:") + remoteIceParameters + "]")
            // Does nothing while no remote transport parameters have been set.
            transportRemoteParameters?.let {
                it.iceParameters = remoteIceParameters
            }
        }

        class SdpGlobalFields {
            var version = 0
            /**
             * Each instance gets its own id from Utils.randomNumber, and its version starts at 0.
             */
            var id = Utils.randomNumber()
        }

        var sdpGlobalFields: SdpGlobalFields = SdpGlobalFields()

    }
}
