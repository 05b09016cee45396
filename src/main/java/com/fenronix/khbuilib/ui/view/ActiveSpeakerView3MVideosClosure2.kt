package com.fenronix.khbuilib.ui.view

import com.fenronix.media.IContent

internal object ActiveSpeakerView3MVideosClosure2 : () -> ArrayList<IContent> {
    override fun invoke(): ArrayList<IContent> {
        return ArrayList<IContent>()
    }
}
