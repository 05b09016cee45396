/*
 * Installs the new track on the producer: the old one is destroyed first, the new one is stored,
 * enabled only when the producer isn't paused, passed through handleTrack, and then one Unit is
 * emitted.
 */
package com.fenronix.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ReplaceTrackSetupEmitter(private val owner: ReplaceTrackSetupMapper) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        owner.producer.destroyTrack()
        owner.producer.track = owner.track

        if (!owner.producer.paused) {
            owner.producer.track?.setEnabled(true)
        } else {
            owner.producer.track?.setEnabled(false)
        }

        owner.producer.handleTrack()
        it.onNext(Unit)
    }

}
