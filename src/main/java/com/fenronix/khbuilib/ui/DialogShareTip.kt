/*
 * Shows a centered confirm-or-cancel tip dialog. onCreateView styles the window and wires the
 * confirm and cancel views. Both dismiss the dialog, and confirm first runs the listener stored by
 * setConfirmClickListener, passing it the clicked view.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogShareTip : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogInputPassword") }

    private var mRootView: View? = null
    private var mConfirmClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Same window setup as the bottom sheet but centered; dialog!! throws without a dialog, and a
     * missing window raises NullPointerException.
     */
    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            var attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            attributes.windowAnimations = R.style.BottomDialogAnimation
            setAttributes(attributes)
            setBackgroundDrawable(ColorDrawable())
        } ?: throw NullPointerException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        var conference = ConfRoom.instance
        mRootView = inflater.inflate(R.layout.dialog_share_tip, null)
        mRootView?.let {
            it.findViewById<TextView>(R.id.confirm)?.let {
                it.setOnClickListener {
                    // The listener is read at click time, so setting it after the dialog is shown
                    // still takes effect; with none set, confirm only dismisses.
                    mConfirmClickListener?.onClick(it)
                    dismiss()
                }
            }
        }

        mRootView?.findViewById<TextView>(R.id.cancel)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }

        return mRootView
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setConfirmClickListener(listener: View.OnClickListener) {
        mConfirmClickListener = listener
    }



}
