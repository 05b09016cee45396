package v3

import io.reactivex.functions.Consumer

internal object Roomv32HandleProducerClosure3x1 : Consumer<String> {
    override fun accept(res: String) {
    }
}
