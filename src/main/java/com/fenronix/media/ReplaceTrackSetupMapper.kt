/*
 * Maps any upstream item, whose value is ignored, to an observable that runs
 * ReplaceTrackSetupEmitter for the producer and track held here.
 */
package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.webrtc.MediaStreamTrack

class ReplaceTrackSetupMapper(val producer: Producer, val track: MediaStreamTrack?) :
    Function<Any, Observable<Unit>> {

    override fun apply(it: Any): Observable<Unit> {
        return Observable.create(ReplaceTrackSetupEmitter(this))
    }
}
