package com.fenronix.media.handlers

import io.reactivex.disposables.Disposable

/**
 * Registers this disposable in the bus under the given owner key.
 */

fun Disposable.registerInBus(disposable:Any) {
    // Pass the same owner key to RxBus.unRegister to dispose this subscription.
    RxBus.register(disposable, this)
}
