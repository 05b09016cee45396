package com.fenronix.khbuilib.ui

internal object DialogUserListResumeAudioOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("收听音频").apply {
            index = 3
        }
    }
}
