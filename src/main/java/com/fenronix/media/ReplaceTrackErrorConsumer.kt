/*
 * Error handler for the replace-track chain that only prints the stack trace.
 */
package com.fenronix.media

import io.reactivex.functions.Consumer

object ReplaceTrackErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()

    }

}
