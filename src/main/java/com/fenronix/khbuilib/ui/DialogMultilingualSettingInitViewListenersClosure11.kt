package com.fenronix.khbuilib.ui

import android.view.View

internal object DialogMultilingualSettingInitViewListenersClosure11 : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
