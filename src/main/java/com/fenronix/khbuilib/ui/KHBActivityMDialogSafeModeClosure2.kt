package com.fenronix.khbuilib.ui

internal class KHBActivityMDialogSafeModeClosure2(val activity: KHBActivity) : () -> DialogSafeMode {
    override fun invoke(): DialogSafeMode {
        return DialogSafeMode().apply {
            setListener(KHBActivitySafeModeListener(this@KHBActivityMDialogSafeModeClosure2.activity))
            setMenuActionListener(this@KHBActivityMDialogSafeModeClosure2.activity.menuAction)
        }
    }
}
