package com.fenronix.khbuilib.ui

internal object DialogUserListStartVideoClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("开始录像").apply {
            index = 9
        }
    }
}
