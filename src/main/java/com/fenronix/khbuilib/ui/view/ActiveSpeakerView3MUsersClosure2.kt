package com.fenronix.khbuilib.ui.view

import com.fenronix.media.IUser

internal object ActiveSpeakerView3MUsersClosure2 : () -> HashMap<String, IUser> {
    override fun invoke(): HashMap<String, IUser> {
        return HashMap<String, IUser>()
    }
}
