package com.fenronix.khbuilib.ui

internal class KHBActivityMoreDialogInit(val activity: KHBActivity) : () -> DialogMore {
    override fun invoke(): DialogMore {
        return DialogMore().apply {
            setDialogMoreOnClickListener(KHBActivityMoreDialogClickListener(this@KHBActivityMoreDialogInit.activity))
        }
    }
}
