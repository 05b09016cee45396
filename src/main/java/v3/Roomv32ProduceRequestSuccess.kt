/*
 * Passes a produce-request response string to the callback held in the shared reference, which
 * must be non-null when the response arrives.
 */
package v3

import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32ProduceRequestSuccess(private val callback: AtomicReference<((Any) -> Unit)?>) :
    Consumer<String> {
    override fun accept(it: String) {
        callback.get()!!.invoke(it)
    }

}
