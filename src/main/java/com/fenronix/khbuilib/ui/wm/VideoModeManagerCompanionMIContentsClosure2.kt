package com.fenronix.khbuilib.ui.wm

import com.fenronix.media.IContent

internal object VideoModeManagerCompanionMIContentsClosure2: () -> ArrayList<IContent> {
    override fun invoke(): ArrayList<IContent> {
        return ArrayList()
    }

}
