/*
 * Pushes the constructor's string once per subscribe call, never calling onComplete or onError
 * afterwards.
 */
package v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class Roomv32SkipRouterCapabilities(private val rtpCapabilities: String) : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        it.onNext(rtpCapabilities)
    }
}
