package com.fenronix.media.v3

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object SendHandlerReplaceTrackClosure1x1 : ObservableOnSubscribe<Unit> {
    override fun subscribe (it: ObservableEmitter<Unit>) {
        it.onNext(Unit)
    }
}
