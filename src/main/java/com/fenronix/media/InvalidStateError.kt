/*
 * Defines a throwable error that carries a fixed name besides its message.
 */
package com.fenronix.media

class InvalidStateError(message: String) :
    Throwable(message) {
    val name: String = "InvalidStateError";
}
