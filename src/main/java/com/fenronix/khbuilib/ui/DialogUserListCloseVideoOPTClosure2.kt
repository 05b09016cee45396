package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListCloseVideoOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("关闭摄像头").apply {
            index = 0
            color = Color.parseColor("#DC143C")
        }
    }
}
