/*
 * Emits Unit once to each subscriber, with no onComplete after it.
 */
package v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32ConsumeSkipped : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        it.onNext(Unit)
    }
}
