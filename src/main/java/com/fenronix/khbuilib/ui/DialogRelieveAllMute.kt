/*
 * Shows a full-width, vertically centered confirmation dialog with a confirm text and a cancel
 * text. Confirming calls the registered Listener's relieveAllMute and then dismisses, while
 * cancelling only dismisses.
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

class DialogRelieveAllMute : BaseDialogFragment() {
    private val logger by lazy { Logger("DialogRelieveAllMute") }
    private var mRootView: View? = null
    /**
     * Must be assigned, directly or through setListener, before the confirm text is tapped,
     * because reading an unset lateinit property throws.
     */
    lateinit var mListener: Listener
    public var relieve =true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs from onCreateView, before the inflated view becomes the dialog's content, which
     * requestWindowFeature requires.
     */
    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val windowParams = window.attributes
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
        windowParams.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = windowParams
        // A ColorDrawable with no argument is transparent.
        window.setBackgroundDrawable(ColorDrawable())
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        // With a null parent, the root layout's own params are dropped, so the dialog's size comes
        // from the window attributes set in configDialog.
        mRootView = inflater.inflate(R.layout.dialog_relieve_all_mute,null)
        mRootView?.findViewById<TextView>(R.id.tv_relieve_all_mute)?.setOnClickListener {
            // The listener runs before the dialog is dismissed.
            mListener.relieveAllMute()
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        return mRootView
    }


    interface Listener {
        fun relieveAllMute()
    }
}
