/*
 * Callback contract for user item clicks, with open and close action constants.
 */
package com.fenronix.khbuilib.ui.adapter

interface dOnUserItemClickListener {
    fun onClick(data:Any?,extras:String)

    companion object {
        const val ACTION_OPEN = "open"
        const val ACTION_CLOSE = "close"
    }
}
