/*
 * A centered password prompt used to apply for the host role. Confirm reads mEtPassword and shows
 * a toast if it is empty. Otherwise it compares the local user's id with ConfRoom's current host
 * peer id. It calls applyHost only when the two differ, and shows an "already host" toast when
 * they match. Confirm and cancel both dismiss the dialog and clear the field, so a later showing
 * of this view starts empty.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class DialogInputPassword : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogInputPassword") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Full width, height sized to the content, centered, with a transparent window background.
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
        // Inflated without a parent, so the size comes from the window attributes.
        mRootView = inflater.inflate(R.layout.dialog_host_input_password, null)
        mRootView?.let {
            it.findViewById<TextView>(R.id.mTvSure)?.let {
                it.setOnClickListener {
                    // If the field is not found, text is null and toString() gives "null", which
                    // is not empty.
                    val text = mRootView?.findViewById<EditText>(R.id.mEtPassword)?.text.toString()

                    if(text.isEmpty()){
                        Toast.makeText(context,"密码不能为空",Toast.LENGTH_SHORT).show()
                    }else{
                        // 当前用户peerId
                        val currentPeerId = ConfRoom.getInstance().localUser!!.id

                        val currentHostPeerId = ConfRoom.getInstance().currentHostPeerId

                        // The application is sent only when the local user is not the current
                        // host. The password is passed along as typed, with no check here.
                        if(currentPeerId != currentHostPeerId){
                            // 申请成为主持人
                            MsgSendTransferStation.getInstance().applyHost(host = "user",peerId = currentPeerId,password = text,currentHost = currentHostPeerId)
                        }else {
                            Toast.makeText(context,"您已经是主持人",Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Runs in every branch, so an empty password or the already-host case also
                    // closes the dialog after its toast.
                    this@DialogInputPassword.dismiss()
                    // Clearing after dismiss means a typed password is not shown again if this
                    // view is reused.
                    mRootView?.findViewById<EditText>(R.id.mEtPassword)?.let {
                        it.setText("")
                    }
                }
            }
        }

        mRootView?.let {
            it.findViewById<TextView>(R.id.mTvCancel)?.let {
                it.setOnClickListener {
                    this@DialogInputPassword.dismiss()
                    // Cancel clears the field the same way as confirm, but sends nothing.
                    mRootView?.findViewById<EditText>(R.id.mEtPassword)?.let {
                        it.setText("")
                    }
                }
            }
        }
        return mRootView
    }
}
