package com.fenronix.khbuilib.ui.view

import com.fenronix.media.Logger

internal object ActiveSpeakerView3LoggerClosure2 : () -> Logger {
    override fun invoke(): Logger {
        return Logger("ActiveSpeakerView3")
    }
}
