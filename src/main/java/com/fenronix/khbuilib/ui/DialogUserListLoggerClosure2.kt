package com.fenronix.khbuilib.ui

import com.fenronix.media.Logger

internal object DialogUserListLoggerClosure2 : () -> Logger {
    override fun invoke(): Logger {
        return Logger("DialogUserList")
    }
}
