/*
 * Passes a produce-request error to the errback held in the shared reference, which must be
 * non-null when the error arrives.
 */
package v3

import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32ProduceRequestFailure(private val errback: AtomicReference<((Throwable) -> Unit)?>) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        errback.get()!!(it)
    }

}
