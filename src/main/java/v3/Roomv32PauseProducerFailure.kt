/*
 * Error handler for pausing a producer; it takes no action on the throwable.
 */
package v3

import io.reactivex.functions.Consumer

internal object Roomv32PauseProducerFailure : Consumer<Throwable> {
    override fun accept(res: Throwable) {}

}
