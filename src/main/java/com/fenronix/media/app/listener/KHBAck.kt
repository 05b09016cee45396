/*
 * Functional interface, so a lambda can serve as an acknowledgement taking any number of
 * arguments.
 */
package com.fenronix.media.app.listener

fun interface KHBAck {

    fun call(vararg args: Any)
}
