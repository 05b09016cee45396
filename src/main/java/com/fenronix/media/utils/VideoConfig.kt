/*
 * Video size and frame rate with bitrate bounds derived from the size.
 */
package com.fenronix.media.utils

class VideoConfig(val tag: String, var width: Int, var height: Int, var fps: Int) {
    var maxBitrate = width * 1024
    var minBitrate = 102400
    /**
     * For 1280x720, maxBitrate is 1,310,720 and currentBitrate is (2000/2)·1024 = 1,024,000.
     */
    var currentBitrate = (width + height) / 2 * 1024
}
