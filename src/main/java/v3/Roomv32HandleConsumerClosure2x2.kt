package v3

import io.reactivex.functions.Consumer

internal object Roomv32HandleConsumerClosure2x2 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }

}
