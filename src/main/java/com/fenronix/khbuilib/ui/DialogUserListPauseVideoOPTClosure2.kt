package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListPauseVideoOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("停止观看").apply {
            index = 2
            color = Color.parseColor("#DC143C")
        }
    }
}
