/*
 * Fails each subscription at once with InvalidStateError("Room closed") and emits no string value.
 */
package v3

import com.fenronix.media.InvalidStateError
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32RequestRoomClosed : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        it.onError(InvalidStateError("Room closed"))
    }
}
