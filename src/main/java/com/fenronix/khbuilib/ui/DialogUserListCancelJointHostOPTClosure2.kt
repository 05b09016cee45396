package com.fenronix.khbuilib.ui

import android.graphics.Color

internal object DialogUserListCancelJointHostOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("取消联席主持人").apply {
            index = 10
            color = Color.parseColor("#DC143C")
        }
    }
}
