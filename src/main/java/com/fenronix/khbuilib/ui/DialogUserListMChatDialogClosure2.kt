package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.chat.DialogUserChat

internal object DialogUserListMChatDialogClosure2 : () -> DialogUserChat {
    override fun invoke(): DialogUserChat {
        return DialogUserChat()
    }
}
