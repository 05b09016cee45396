package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.Logger

internal object VideoModeManagerLoggerClosure2: () -> Logger {
    override fun invoke(): Logger {
        return Logger("VideoModeManager")
    }

}
