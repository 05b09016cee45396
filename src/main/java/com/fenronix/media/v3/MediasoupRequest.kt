/*
 * Base request holding a method name, an optional target and an untyped data payload.
 */
package com.fenronix.media.v3

open class MediasoupRequest(var method: String = "", var target:  String? = null ) {
    var data: Any? = null
}
