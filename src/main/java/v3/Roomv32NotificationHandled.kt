/*
 * Emits one Unit per subscription and never calls onComplete or onError.
 */
package v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32NotificationHandled : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        it.onNext(Unit)
    }

}
