package com.fenronix.media.handlers.dcenter.bean

/**
 * A message published in the room (chat, layout, share, mute, ...): "name" says which.
 */
class MsgData {
    var name: String = ""
    var id: Any? = null
    var from: String? = null
    var to: String = ""
    var save: Int = 0
    var ts: Long = 0
    var body: Body? = null
}
