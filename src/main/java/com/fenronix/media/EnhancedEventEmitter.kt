package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Event emitter: listeners get the emitted arguments as an array.
 * safeEmit() keeps a throwing listener from breaking the emitter; safeEmitAsPromise() hands
 * the listeners a callback and an errback (as the last two arguments) that settle the given emitter.
 */
open class EnhancedEventEmitter(private val logger: Logger) {

    private val listeners = HashMap<String, CopyOnWriteArrayList<(Array<Any?>) -> Unit>>()

    fun on(event: String, listener: (Array<Any?>) -> Unit) {
        synchronized(listeners) { listeners.getOrPut(event) { CopyOnWriteArrayList() }.add(listener) }
    }

    fun addListener(event: String, listener: (Array<Any?>) -> Unit) = on(event, listener)

    fun removeListener(event: String, listener: (Array<Any?>) -> Unit) {
        synchronized(listeners) { listeners[event]?.remove(listener) }
    }

    fun removeAllListeners(event: String? = null) {
        synchronized(listeners) { if (event == null) listeners.clear() else listeners.remove(event) }
    }

    fun emit(event: String, vararg args: Any?): Boolean {
        val list = synchronized(listeners) { listeners[event]?.toList() } ?: return false
        val array = arrayOf(*args)
        for (listener in list) listener(array)
        return list.isNotEmpty()
    }

    fun safeEmit(event: String, vararg args: Any?): Boolean {
        return try {
            emit(event, *args)
        } catch (e: Exception) {
            logger.error("safeEmit() | event listener threw an error [event:$event]: $e")
            false
        }
    }

    fun safeEmit(event: String, as1: Any?, as2: Any?): Boolean = safeEmit(event, *arrayOf(as1, as2))

    fun safeEmitAsPromise(emitter: ObservableEmitter<Any>, event: String, vararg args: Any?): Observable<Any> {
        return Observable.create { promise ->
            val callback: (Any?) -> Unit = { result ->
                emitter.onNext(result ?: Unit)
                promise.onNext(result ?: Unit)
                promise.onComplete()
            }
            val errback: (Throwable) -> Unit = { error ->
                emitter.tryOnError(error)
                promise.tryOnError(error)
            }
            safeEmit(event, *args, callback, errback)
        }
    }
}
