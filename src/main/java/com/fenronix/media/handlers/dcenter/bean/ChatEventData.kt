/*
 * Pairs a ChatMessage with to, id and save. ts and from are body properties, so equals, hashCode
 * and copy ignore them.
 */
package com.fenronix.media.handlers.dcenter.bean

data class ChatEventData(
    var to: String="",
    var id: String="",
    var save: Int=0,
    var data:ChatMessage

) {
    var ts: Long=0
    var from: String=""

    companion object {
        const val TYPE_CHAT = "chat"
    }
}
