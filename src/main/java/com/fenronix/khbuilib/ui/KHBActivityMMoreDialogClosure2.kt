package com.fenronix.khbuilib.ui

internal class KHBActivityMMoreDialogClosure2(val activity: KHBActivity) : () -> DialogMore {
    override fun invoke(): DialogMore {
        return DialogMore().apply {
            setDialogMoreOnClickListener(KHBActivityMoreDialogClickListener(this@KHBActivityMMoreDialogClosure2.activity))
        }
    }
}
