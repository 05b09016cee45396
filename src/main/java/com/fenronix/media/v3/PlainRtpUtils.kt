/*
 * Pulls plain-RTP transport details from a parsed SDP. Each function picks the first m= section
 * whose type equals kind. One returns that section's address, IP version and port; the other
 * returns its first SSRC. Both throw when no such section exists.
 */
package com.fenronix.media.v3

import com.dingsoft.sdptransform.SessionDescription

object PlainRtpUtils {
    fun extractPlainRtpParameters(sdpObject: SessionDescription, kind: String): PlainRtpParameters {
        val mLine = sdpObject.media?.firstOrNull {
            it.type == kind
        }
        if (mLine != null) {
            // The section-level connection wins and the session-level one is the fallback; if both
            // are null, the !! below throws.
            val connection = mLine.connection ?: sdpObject.connection
            val ip = connection!!.ip
            val ipVersion = connection.version
            val port = mLine.port
            return PlainRtpParameters(ip, port, ipVersion)
        }else{
            val err = "m=$kind section not found"
            throw Exception(err)
        }
    }

    fun getRtpEncodings(sdpObject: SessionDescription,kind: String): List<Long> {
        val mLine = sdpObject.media?.firstOrNull {
            it.type == kind
        }
        if (mLine!= null) {
            // Only the first a=ssrc entry's id is used, and a null ssrcs list gives an empty
            // result.
            val firstSsrc = mLine.ssrcs?.get(0)?.id
            return if (firstSsrc!==null) mutableListOf(firstSsrc) else ArrayList()
        } else {
            val err = "m=$kind section not found"
            throw Exception(err)
        }
    }

}
