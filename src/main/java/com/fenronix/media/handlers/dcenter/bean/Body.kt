/*
 * Holds the fields of one message body as mutable properties. Non-null strings start empty and
 * conf_id starts at 0, while optional fields start as null.
 */
package com.fenronix.media.handlers.dcenter.bean

class Body {
    var text: String = ""
    var name: String = ""
    var sender: String = ""
    var deviceId: String? = null
    var nickname: String = ""
    var time: String? = null
    var message: String? = null
    var srcLanCode: String = ""
    var srcText: String = ""
    var type: String? = null
    var picture: Any? = null
    var role: String? = null
    var state: Boolean? = null
    var layout: String? = null
    var target: String? = null
    var peerId: String = ""
    var producerId: String = ""
    var consumerId: String = ""
    var conf_id: Long = 0

    var open: Boolean? = null

    var broadcast: Boolean? = null
    var relieve: Boolean? = null
}
