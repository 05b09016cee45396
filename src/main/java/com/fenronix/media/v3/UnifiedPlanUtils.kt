/*
 * Reads and rewrites the SSRC lines and SSRC groups of one SDP media section. getRtpEncodings
 * turns its SSRCs into encodings, pairing each media SSRC with an RTX SSRC when an FID group links
 * them. addLegacySimulcast replaces the section's SSRC lines and groups in place with a SIM group
 * of consecutive SSRCs, plus matching RTX SSRCs and FID groups when the section had RTX. Neither
 * method keeps state between calls.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.MediaAttributes
import com.dingsoft.sdptransform.MediaAttributes.Ssrc
import com.dingsoft.sdptransform.MediaAttributes.SsrcGroup
import com.dingsoft.sdptransform.SessionDescription.Media

object UnifiedPlanUtils {

    /**
     * Example: SSRCs {100, 101, 200} and FID "100 101" give two encodings, 100 with rtx 101 and
     * 200 with none; FID-paired SSRCs come first in group order, then the leftover SSRCs in
     * HashSet order.
     */
    fun getRtpEncodings(offerMediaObject: Media): List<RtpEncoding> {
        val ssrcs = HashSet<Long>()
        offerMediaObject.ssrcs?.forEach { ssrc ->
            ssrcs.add(ssrc.id)
        }

        // Also reached when ssrcs is null, since nothing is added to the set.
        if (ssrcs.size == 0)
            throw Exception("no a-ssrc lines found")


        val ssrcToRtxSsrc = LinkedHashMap<Long, Long?>()

        // First assume RTX is used.
        offerMediaObject.ssrcGroups?.forEach { ssrcGroup ->

            if (ssrcGroup.semantics != "FID")
                return@forEach

            // An FID value needs at least two numeric tokens, or indexing or toLong throws.
            val items = ssrcGroup.ssrcs.split("""\s+""".toRegex()).toList();
            val ssrc = items[0].toLong()
            val rtxSsrc = items[1].toLong()

            // A group whose first SSRC was already removed by an earlier group is skipped, so a
            // duplicate FID does not overwrite the first pairing.
            if (ssrcs.contains(ssrc)) {
                // Remove both the SSRC and RTX from the set so later we know that they
                // are already handled.
                ssrcs.remove(ssrc)
                ssrcs.remove(rtxSsrc)

                // Add to the map.
                ssrcToRtxSsrc[ssrc] = rtxSsrc
            }
        }

        // If the set of SSRCs is not empty it means that RTX is not being used, so take
        // media SSRCs from there.
        ssrcs.forEach { ssrc ->
            // Add to the map.
            ssrcToRtxSsrc[ssrc] = null
        }

        val encodings = ArrayList<RtpEncoding>()
        ssrcToRtxSsrc.entries.forEach {
            val encoding = RtpEncoding()
            encoding.ssrc = it.key

            val rtxSsrc = it.value
            if (rtxSsrc != null) {
                encoding.rtx = mutableMapOf(Pair("ssrc", rtxSsrc))
            }

            encodings.add(encoding)
        }
        return encodings
    }

    /**
     * Example: firstSsrc 1000, RTX 2000 and numStreams 3 give SIM "1000 1001 1002" and FID groups
     * "1000 2000", "1001 2001", "1002 2002".
     */
    fun addLegacySimulcast(offerMediaObject: Media, numStreams: Int) {
        if (numStreams <= 1)
            throw Exception("numStreams must be greater than 1");

        // Get the SSRC.
        var ssrcMsidLine = offerMediaObject.ssrcs!!.firstOrNull {
            it.attribute == "msid"
        } ?: throw Exception("a=ssrc line with msid information not found")

        // The msid value is split on single spaces, and its first two tokens become stream and
        // track ids.
        val ssrcMsidLineValues = ssrcMsidLine.value?.split(" ");
        val streamId = ssrcMsidLineValues!![0];
        val trackId = ssrcMsidLineValues!![1];
        val firstSsrc = ssrcMsidLine.id;
        // Zero means no RTX; if several FID groups start with firstSsrc, the last one wins.
        var firstRtxSsrc: Long = 0;
        offerMediaObject.ssrcGroups?.forEach {
            if (it.semantics == "FID") {
                val ssrcs = it.ssrcs.split("""\s+""".toRegex()).toList()
                if (ssrcs[0].toLong() == firstSsrc)
                    firstRtxSsrc = ssrcs[1].toLong();
            }
        }

        // The cname comes from the first cname line of any SSRC, not necessarily firstSsrc.
        val ssrcCnameLine = offerMediaObject.ssrcs!!.firstOrNull() {
            it.attribute == "cname"
        } ?: throw Exception("a=ssrc line with cname information not found")

        val cname = ssrcCnameLine.value;
        val ssrcs = ArrayList<Long>()
        val rtxSsrcs = ArrayList<Long>()

        for (i in 0 until numStreams) {
            ssrcs.add(firstSsrc + i)
            if (firstRtxSsrc != 0L) rtxSsrcs.add(firstRtxSsrc + i);
        }

        // Old SSRC lines and groups are dropped, so only cname and msid attributes survive the
        // rewrite.
        offerMediaObject.ssrcGroups = java.util.ArrayList<SsrcGroup>();
        offerMediaObject.ssrcs = java.util.ArrayList<MediaAttributes.Ssrc>()
        offerMediaObject.ssrcGroups!!.add(SsrcGroup("SIM", ssrcs.joinToString(" ")));

        ssrcs.forEach {
            offerMediaObject.ssrcs!!.add(Ssrc(it, "cname", cname));
            offerMediaObject.ssrcs!!.add(Ssrc(it, "msid", streamId + " " + trackId));
        }

        // RTX SSRC lines go after all media SSRC lines, and each FID pairs media SSRC i with RTX
        // SSRC i.
        for (i in 0 until rtxSsrcs.size) {
            val ssrc = ssrcs[i];
            val rtxSsrc = rtxSsrcs[i];

            offerMediaObject.ssrcs!!.add(Ssrc(rtxSsrc, "cname", cname));
            offerMediaObject.ssrcs!!.add(Ssrc(rtxSsrc, "msid", streamId + " " + trackId));
            offerMediaObject.ssrcGroups!!.add(SsrcGroup("FID", "" + ssrc + " " + rtxSsrc));
        }
    }

}
