package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.util.AttributeSet

/**
 * Video view of the in-conference lists: CLVideoViewNew under the name the layouts and adapters use.
 */
open class CLVideoView : CLVideoViewNew {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
