/*
 * A text view that logs its incoming measure specs on every measure pass and then measures exactly
 * as AppCompatTextView does, changing neither size nor drawing.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenronix.media.Logger

class MenuText : AppCompatTextView {
    private val logger = Logger("MenuText")
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Modes are the raw MeasureSpec int constants (EXACTLY, AT_MOST or UNSPECIFIED), so the
        // log shows them as numbers.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        logger.debug("onMeasure $text : widthMode = $widthMode   heightMode = $heightMode   width = $width   height = $height")

        // Must stay, since super sets the measured dimension that onMeasure is required to set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
