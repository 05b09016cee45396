/*
 * Forwards a pause-producer response string to the stored callback. If the reference holds null,
 * !! throws.
 */
package v3

import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32PauseProducerSuccess(private val callback: AtomicReference<((Any) -> Any)?>) :
    Consumer<String> {
    override fun accept(it: String) {
        callback.get()!!(it)
    }

}
