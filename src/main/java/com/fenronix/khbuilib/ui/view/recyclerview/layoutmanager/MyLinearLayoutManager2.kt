/*
 * A LinearLayoutManager that adds no layout behaviour of its own; each of its three constructors
 * passes its arguments straight to the matching LinearLayoutManager constructor.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenronix.media.Logger

class MyLinearLayoutManager2: LinearLayoutManager{
    /**
     * Built only on first access through the lazy delegate, under the tag string given here.
     */
    private val logger: Logger by lazy {
       Logger("MyGridLayoutManager")
    }
    constructor(context: Context?) : super(
        context
    )
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
