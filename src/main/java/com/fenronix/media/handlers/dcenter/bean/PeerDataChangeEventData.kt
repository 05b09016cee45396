/*
 * Pairs a change type string with a UserData payload; the TYPE_ constants name the kind of change
 * and the SHARE_ constants give share-mode values.
 */
package com.fenronix.media.handlers.dcenter.bean

data class PeerDataChangeEventData(var type: String, var data: UserData) {
    companion object{
        const val TYPE_FOCUS_CHANGE = "focus"
        const val TYPE_HOST_CHANGE = "host"
        const val TYPE_HAND_STATE_CHANGE = "hand_state"
        const val TYPE_WEB_PAGE = "webpage"
        const val TYPE_VIDEO_LIST_CHANGE = "video_list"
        const val TYPE_SHARE_CHANGE = "share"

        /**
         * These strings match the share constants in PubMsgEventData and WhiteboardEventData.
         */
        const val SHARE_NONE = "none"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_APPLICATION = "application" //屏幕窗口共享

    }
}
