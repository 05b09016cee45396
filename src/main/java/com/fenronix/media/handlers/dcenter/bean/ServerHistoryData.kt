/*
 * History payload; only msgs is typed, so the other fields need casts before use.
 */
package com.fenronix.media.handlers.dcenter.bean

class ServerHistoryData{
    var lastN:Any? = null
    var msgs: List<MsgData>? = null
    var fileHistory: Any? = null
    var chatHistory: Any? = null
}
