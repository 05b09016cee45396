/*
 * Groups optional Opus audio and video bitrate codec settings; every field is a nullable Int
 * defaulting to null.
 */
package com.fenronix.media.v3

data class CodecOptions(
    var opusStereo: Int? = null,
    var opusFec: Int? = null,
    var opusDtx: Int? = null,
    var opusMaxPlaybackRate: Int? = null,
    var videoGoogleStartBitrate: Int? = null,
    var videoGoogleMaxBitrate: Int? = null,
    var videoGoogleMinBitrate: Int? = null
)
