/*
 * Fails each subscriber at once with an InvalidStateError saying the room is closed.
 */
package v3

import com.fenronix.media.InvalidStateError
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object Roomv32NotificationRoomClosed : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        it.onError(InvalidStateError("Room closed"))
    }

}
