/*
 * Bundles a video config with two integer codes that describe a meeting setting.
 */
package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoConfig

data class MeetingSetEvent(var videoConfig: VideoConfig, var share: Int, var type: Int) {
    companion object {
        const val TYPE_MEETING_DISPLAY = 0
        const val TYPE_MEETING_DEFINITION = 1
        const val TYPE_MEETING_SHARE = 2

        /**
         * These share codes reuse 0 and 1, so the same numbers also match the meeting type codes
         * above.
         */
        const val TYPE_SHARE_WHITE_BOARD = 0
        const val TYPE_SHARE_SCREEN = 1
    }
}
