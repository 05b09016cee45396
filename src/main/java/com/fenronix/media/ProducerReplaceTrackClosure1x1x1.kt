package com.fenronix.media

import io.reactivex.functions.Consumer

object ProducerReplaceTrackClosure1x1x1 : Consumer<Any> {
    override fun accept(o: Any) {
    }
}
