package com.fenronix.khbuilib.ui

internal class KHBActivityMOnCompletedListenerClosure2(private val activity: KHBActivity) : () -> KHBActivityCompletedListener {
    override fun invoke(): KHBActivityCompletedListener {
        return KHBActivityCompletedListener(activity)
    }
}
