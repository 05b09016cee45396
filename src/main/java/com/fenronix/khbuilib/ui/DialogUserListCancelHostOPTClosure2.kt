package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListCancelHostOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("取消主持人").apply {
            index = 8
            color = Color.parseColor("#DC143C")
        }
    }
}
