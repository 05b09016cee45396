/*
 * Shows a single text message in a full-width, centered dialog whose only button closes it.
 * Callers use showContent, which stores the text and then shows the fragment. onCreateView copies
 * the stored text into tipsContent when the view is built. Because the text is read only then,
 * changing mShowContent later does not update a view that is already showing.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogCenterTips : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogInputPassword") }

    /**
     * Stays empty unless showContent runs first, so calling show() directly displays blank text.
     */
    private var mShowContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Differs from the other dialogs by stretching to full width while keeping the height to the
     * content and centering the window.
     */
    private fun configDialog(){
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable())
    }

    private var mRootView : View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        // Inflated without a parent, so the window attributes set in configDialog govern the size.
        mRootView = inflater.inflate(R.layout.dialog_center_tips, null)
        mRootView?.let { view ->
            view.findViewById<TextView>(R.id.tipConfirm)?.let {
                it.setOnClickListener {
                    this@DialogCenterTips.dismiss()
                }
            }
        }

        mRootView?.let { view ->
            view.findViewById<TextView>(R.id.tipsContent)?.let {
                // Copies the text stored by showContent at the moment the view is created.
                it.text = mShowContent
            }
        }

        return mRootView
    }

    /**
     * The text must be stored before show(), because onCreateView reads it once when the view is
     * built. The fragment is added under the tag "DialogCenterTips".
     */
    fun showContent(fragmentManager: FragmentManager, content : String){
        mShowContent = content
        this.show(fragmentManager, "DialogCenterTips")
    }
}
