package com.fenronix.khbuilib.ui

internal object KHBActivityMShareDialogClosure2 : () -> DialogShare {
    override fun invoke(): DialogShare {
        return DialogShare()
    }
}
