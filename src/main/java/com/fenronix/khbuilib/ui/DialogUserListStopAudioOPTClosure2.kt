package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListStopAudioOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("停止收听").apply {
            index = 3
            color = Color.parseColor("#DC143C")
        }
    }
}
