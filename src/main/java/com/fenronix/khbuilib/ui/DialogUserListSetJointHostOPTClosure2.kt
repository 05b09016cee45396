package com.fenronix.khbuilib.ui

internal object DialogUserListSetJointHostOPTClosure2 : () -> OptItem {
    override fun invoke(): OptItem {
        return OptItem("设为联席主持人").apply {
            index = 9
        }
    }
}
