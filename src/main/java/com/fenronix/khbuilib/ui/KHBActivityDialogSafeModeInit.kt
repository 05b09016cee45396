package com.fenronix.khbuilib.ui

internal class KHBActivityDialogSafeModeInit(val activity: KHBActivity) : () -> DialogSafeMode {
    override fun invoke(): DialogSafeMode {
        return DialogSafeMode().apply {
            setListener(KHBActivitySafeModeListener(this@KHBActivityDialogSafeModeInit.activity))
            setMenuActionListener(this@KHBActivityDialogSafeModeInit.activity.menuAction)
        }
    }
}
