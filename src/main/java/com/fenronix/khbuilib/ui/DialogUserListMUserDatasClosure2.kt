package com.fenronix.khbuilib.ui

import com.fenronix.media.IUser

internal object DialogUserListMUserDatasClosure2 : () -> ArrayList<IUser> {
    override fun invoke(): ArrayList<IUser> {
        return ArrayList<IUser>()
    }
}
