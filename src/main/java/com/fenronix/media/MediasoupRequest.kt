/*
 * Base request naming a method and target, with an initially null, untyped payload.
 */
package com.fenronix.media

open class MediasoupRequest(val method:String,val target:String) {
    var data:Any? = null
}
