/*
 * Stores the requested layer as the producer's maxSpatialLayer, then emits one Unit so later steps
 * in the chain can run.
 */
package com.fenronix.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SetSpatialLayerApplyEmitter(private val owner: SetSpatialLayerApplyMapper) : ObservableOnSubscribe<Unit> {
    override fun subscribe(it: ObservableEmitter<Unit>) {
        owner.producer.maxSpatialLayer = owner.spatialLayer
        it.onNext(Unit)

    }

}
