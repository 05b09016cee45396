/*
 * Turns show() into a toggle: it shows the dialog when it is not added and no fragment with that
 * tag exists, dismisses it when it is already added, and otherwise does nothing.
 */
package com.fenronix.khbuilib.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment提供快速显示方法，避免多次点击时出现异常
 */
open class CompatBaseDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        manager.let {
            if (!isAdded && it?.findFragmentByTag(tag) == null) {
                super.show(it, tag)
            } else if (isAdded) {
                dismiss()
            }
        }
    }
}
