/*
 * Error handler for the spatial-layer request that only prints the stack trace.
 */
package com.fenronix.media

import io.reactivex.functions.Consumer

object SetSpatialLayerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()

    }

}
