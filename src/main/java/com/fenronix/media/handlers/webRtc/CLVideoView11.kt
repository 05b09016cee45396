package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.util.AttributeSet

/**
 * Video view of the speaker and focus screens (CLVideoViewNew2); a landscape focus view fills its frame.
 */
class CLVideoView11 : CLVideoViewNew2 {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /** Colour of the frame drawn round the view (the active speaker's is green), as the page adapter sets it. */
    var borderColor: Int = 0
        set(value) {
            field = value
            setBackgroundColor(value)
        }

    fun setFocusLandscape(landscape: Boolean) {
        setScalingType(if (landscape) SCALING_FILL else SCALING_FIT)
    }

    /** Shows no frame any more: the track is let go and the renderer cleared. */
    fun cleanSurfaceViewRenderer() {
        setVideoTrack(null)
    }

    companion object {
        val SCALING_FILL = CLVideoViewNew2.SCALING_FILL
        val SCALING_FIT = CLVideoViewNew2.SCALING_FIT
    }
}
