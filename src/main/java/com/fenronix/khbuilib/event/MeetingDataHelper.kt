/*
 * Shares one MeetingSetEvent, built on first access with R360 and both integers set to -1.
 */
package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoUtils

object MeetingDataHelper {
    /**
     * Gives Java callers a static getter for the same lazily built instance.
     */
    @JvmStatic fun getMeetingSetEvent() = meetingSetEvent
    @get:JvmName("meetingSetEventValue")
    val meetingSetEvent by lazy {
        MeetingSetEvent(VideoUtils.getInstance().R360, -1, -1)
    }
}
