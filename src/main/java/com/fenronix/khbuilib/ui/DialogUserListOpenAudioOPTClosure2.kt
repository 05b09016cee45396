package com.fenronix.khbuilib.ui

internal object DialogUserListOpenAudioOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("打开麦克风").apply {
            index = 3
        }
    }
}
