/*
 * A full-screen tips dialog that cannot be cancelled and whose text can be replaced while it is
 * open. showContent either shows the fragment or, when isShow says it is already up, rewrites
 * mContent in place. isShow becomes true after every showContent call and is cleared by dismiss,
 * onDestroy and onDetach. Neither the back key nor the close text dismisses the dialog. Both only
 * report "end" to listener, which has to close it.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogFullStateTips : CompatBaseDialogFragment() {

    /**
     * 不能在当前页面关闭此dialog
     */
    var listener : OnDialogFullStateTipsClickListener? = null

    private val logger by lazy { Logger("DialogFullStateTips") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Fills the screen, anchors the window at the bottom and turns cancelling off.
     */
    private fun configDialog(){
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable())

        // With cancelling off, back presses and outside touches do not close the dialog. The key
        // listener below still receives the key events.
        isCancelable = false

        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            when(keyCode){
                // Every back key event that reaches this listener is reported to listener as
                // "end".
                KeyEvent.KEYCODE_BACK->{
                    listener?.onClick("end")
                }
            }
            // Returning false leaves the event unconsumed, but the dialog still stays open because
            // it is not cancelable.
            false
        }
    }

    private var mRootView : View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_full_state_tips, null)
        mRootView?.let {
            it.findViewById<TextView>(R.id.mTIMoreClose)?.let {
                it.setOnClickListener {
                    // Only notifies the listener. The dialog stays open until someone calls
                    // dismiss().
                    listener?.onClick("end")
                    logger.debug("close")
                }
            }
        }
        mRootView?.let {
            it.findViewById<TextView>(R.id.mContent)?.let {
                it.text = mCurrentContent
            }
        }

        return mRootView
    }

    /**
     * Holds the latest text. onCreateView reads it for a new view, and showContent reads it to
     * update a view that is already shown.
     */
    private var mCurrentContent = ""

    /**
     * Guards showContent against showing twice. When true, later calls only update the text.
     */
    private var isShow : Boolean = false

    /**
     * All three teardown paths clear isShow, so the next showContent shows the fragment again.
     */
    override fun dismiss() {
        isShow = false
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }

    override fun onDetach() {
        super.onDetach()
        isShow = false
    }
    /**
     * Example: showContent("A") shows the dialog and sets isShow to true. If showContent("B") runs
     * before the view exists, mRootView is null and nothing is updated here. onCreateView later
     * reads mCurrentContent, which is now "B", so "B" is displayed.
     */
    @Synchronized
    fun showContent(fragmentManager: FragmentManager, content : String){
        mCurrentContent = content

        if(isShow){
            mRootView?.let {
                it.findViewById<TextView>(R.id.mContent)?.let {
                    it.text = mCurrentContent
                }
            }
        }else{
            this.show(fragmentManager, "DialogFullStateTips")
        }

        // Set in both branches, including right after show(), before the view has been created.
        isShow = true
    }
}
