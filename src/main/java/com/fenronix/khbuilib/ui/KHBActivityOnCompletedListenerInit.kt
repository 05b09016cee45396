/*
 * Factory that returns a new completed listener bound to the given activity on each call.
 */
package com.fenronix.khbuilib.ui

internal class KHBActivityOnCompletedListenerInit(private val activity: KHBActivity) : () -> KHBActivityCompletedListener {
    override fun invoke(): KHBActivityCompletedListener {
        return KHBActivityCompletedListener(activity)
    }
}
