/*
 * Error handler that drops every Throwable it receives without logging it.
 */
package com.fenronix.media

import io.reactivex.functions.Consumer

object ResumeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }

}
