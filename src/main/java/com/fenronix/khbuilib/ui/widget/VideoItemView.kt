/*
 * A RelativeLayout that keeps references to its most recently added CLVideoView11 child and
 * TextView child, so callers can reach them after inflation without looking them up.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.media.handlers.webRtc.CLVideoView11

class VideoItemView : RelativeLayout {
    var currentSurfaceView: CLVideoView11? = null
    var currentTextView: TextView? = null
    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * ViewGroup routes every public addView overload here; a newer child of either kind replaces
     * the stored reference, and removing a child does not clear it.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is CLVideoView11) {
            currentSurfaceView = child
        } else if (child is TextView) {
            currentTextView = child
        }
        super.addView(child, index, params)
    }

}
