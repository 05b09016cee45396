package com.fenronix.khbuilib.ui

internal class DialogSafeModeAnimatorListenerClosure2(val dialogSafeMode: DialogSafeMode) : () -> DialogSafeModeAnimatorListener {
    override fun invoke(): DialogSafeModeAnimatorListener {
        return DialogSafeModeAnimatorListener(this)
    }
}
