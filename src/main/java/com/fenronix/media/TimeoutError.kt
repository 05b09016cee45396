/*
 * Throwable carrying the given message and a fixed name field of "TimeoutError".
 */
package com.fenronix.media

class TimeoutError(message: String) : Throwable(message) {
    val name = "TimeoutError"
}
