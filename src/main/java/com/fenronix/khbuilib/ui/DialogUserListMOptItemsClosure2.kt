package com.fenronix.khbuilib.ui

internal object DialogUserListMOptItemsClosure2 : () -> ArrayList<OptItem> {
    override fun invoke(): ArrayList<OptItem> {
        return ArrayList()
    }
}
