/*
 * Error handler for resuming a producer; the throwable is accepted and ignored.
 */
package v3

import io.reactivex.functions.Consumer

internal object Roomv32ResumeProducerFailure : Consumer<Throwable> {
    override fun accept(res: Throwable) {}
}
