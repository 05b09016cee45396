package com.fenronix.khbuilib.ui

internal object DialogUserListMOptYQDialogClosure2 : () -> DialogUserListOpt {
    override fun invoke(): DialogUserListOpt {
        return DialogUserListOpt()
    }
}
