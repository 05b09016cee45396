/*
 * Runs on each subscription made through ReplaceTrackMapper: it checks the producer and new track,
 * then passes the track and the subscriber's emitter to the producer's "@replacetrack" event.
 */
package com.fenronix.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.webrtc.MediaStreamTrack

class ReplaceTrackEmitter(private val owner: ReplaceTrackMapper) : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        // On a closed producer the new track is disabled, with any error from that ignored; the
        // thrown exception reaches the subscriber's onError through Observable.create.
        if (owner.producer.closed) {
            try {
                owner.track?.setEnabled(false)
            } catch (_: Exception) {
            }

            throw Exception("producer close")
        }

        if (owner.track == null) throw Exception("missing track")
        if (owner.track?.state() == MediaStreamTrack.State.ENDED) throw Exception("track ended")

        // Failures from this inner subscription are only printed by ReplaceTrackErrorConsumer.
        owner.producer.safeEmitAsPromise(it, "@replacetrack", owner.track)
            .subscribe(ReplaceTrackSuccessConsumer, ReplaceTrackErrorConsumer)
    }

}
