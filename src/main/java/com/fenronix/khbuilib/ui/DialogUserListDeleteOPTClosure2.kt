package com.fenronix.khbuilib.ui

internal object DialogUserListDeleteOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("移除").apply {
            index = 11
        }
    }
}
