/*
 * A centered, full-width tips dialog with two buttons. The confirm button only closes it. The
 * join-audio button first passes the click to a listener that the caller can set, then closes the
 * dialog. configDialog runs at the start of onCreateView, so the window is set up before the
 * layout is inflated and returned.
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

class DialogJoinAudioTips : CompatBaseDialogFragment() {

    private val logger: Logger by lazy { Logger("DialogInputPassword") }
    private var mRootView: View? = null
    /**
     * The caller sets this before the user taps; while it is null, the join-audio button only
     * dismisses.
     */
    var mOnJoinAudioClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // 适配大小
    private fun configDialog() {
        // Within onCreateView a DialogFragment has already built its dialog, so the non-null
        // assertion holds here; called any earlier, it would throw.
        val dialog = dialog!!
        // The window's content is not set until after onCreateView returns, and Android requires
        // requestWindowFeature before content is added, so this call must stay in this early
        // position.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT //高度
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()

        mRootView = inflater.inflate(R.layout.dialog_join_audio_tips, null)

        mRootView?.findViewById<TextView>(R.id.tipConfirm)?.setOnClickListener {
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tipJoinAudio)?.setOnClickListener {
            // The listener runs before dismiss and receives the tapped TextView.
            mOnJoinAudioClickListener?.onClick(it)
            dismiss()
        }

        return mRootView
    }

}
