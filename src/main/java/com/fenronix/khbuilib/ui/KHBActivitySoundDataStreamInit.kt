package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.SoundDataStream

/**
 * Creates a new, separate SoundDataStream each time it is invoked.
 */
internal object KHBActivitySoundDataStreamInit : () -> SoundDataStream {
    override fun invoke(): SoundDataStream {
        return SoundDataStream()
    }
}
