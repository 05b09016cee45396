/*
 * A FrameLayout with no added behaviour, whose three constructors forward their arguments
 * unchanged so it can be built in code or inflated from XML.
 */
package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MenuFrame : FrameLayout {
    constructor(context: Context?): super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
