package com.fenronix.khbuilib.ui

internal class DialogSafeModeViewShotCallbackClosure2(val dialogSafeMode: DialogSafeMode) : () -> DialogSafeModeViewShotCallback {
    override fun invoke(): DialogSafeModeViewShotCallback {
        return DialogSafeModeViewShotCallback(this)
    }
}
