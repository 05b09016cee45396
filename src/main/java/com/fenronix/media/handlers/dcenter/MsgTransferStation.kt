/*
 * Declares pushMsg with an empty default body, so overriding it is optional.
 */
package com.fenronix.media.handlers.dcenter

interface MsgTransferStation {
    fun pushMsg(jStr: String, type: String) {}
}
