/*
 * Chat payload whose equality covers only type, text and name. picture, sender and status are body
 * properties, and sender starts as SENDER_RESPONSE.
 */
package com.fenronix.media.handlers.dcenter.bean

data class ChatMessage(var type: String="", var text: String="", var name: String="") {

    var picture: Any? = null
    var sender: String = SENDER_RESPONSE
    var status: String = ""

    companion object {
        const val TYPE_MSG = "message"
        const val SENDER_RESPONSE = "response"

    }

}
