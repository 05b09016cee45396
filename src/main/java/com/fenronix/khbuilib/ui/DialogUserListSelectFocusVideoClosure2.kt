package com.fenronix.khbuilib.ui

internal object DialogUserListSelectFocusVideoClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("选定视频").apply {
            index = 8
        }
    }
}
