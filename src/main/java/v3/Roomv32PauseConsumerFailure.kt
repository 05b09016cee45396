/*
 * Error handler for pausing a consumer; the throwable is accepted and no action is taken.
 */
package v3

import io.reactivex.functions.Consumer

internal object Roomv32PauseConsumerFailure : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }

}
