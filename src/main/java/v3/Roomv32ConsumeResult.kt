/*
 * Emits the consumer held in the shared reference once to each subscriber.
 */
package v3

import com.fenronix.media.Consumer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32ConsumeResult(private val consumer: AtomicReference<Consumer?>) : ObservableOnSubscribe<Consumer> {
    override fun subscribe(it: ObservableEmitter<Consumer>) {
        // The reference must be set before subscription, because a null value makes !! throw
        // inside subscribe. No onComplete follows the single value.
        it.onNext(consumer.get()!!)
    }
}
