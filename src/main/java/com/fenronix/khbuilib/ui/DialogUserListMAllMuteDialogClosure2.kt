package com.fenronix.khbuilib.ui

internal object DialogUserListMAllMuteDialogClosure2 : () -> DialogAllMute {
    override fun invoke(): DialogAllMute {
        return DialogAllMute()
    }
}
