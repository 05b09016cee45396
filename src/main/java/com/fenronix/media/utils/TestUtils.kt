/*
 * Global mutable bitrate test flags, where only the all-bitrates flag starts true.
 */
package com.fenronix.media.utils

object TestUtils {
    var maxBitrate_100000=false
    var maxBitrate_250000=false
    var maxBitrate_1000000=false
    var maxBitrate_All=true
}
