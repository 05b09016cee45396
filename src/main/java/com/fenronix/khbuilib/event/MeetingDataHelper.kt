package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoUtils

object MeetingDataHelper {
    val meetingSetEvent by lazy {
        MeetingSetEvent(VideoUtils.getInstance().r360, -1, -1)
    }
}
