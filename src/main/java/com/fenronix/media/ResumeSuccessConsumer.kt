/*
 * Success handler that ignores every value it receives.
 */
package com.fenronix.media

import io.reactivex.functions.Consumer

object ResumeSuccessConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
