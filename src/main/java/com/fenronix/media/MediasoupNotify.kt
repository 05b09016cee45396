/*
 * Base for messages naming a method and target; notification defaults true.
 */
package com.fenronix.media

open class MediasoupNotify(val method:String,val target:String,val notification:Boolean = true) {
}
