/*
 * Passes the subscriber's emitter and the requested layer to the producer's "@setMaxSpatialLayer"
 * event.
 */
package com.fenronix.media

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SetSpatialLayerEmitter(private val owner: SetSpatialLayerMapper) : ObservableOnSubscribe<Any> {
    override fun subscribe(it: ObservableEmitter<Any>) {
        // When the requested layer already equals maxSpatialLayer, nothing is sent and the emitter
        // gets no item.
        if (owner.spatialLayer != owner.producer.maxSpatialLayer) {
            owner.producer.safeEmitAsPromise(it, "@setMaxSpatialLayer", owner.spatialLayer)
                .subscribe(SetSpatialLayerSuccessConsumer, SetSpatialLayerErrorConsumer)
        }

    }

}
