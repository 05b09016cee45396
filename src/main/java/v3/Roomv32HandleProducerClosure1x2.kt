package v3

import io.reactivex.functions.Consumer

internal object Roomv32HandleProducerClosure1x2 : Consumer<Throwable> {
    override fun accept(res: Throwable) {}

}
