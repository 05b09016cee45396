package com.fenronix.khbuilib.ui

internal object DialogUserListStopVideoClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("结束录像").apply {
            index = 9
        }
    }
}
