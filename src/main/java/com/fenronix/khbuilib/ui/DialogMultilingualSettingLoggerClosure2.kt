package com.fenronix.khbuilib.ui

import com.fenronix.media.Logger

internal object DialogMultilingualSettingLoggerClosure2 :Function0<Logger> {
    override fun invoke(): Logger {
        return Logger("DialogFullStateTips")
    }
}
