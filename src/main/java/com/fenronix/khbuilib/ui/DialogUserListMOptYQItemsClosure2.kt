package com.fenronix.khbuilib.ui

internal object DialogUserListMOptYQItemsClosure2 : () -> ArrayList<OptItem> {
    override fun invoke(): ArrayList<OptItem> {
        return ArrayList()
    }
}
