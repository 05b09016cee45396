/*
 * Scans the device's media codec list and reports whether any codec name starts with "OMX.MS.",
 * logging each codec name on the way.
 */
package com.fenronix.media.utils

import android.media.MediaCodecInfo
import android.media.MediaCodecList

import com.fenronix.media.Logger

object CpuManager {
    private val logger= Logger("CpuManager")
    /**
     * Recomputed on every read, with nothing cached. It returns true at the first match and false
     * when no codec matches or the list is empty.
     */
    val isForceSoft: Boolean
        get() {
            var hasForceSoft = false
            for (i in 0 until MediaCodecList.getCodecCount()) {
                try {
                    val mediaCodecInfo: MediaCodecInfo? = MediaCodecList.getCodecInfoAt(i)
                    logger.debug(mediaCodecInfo?.name.toString())
                    if (mediaCodecInfo != null && mediaCodecInfo.name != null) {
                        hasForceSoft = mediaCodecInfo.name.startsWith("OMX.MS.")
                    }
                    if (hasForceSoft) {
                        return hasForceSoft
                    }
                } catch (ignored: IllegalArgumentException) {
                    // A codec index whose info lookup throws IllegalArgumentException is skipped,
                    // and the scan goes on.
                    continue
                }
            }
            return hasForceSoft
        }
}
