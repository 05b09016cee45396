package com.fenronix.khbuilib.chat

import com.fenronix.media.Logger

internal object DialogUserChatLoggerClosure2 : Function0<Logger> {
    override fun invoke(): Logger {
        return Logger("DialogUserList")
    }
}
