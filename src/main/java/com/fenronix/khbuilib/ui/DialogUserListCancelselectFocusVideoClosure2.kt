package com.fenronix.khbuilib.ui

internal object DialogUserListCancelselectFocusVideoClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("取消选定视频").apply {
            index = 8
        }
    }
}
