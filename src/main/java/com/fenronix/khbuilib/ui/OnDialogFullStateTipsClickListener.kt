/*
 * Callback that passes a clicked action string; ACTION_BACK is one predefined action.
 */
package com.fenronix.khbuilib.ui

interface OnDialogFullStateTipsClickListener {
    fun onClick(action: String)

    companion object {
        const val ACTION_BACK = "end"
    }
}
