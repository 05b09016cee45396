package com.fenronix.khbuilib.ui

internal object DialogUserListSetHostOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("设为主持人").apply {
            index = 7
        }
    }
}
