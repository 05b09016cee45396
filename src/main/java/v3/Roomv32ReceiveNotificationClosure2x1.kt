package v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32ReceiveNotificationClosure2x1 : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        it.onNext(Unit)
    }

}
