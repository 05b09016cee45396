package v3

import io.reactivex.functions.Consumer

internal object Roomv32HandleProducerClosure3x2 : Consumer<Throwable> {
    override fun accept(res: Throwable) {

    }
}
