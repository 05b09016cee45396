/*
 * Works on one parsed Plan-B m= section for a single WebRTC track. getRtpEncodings reads the
 * a=ssrc msid lines that name the track. It pairs each SSRC with its RTX partner from FID groups,
 * giving one RtpEncoding per primary SSRC. addLegacySimulcast rewrites the same section in place.
 * It appends a SIM group plus cname and msid lines for numStreams consecutive SSRCs. It also adds
 * RTX lines and FID groups when the first SSRC has an RTX partner.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.SessionDescription
import org.webrtc.MediaStreamTrack

object PlanBUtils {
    fun getRtpEncodings(offerMediaObject: SessionDescription.Media, track: MediaStreamTrack): List<RtpEncoding> {
        val ssrcs = HashSet<Long>()
        val offerMediaObjectSsrcs = offerMediaObject.ssrcs ?: listOf()
        var uniqueSsrcId : Long? = null
        for (line in offerMediaObjectSsrcs) {
            if (line.attribute != "msid") {
                continue
            }
            // An msid value has the form "streamId trackId", so index 1 is the track id.
            val trackId = line.value!!.split(" ")[1]
            if (trackId == track.id()) {
                val ssrc = line.id
                ssrcs.add(ssrc)
                if (uniqueSsrcId == null) {
                    uniqueSsrcId = ssrc
                }
            }
        }
        // The track must own at least one msid-tagged SSRC, otherwise nothing can be encoded.
        if (ssrcs.isEmpty()) {
            val err ="a=ssrc line with msid information not found [track.id:${track.id()}]"
            throw Exception(err)
        }

        val ssrcToRtxSsrc = HashMap<Long, Long?>()
        val offerMediaObjectSsrcGroups = offerMediaObject.ssrcGroups ?: listOf()
        for (line in offerMediaObjectSsrcGroups) {
            if (line.semantics != "FID") {
                continue
            }
            val idLine = line.ssrcs
            // FID text is "primary rtx", for example "1000 2000". Both ids leave the set, so the
            // RTX SSRC is never treated as a primary later.
            val ssrcs1 = idLine.split(Regex("\\s+"))
            val ssrc = ssrcs1[0].toLong()
            val rtxSsrc = ssrcs1[1].toLong()
            if (ssrcs.contains(ssrc)) {
                ssrcs.remove(ssrc)
                ssrcs.remove(rtxSsrc)
                ssrcToRtxSsrc[ssrc] = rtxSsrc
            }
        }

        // SSRCs still in the set had no FID partner and map to null.
        for (ssrc in ssrcs) {
            ssrcToRtxSsrc[ssrc] = null
        }

        val encodings = ArrayList<RtpEncoding>()

        for (entry in ssrcToRtxSsrc) {
            val encoding = RtpEncoding(ssrc = entry.key)
            if (entry.value != null) {
                // RTX is a one-key map, so 1000 paired with 2000 gives an encoding with rtx {ssrc:
                // 2000}.
                encoding.rtx = mapOf("ssrc" to entry.value!!)
            }
            encodings.add(encoding)
        }

        return encodings
    }

    fun addLegacySimulcast(
        offerMediaObject: SessionDescription.Media,
        track: MediaStreamTrack,
        numStreams: Int
    ) {
        // Simulcast needs at least two layers, so 0 or 1 is rejected.
        if (numStreams <= 1) {
            throw Exception("numStreams must be greater than 1")
        }

        var firstSsrc: Long? = null
        var ssrcCnameLine: MediaAttributes.Ssrc? = null
        var streamId: String? = null
        var trackId: String? = null
        var firstRtxSsrc: Long? = null

        val offerSsrcs = offerMediaObject.ssrcs!!
        // Besides finding the first msid line for the track, the predicate captures its SSRC,
        // stream id and track id for later steps.
        val ssrcId = offerSsrcs.firstOrNull {
            if (it.attribute == "msid" && it.value!!.split(" ")[1] == track.id()) {
                firstSsrc = it.id
                streamId = it.value!!.split(" ")[0]
                trackId = it.value!!.split(" ")[1]
                true
            } else {
                false
            }
        }?.id ?: throw Exception("a=ssrc line with msid information not found")

        val offerMediaObjectSsrcGroups = offerMediaObject.ssrcGroups ?: listOf()
        for (group in offerMediaObjectSsrcGroups) {
            if (group.semantics != "FID"){
                continue
            }
            val ssrcs = group.ssrcs.split(Regex("\\s+"))
            val ssrc = ssrcs[0].toLong()

            if (ssrc == firstSsrc) {
                firstRtxSsrc = ssrcs[1].toLong()
                // RTX SSRC of the first SSRC found in the Offer.
                break
            }
        }
        // The cname of the first SSRC is copied onto every generated layer and RTX SSRC.
        ssrcCnameLine = offerMediaObject.ssrcs!!.firstOrNull {
            it.attribute == "cname" && it.id == ssrcId
        } ?: throw Exception("a=ssrc line with cname information not found trackid:$trackId")

        val ssrcs = ArrayList<Long>()
        val rtxSsrcs = ArrayList<Long>()

        for (i in 0 until numStreams) {
            // Layers take consecutive ids: a first SSRC of 1000 with numStreams 3 gives 1000, 1001
            // and 1002, and an RTX of 2000 gives 2000, 2001 and 2002.
            val newSSrc= firstSsrc!!.plus(i)
            ssrcs.add(newSSrc)

            firstRtxSsrc?.let { rtxSsrcs.add(it + i) }
        }


        // The group list is created if absent so the appends below have a target.
        if (offerMediaObject.ssrcGroups == null){
            offerMediaObject.ssrcGroups = mutableListOf()
        }
        if (offerMediaObject.ssrcs == null){
            offerMediaObject.ssrcs = mutableListOf()
        }

        // A single SIM group lists every layer SSRC in order, for example "1000 1001 1002".
        offerMediaObject.ssrcGroups!!.add(MediaAttributes.SsrcGroup(
            "SIM",
            ssrcs.joinToString(" ")
        ))

        for (ssrc in ssrcs) {
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(
                ssrc,
                "cname",
                ssrcCnameLine.value
            ))

            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(
                ssrc,
                "msid",
                "$streamId $trackId"
            ))
        }

        // This loop runs only when an RTX SSRC was found. It pairs layer i with RTX i in its own
        // FID group.
        for (i in rtxSsrcs.indices) {
            val ssrc = ssrcs[i]
            val rtxSsrc = rtxSsrcs[i]
            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(
                rtxSsrc,
                "cname",
                ssrcCnameLine.value
            ))

            offerMediaObject.ssrcs!!.add(MediaAttributes.Ssrc(
                rtxSsrc,
                "msid",
                "$streamId $trackId"
            ))

            offerMediaObject.ssrcGroups!!.add(MediaAttributes.SsrcGroup(
                "FID",
                "$ssrc $rtxSsrc"
            ))
        }
    }


}
