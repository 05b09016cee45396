/*
 * A RecyclerView that passes each configuration change on to an optional listener after the base
 * class has handled it, and holds a PagingScrollHelper reference for other code to set and read.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView : RecyclerView {

    var pagingScrollHelper: PagingScrollHelper?=null

    /**
     * JvmOverloads emits one-, two- and three-argument constructors for Java and XML inflation; a
     * null context throws at the !! before super runs.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context!!,
        attrs,
        defStyle
    )

    var configurationChangedListener: ConfigurationChangedListener? = null
        set(value) {
            field = value
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after super, so the base view has already applied the new configuration; with no
        // listener set, nothing more happens.
        if (configurationChangedListener != null) {
            configurationChangedListener?.onConfigurationChanged(newConfig)
        }
    }

}
