/*
 * Pairs a public-channel message type string with a MsgData payload; the companion holds the type
 * strings and share-mode values used to tag and compare these messages.
 */
package com.fenronix.media.handlers.dcenter.bean

data class PubMsgEventData(var type: String, var data: MsgData) {
    companion object{
        /**
         * TYPE_MSG_DOCUMENT and SHARE_DOCUMENT are both "document", so a plain string comparison
         * cannot tell them apart.
         */
        const val TYPE_MSG_DOCUMENT = "document"
        const val TYPE_MSG_CHANGE_LAYOUT = "layout"
        const val TYPE_MSG_CAN_SHARE = "can_share"
        const val TYPE_MSG_CAN_REPLACE_SHARE = "can_replace_share"

        const val TYPE_MSG_DRAW = "draw"
        /**
         * The room lock strings use hyphens, unlike the underscored or camel-case strings
         * elsewhere in this set, so they must be matched exactly.
         */
        const val TYPE_MSG_LOCK_ROOM = "lock-room"
        const val TYPE_MSG_UNLOCK_ROOM = "unlock-room"

        /**
         * These SHARE_ values match those in PeerDataChangeEventData and WhiteboardEventData.
         */
        const val SHARE_NONE = "none"
        const val SHARE_DOCUMENT = "document"
        const val SHARE_WHITEBOARD = "whiteboard"
        const val SHARE_APPLICATION = "application" //屏幕窗口共享
        const val TYPE_END_CONF = "end-conf"

        const val TYPE_MSG_REMOVE_PEER = "remove-peer"//踢人


        const val TYPE_SET_FOCUS_VIDEO = "focusVideo" // 同屏设置
        const val TYPE_CANCEL_FOCUS_VIDEO = "cancelFocusVideo" // 同屏取消

        const val TYPE_ALL_MUTE = "all_mute"
        const val TYPE_MSG_RELIEVE_ALL_MUTE = "relieve_all_mute"

        const val TYPE_DEVICE_CONTROL = "deviceControl"
        const val TYPE_DEVICE_STATUS = "deviceStatus"

        const val TYPE_CHINESESHORTHAND = "chineseShorthand" // 开启中文速记
        const val TYPE_CLOSECHINESESHORTHAND = "closeChineseShorthand" // 关闭中文速记
        const val TYPE_MULTSIMINTERPRETING = "multSiminterpreting" // 开启中英互译
        const val TYPE_CLOSEMULTSIMINTERPRETING = "closeMultSiminterpreting" // 关闭中英互译

        const val TYPE_RECOGNIZER = "Recognizer"
    }
}
