package com.fenronix.khbuilib.ui.view

import com.fenronix.media.Logger

internal object LandscapeGalleryViewNewLoggerClosure2 : () -> Logger {
    override fun invoke(): Logger {
        return Logger("LandscapeGalleryViewNew")
    }
}
