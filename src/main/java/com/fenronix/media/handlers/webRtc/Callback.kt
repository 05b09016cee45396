package com.fenronix.media.handlers.webRtc

/**
 * Result callback of the WebRTC wrappers; what the arguments mean is up to each caller.
 */
fun interface Callback {
    operator fun invoke(vararg args: Any?)
}
