package com.fenronix.khbuilib.ui

internal object DialogUserListVideoModeGalleryOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("画廊").apply {
            index = 2
        }
    }
}
