/*
 * Shared catalogue of preset VideoConfig objects, each built on first access. The R-series presets
 * are landscape at 15 or 20 fps. RS1080, RS540 and RS720 are portrait at 3 fps, and RSL720 is
 * landscape at 3 fps. One instance lives in a synchronized lazy companion property, reachable from
 * Java through getInstance.
 */
package com.fenronix.media.utils

class VideoUtils {
    val R1080: VideoConfig by lazy {
        VideoConfig(TAG_R1080, 1920, 1080, 20)
    }

    /**
     * Tags are not unique: this 1080x1920 preset and RS540 both carry the R1080 tag, so a tag
     * alone does not identify a preset.
     */
    val RS1080: VideoConfig by lazy {
        VideoConfig(TAG_R1080, 1080, 1920, 3)
    }
    val RS540: VideoConfig by lazy {
        VideoConfig(TAG_R1080, 540, 960, 3)
    }

    val RS720: VideoConfig by lazy {
        VideoConfig(TAG_R720, 720, 1280, 3)
    }

    val RSL720: VideoConfig by lazy {
        VideoConfig(TAG_R720, 1280, 720, 3)
    }

    val R720: VideoConfig by lazy {
        VideoConfig(TAG_R720, 1280, 720, 20)
    }

    val R540: VideoConfig by lazy {
        VideoConfig(TAG_R540, 960, 540, 20)
    }

    val R360: VideoConfig by lazy {
        VideoConfig(TAG_R360, 640, 360, 20)
    }
    val R180: VideoConfig by lazy {
        VideoConfig(TAG_R180, 320, 180, 15)
    }

    val R90: VideoConfig by lazy {
        VideoConfig(TAG_R90, 160, 90, 15)
    }
    /**
     * Declared below the lazy presets, but the lazy blocks read these only on first access, after
     * the constructor has set them.
     */
    private val TAG_R1080 = "R1080"
    private val TAG_R720 = "R720"
    private val TAG_R540 = "R540"
    private val TAG_R360 = "R360"
    private val TAG_R180 = "R180"
    private val TAG_R90 = "R90"

    companion object {
        @JvmStatic
        fun getInstance(): VideoUtils = instance

        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoUtils() }
    }
}
