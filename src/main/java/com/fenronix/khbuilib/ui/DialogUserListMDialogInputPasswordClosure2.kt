package com.fenronix.khbuilib.ui

internal object DialogUserListMDialogInputPasswordClosure2 : () -> DialogInputPassword {
    override fun invoke(): DialogInputPassword {
        return DialogInputPassword()
    }
}
