/*
 * Emits the peer list held in the shared reference once to each subscriber. The reference must be
 * non-null at subscription, or !! throws.
 */
package v3

import com.fenronix.media.Peer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32JoinedPeers(private val peers: AtomicReference<ArrayList<Peer>?>) : ObservableOnSubscribe<ArrayList<Peer>> {
    override fun subscribe(it: ObservableEmitter<ArrayList<Peer>>) {
        it.onNext(peers.get()!!)
    }
}
