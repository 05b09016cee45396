/*
 * Emits an empty string once to each subscriber, with no onComplete after it.
 */
package v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32SkipRouterCapabilities : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        it.onNext("")
    }
}
