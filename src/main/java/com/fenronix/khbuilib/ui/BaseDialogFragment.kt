/*
 * Shows dialog fragments as a full-screen, bottom-anchored sheet with a transparent background and
 * the BottomDialogAnimation style. The dialog window is configured in onCreateView, after
 * DialogFragment has created the dialog and before the content is attached. Padding is applied in
 * onStart and again on every configuration change. The padding depends on orientation, which
 * narrows the content in landscape. A tap on the root view dismisses the sheet.
 */
package com.fenronix.khbuilib.ui

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.fenronix.khbuilib.R

open class BaseDialogFragment : CompatBaseDialogFragment() {
    private fun configDialog() { // 修改dialogFragment为底部显示
        // The dialog already exists at this point because DialogFragment creates it before
        // onCreateView, so the non-null assertions depend on showsDialog staying true.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        // The window fills the screen, and the visible sheet width comes from the root view's
        // padding instead of from the window size.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        // 去除弹窗背景
        window.setBackgroundDrawable(ColorDrawable())
    }

    private fun getWidthByOrientation(): Int {
        val orientation: Int? = context?.resources?.configuration?.orientation
        val width: Int? = context?.resources?.displayMetrics?.widthPixels
        var result: Int = ViewGroup.LayoutParams.MATCH_PARENT
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (width != null) {
                result = width / 2
            }
        }
        return result
    }

    /**
     * Landscape uses width/7 doubled, and portrait uses width/40, both with integer division. For
     * example, 2400 px landscape gives 342*2 = 684 px per side, and 1080 px portrait gives 27 px.
     * With no context the padding is 0.
     */
    private fun getPaddingByOrientation(): Int {
        var padding = 0
        var width: Int? = context?.resources?.displayMetrics?.widthPixels
        var orientation = context?.resources?.configuration?.orientation
        if (orientation != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width?.let { padding = it / 7 }
            padding *= 2
        } else {
            width?.let { padding = it /40 }
        }
        return padding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        changePadding()
        val view = view
        if (view != null) {
            // The root fills the whole window, so taps on it that no child consumes, including the
            // padded side margins, dismiss the dialog.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        }
        super.onStart()
    }

    private fun changePadding() {
        val v = view
        if (v != null) {
            // The same value is used on the left and right, and the bottom inset is a fixed 10 px.
            v.setPadding(getPaddingByOrientation(), 0, getPaddingByOrientation(), 10)
        }
    }

    /**
     * This runs only when the host handles configuration changes itself; otherwise the fragment is
     * recreated and onStart applies the padding.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changePadding()
    }
}
