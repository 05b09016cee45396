/*
 * A centered dialog that edits one boolean, relieve, and sends it out when confirmed. The switch
 * writes every toggle into relieve, and the confirm text passes that value to
 * MsgSendTransferStation.allMute, then publishes it on RxBus and closes the dialog. Cancel closes
 * the dialog without sending anything.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Switch
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.Body
import com.fenronix.media.handlers.dcenter.bean.MsgData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData

class DialogAllMute : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogAllMute") }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Sizes the window to its content and centers it. It relies on the dialog already existing,
     * since dialog!! throws otherwise.
     */
    private fun configDialog(){
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = layoutParams
        // A ColorDrawable with no color is transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawable(ColorDrawable())
    }

    private var mRootView : View? = null

    /**
     * Starts as true and can be set by the caller before showing to preset the switch. It is kept
     * on this instance after dismissal, so reopening the same instance shows the last choice.
     */
    var relieve : Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        // With a null parent, the layout root's own layout_* params are dropped, so the window
        // attributes above decide the size.
        mRootView = inflater.inflate(R.layout.dialog_all_mute_set,null)
        mRootView?.let {
            it.findViewById<Switch>(R.id.mSwitch)?.let {
                // The value is set before the listener is attached, so this first assignment fires
                // no callback.
                it.isChecked = relieve
                it.setOnCheckedChangeListener { buttonView, isChecked ->
                    relieve = isChecked
                }
            }
        }

        mRootView?.let {
            it.findViewById<TextView>(R.id.tv_all_mute)?.let{
                it.setOnClickListener {
                    // One value feeds two outputs in a fixed order: first the direct allMute call,
                    // then an RxBus PubMsgEventData tagged "all_mute" whose MsgData body carries
                    // only relieve.
                    MsgSendTransferStation.getInstance().allMute(relieve)
                    val msgData = MsgData()
                    val body = Body()
                    body.relieve = relieve
                    msgData.body = body
                    RxBus.send(PubMsgEventData("all_mute",msgData))
                    this@DialogAllMute.dismiss()
                }
            }

            it.findViewById<TextView>(R.id.tv_cancel)?.let {
                it.setOnClickListener {
                    // Cancel does not restore relieve. A toggle made before cancelling is already
                    // stored and shows when this instance is opened again.
                    this@DialogAllMute.dismiss()
                }
            }


        }
        return  mRootView
    }
}
