package v3

import io.reactivex.functions.Consumer

internal object Roomv32HandleConsumerClosure1x2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }

}
