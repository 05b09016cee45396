package com.fenronix.khbuilib.ui

import android.content.DialogInterface
import android.view.KeyEvent

internal object DialogMultilingualSettingConfigDialogClosure : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return false
    }
}
