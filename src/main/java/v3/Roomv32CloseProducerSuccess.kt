/*
 * Success handler for closing a producer; the response string is accepted and left unused.
 */
package v3

import io.reactivex.functions.Consumer

internal object Roomv32CloseProducerSuccess : Consumer<String> {
    override fun accept(res: String) {
    }
}
