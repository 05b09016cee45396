package com.fenronix.khbuilib.ui

import com.fenronix.media.IUser

internal object KHBActivityMJoinUsersClosure2 : () -> HashMap<String, IUser> {
    override fun invoke(): HashMap<String, IUser> {
        return HashMap<String, IUser>()
    }
}
