package com.fenronix.khbuilib.ui

internal object DialogUserListOpenBrodcastOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("广播此路视频").apply {
            index = 5
        }
    }
}
