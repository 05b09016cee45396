/*
 * Routes events of any type through one shared subject and groups subscriptions by an owner key so
 * they can be disposed together. send pushes an event to every current subscriber. register adds a
 * Disposable to its owner's group. unRegister disposes and drops one owner's group, and
 * unRegisterAll does this for every owner.
 */
package com.fenronix.media.handlers

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.HashMap

/**
 * Singleton event bus backed by a serialized PublishSubject.
 **/
object RxBus {
    private val TAG = RxBus::class.java.simpleName


    /**
     * toSerialized lets onNext be called from several threads without breaking the subject's
     * ordering; PublishSubject gives subscribers only events sent after they subscribe.
     */
    val rxBus : Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val disposablesMap by lazy {
        HashMap<Any, CompositeDisposable>()
    }

    fun <T : Any> send(event: T) {
        rxBus.onNext(event)
    }

    private inline fun <reified T : Any> observe(): Observable<T> {
        return rxBus.ofType(T::class.java)
    }

    fun unRegister(disposable:Any) {
        val composite  = disposablesMap[disposable]
        if (composite == null) {
            Log.w(TAG, "Trying to unregister subscriber that wasn't registered")
        } else {
            // clear disposes every subscription in the group before the key is removed, so those
            // subscribers stop receiving events.
            composite.clear()
            disposablesMap.remove(disposable)
        }
    }

    fun unRegisterAll() {
        disposablesMap?.let {
            for (item in it.entries) {
                item.key
                item.value?.clear()
            }
            it.clear()
        }

    }

    internal fun register(disposable: Any, composite: Disposable) {
        // Repeated registrations under the same key accumulate in one CompositeDisposable; the
        // first registration creates it.
        var compositeDisposable = disposablesMap[disposable]
        if ( compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable.add(composite)
        disposablesMap[disposable] = compositeDisposable
    }
}
