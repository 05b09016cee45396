package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListCloseAudioOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("关闭麦克风").apply {
            index = 1
            color = Color.parseColor("#DC143C")
        }
    }
}
