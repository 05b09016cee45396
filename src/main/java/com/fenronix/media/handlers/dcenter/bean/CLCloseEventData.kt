/*
 * Describes a close or error event by code, message, message type and action, and its companion
 * holds the related constants. Being a data class, its equals and copy cover all four constructor
 * properties. code starts at -1, msgType at "TypeNone" and action at "None".
 */
package com.fenronix.media.handlers.dcenter.bean

data class CLCloseEventData(
    var code: Int = -1,
    var msg: String = "",

    var msgType: String = "TypeNone",
    var action: String = "None"
) {
    companion object {

        //close code=1时，表示异常导致
        const val CL_CLOSE_CODE_ERROR = 1

        const val EVENT_ERROR_MESSAGE = 999

        //发过来的type种类
        const val TYPE_DEVICE_CONTROL = "deviceControl"
        const val TYPE_DEVICE_STATUS = "deviceStatus"

        const val TYPE_MSG_REMOVE_PEER = "remove-peer"
        const val TYPE_MSG_LOCK_ROOM = "lock-room"
        const val TYPE_MSG_UNLOCK_ROOM = "unlock-room"
        const val TYPE_MSG_DRAW = "draw"
        const val TYPE_MSG_CHANGE_LAYOUT = "layout"

        // 共享状态
        const val TYPE_MSG_CAN_REPLACE_SHARE = "can_replace_share"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_NONE = "none"
        const val SHARE_APPLICATION = "application"
        const val SHARE_DOCUMENT = "document"
    }
}
