/*
 * Maps a Unit signal to an observable that runs ReplaceTrackEmitter, on each subscription, for the
 * producer and track held here.
 */
package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.webrtc.MediaStreamTrack

class ReplaceTrackMapper(val producer: Producer, val track: MediaStreamTrack?) : Function<Unit, Observable<Any>> {

    override fun apply(it: Unit): Observable<Any> {
        return Observable.create(
            ReplaceTrackEmitter(
                this
            )
        )
    }
}
