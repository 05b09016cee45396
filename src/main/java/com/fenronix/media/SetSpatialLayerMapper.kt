/*
 * Maps a Unit signal to an observable that runs SetSpatialLayerEmitter for the producer and layer
 * held here.
 */
package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.functions.Function

class SetSpatialLayerMapper(val producer: Producer, val spatialLayer: Int) : Function<Unit, Observable<Any>> {

    override fun apply(it: Unit): Observable<Any> {
        return Observable.create(SetSpatialLayerEmitter(this))
    }
}
