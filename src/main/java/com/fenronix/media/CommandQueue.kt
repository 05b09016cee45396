package com.fenronix.media

import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import java.util.ArrayDeque

/**
 * Runs pushed commands one at a time: each is handed to the "exec" listeners with a PromiseHolder,
 * which gets the command's operation; the next command starts once that operation gave a result or failed.
 */
class CommandQueue : EnhancedEventEmitter(Logger("CommandQueue")) {

    class Command(val method: String, val data: Any?)

    class PromiseHolder {
        internal val result: ReplaySubject<Any> = ReplaySubject.create()
        internal var onSettled: (() -> Unit)? = null

        fun setPromise(promise: Observable<Any>?) {
            if (promise == null) {
                settle(Unit, null)
                return
            }
            promise.take(1).subscribe({ settle(it, null) }, { settle(null, it) }, { settle(Unit, null) })
        }

        private fun settle(value: Any?, error: Throwable?) {
            if (result.hasComplete() || result.hasThrowable()) return
            if (error != null) result.onError(error) else {
                result.onNext(value ?: Unit)
                result.onComplete()
            }
            onSettled?.invoke()
        }
    }

    private val queue = ArrayDeque<Pair<Command, PromiseHolder>>()
    private var busy = false
    private var closed = false

    fun push(method: String, data: Any?): Observable<Any> {
        val holder = PromiseHolder()
        synchronized(this) {
            if (closed) return Observable.error(InvalidStateError("closed"))
            queue.add(Pair(Command(method, data), holder))
            if (busy) return holder.result
            busy = true
        }
        next()
        return holder.result
    }

    fun close() {
        val pending = synchronized(this) {
            closed = true
            val list = queue.toList()
            queue.clear()
            list
        }
        for ((_, holder) in pending) holder.result.onError(InvalidStateError("closed"))
    }

    private fun next() {
        val item = synchronized(this) {
            val head = queue.poll()
            if (head == null) busy = false
            head
        } ?: return
        val (command, holder) = item
        holder.onSettled = { next() }
        try {
            emit("exec", command, holder)
        } catch (e: Exception) {
            holder.setPromise(Observable.error(e))
        }
    }
}
