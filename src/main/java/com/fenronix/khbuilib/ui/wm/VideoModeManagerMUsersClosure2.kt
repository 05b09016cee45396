package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.IUser

internal object VideoModeManagerMUsersClosure2: () -> HashMap<String, IUser> {
    override fun invoke(): HashMap<String, IUser> {
        return HashMap()
    }

}
