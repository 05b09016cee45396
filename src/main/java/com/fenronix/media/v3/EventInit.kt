/*
 * Base event options; each flag is nullable but starts as false.
 */
package com.fenronix.media.v3

open class EventInit {
    var bubbles: Boolean? = false
    var cancelable: Boolean? = false
    var composed: Boolean? = false
}
