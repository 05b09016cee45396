/*
 * Success handler for the spatial-layer request that ignores every value.
 */
package com.fenronix.media

import io.reactivex.functions.Consumer

object SetSpatialLayerSuccessConsumer : Consumer<Any> {
    override fun accept(t: Any) {

    }
}
