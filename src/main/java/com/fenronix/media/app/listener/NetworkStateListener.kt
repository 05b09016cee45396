/*
 * Network connection-state callback: callers pass one of the EVENT_ constants below to onNetwork,
 * which re-posts the pair to the Android main thread with RxJava before calling onNetworkState.
 * Implementers override only onNetworkState, which does nothing by default.
 */
package com.fenronix.media.app.listener

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

interface NetworkStateListener {
    companion object {
        const val EVENT_CONNECT_ERROR = "EVENT_CONNECT_ERROR"
        const val EVENT_CONNECTING = "EVENT_CONNECTING"
        const val EVENT_CONNECT = "EVENT_CONNECT"
        const val EVENT_CONNECT_TIMEOUT = "EVENT_CONNECT_TIMEOUT"

        const val EVENT_RECONNECTING = "EVENT_RECONNECTING"
        const val EVENT_RECONNECT = "EVENT_RECONNECT"
        const val EVENT_RECONNECT_FAILED = "EVENT_RECONNECT_FAILED"

        const val EVENT_DISCONNECT = "EVENT_DISCONNECT"

    }

    /**
     * The returned Disposable is dropped, hence the lint suppression; delivery goes through the
     * main-thread scheduler even when the caller is already on that thread.
     */
    @SuppressLint("CheckResult")
    fun onNetwork(state: String, msg: String?) {
        Observable.just(Pair(state, msg)).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNetworkState(it.first, it.second)
            }
    }

    fun onNetworkState(state: String, msg: String?) {}
}
