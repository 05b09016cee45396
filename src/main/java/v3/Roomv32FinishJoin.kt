/*
 * Finishes a join by passing each peer to the room's _handlePeerData, then marking the room JOINED
 * and returning an observable of the room's peers. A failure on one peer is logged and does not
 * stop the other peers or the state change.
 */
package v3

import com.fenronix.media.Peer
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.ArrayList

internal class Roomv32FinishJoin(private val room : Roomv32) : Function<ArrayList<Peer>, Observable<Any>> {
    override fun apply(peers: ArrayList<Peer>): Observable<Any> {
        for (peer in peers) {
            try {
                room._handlePeerData(peer)
            } catch (e: Exception) {
                room.logger.error("join() | error handling Peer:${e.message}")
            }
        }
        // This is set after the loop, so every peer is handled before the room counts as joined,
        // even if all of them failed.
        room._state = RoomState.JOINED
        room.logger.debug("join() | joined the Room")
        // The peer list is read each time the observable is subscribed, not when apply runs.
        return Observable.create {
            it.onNext(room.peers())
        }
    }
}
