/*
 * Emits the Producer held in the shared AtomicReference, read at subscription time; a still-null
 * reference throws there instead.
 */
package v3

import com.fenronix.media.Producer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32ProduceResult(private val producer: AtomicReference<Producer?>) :
    ObservableOnSubscribe<Producer> {
    override fun subscribe(it: ObservableEmitter<Producer>) {
        it.onNext(producer.get()!!)
    }

}
