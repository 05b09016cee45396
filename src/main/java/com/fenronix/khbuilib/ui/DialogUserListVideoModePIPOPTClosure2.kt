package com.fenronix.khbuilib.ui

internal object DialogUserListVideoModePIPOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("缩略图").apply {
            index = 1
        }
    }
}
