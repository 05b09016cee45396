package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListCloseBrodcastOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("关闭广播此路视频").apply {
            index = 6
            color = Color.parseColor("#DC143C")
        }
    }
}
