package com.fenronix.khbuilib.ui

import com.fenronix.media.Logger

internal object DialogSafeModeLoggerClosure2 : () -> Logger {
    override fun invoke(): Logger {
        return Logger("DialogSafeMode")
    }
}
