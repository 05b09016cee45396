/*
 * Pairs a type string with string data; the share values match the other event classes, plus a
 * new-user-join type.
 */
package com.fenronix.media.handlers.dcenter.bean

data class WhiteboardEventData(var type: String, var data: String) {
    companion object {
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_NEW_USER_JOIN = "new_user_join"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_APPLICATION = "application"
        const val SHARE_NONE = "none"

    }
}
