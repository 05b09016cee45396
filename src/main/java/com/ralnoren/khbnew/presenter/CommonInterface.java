/*
 * Callback contract with error, result and completion hooks, generic over the result type.
 */
package com.ralnoren.khbnew.presenter;

public interface CommonInterface<T> {
    void onError(String msg);

    void onNext(T t);

    void onCompleted();
}
