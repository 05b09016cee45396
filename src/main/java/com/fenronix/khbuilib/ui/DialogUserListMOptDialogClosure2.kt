package com.fenronix.khbuilib.ui

internal object DialogUserListMOptDialogClosure2 : () -> DialogUserListOpt {
    override fun invoke(): DialogUserListOpt {
        return DialogUserListOpt()
    }
}
