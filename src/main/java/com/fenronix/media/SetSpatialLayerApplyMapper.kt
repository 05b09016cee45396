/*
 * Maps any upstream item, whose value is ignored, to an observable that applies the held spatial
 * layer through SetSpatialLayerApplyEmitter.
 */
package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.functions.Function

class SetSpatialLayerApplyMapper(val producer: Producer, val spatialLayer: Int) :
    Function<Any, Observable<Unit>> {

    override fun apply(it: Any): Observable<Unit> {
        return Observable.create(SetSpatialLayerApplyEmitter(this))

    }

}
