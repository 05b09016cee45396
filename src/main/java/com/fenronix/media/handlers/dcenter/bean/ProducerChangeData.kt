/*
 * Mutable record of a producer change, carrying device and producer ids, routing strings and an
 * instruction type.
 */
package com.fenronix.media.handlers.dcenter.bean

class ProducerChangeData {
    var data: Data? = null
    var deviceId: String? = null
    var producerId: String? = null
    var target = ""
    var to = ""
    /**
     * Starts as TYPE_INSTRUCT_NONE until a caller sets another instruction.
     */
    var instructType = TYPE_INSTRUCT_NONE

    companion object {
        const val TYPE_INSTRUCT_MAINDEVICE = "mainDevice"
        const val TYPE_INSTRUCT_BROADCAST = "broadcast"
        const val TYPE_INSTRUCT_NONE = "none"
    }
}
