package com.fenronix.khbuilib.ui

import android.view.View

internal object DialogSafeModeOnCreateViewClosure7: View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
    }
}
