/*
 * Declares the one error callback, taking a message, that every interface extending it inherits.
 */
package com.ralnoren.khbnew.view;

public interface BaseView {

    void onError(String msg);
}
