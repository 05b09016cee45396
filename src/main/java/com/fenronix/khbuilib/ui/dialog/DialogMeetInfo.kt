/*
 * Shows a full-screen dialog with five text values that the caller assigns to the public fields
 * before the view is created, because onCreateView copies them into the layout's TextViews only
 * once. Long-pressing the yaoqing text copies its value to the system clipboard and shows a toast.
 * After that, only ower can change on screen, through updateOwer, which updates both the field and
 * the TextView found through mRootView.
 */
package com.fenronix.khbuilib.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.fenronix.khbuilib.R
import com.fenronix.media.Logger

class DialogMeetInfo : DialogFragment() {

    var userid: String = ""

    var ower: String = ""

    var roomid: String = ""

    var yaoqing: String = ""

    var meetname: String = ""


    private val logger: Logger by lazy {
        Logger("DialogUserList")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the dialog exists, so dialog and its window are non-null here.
        // MATCH_PARENT on both axes, together with the full-screen style set in onCreate, fills
        // the screen.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }


    /**
     * This is set in onCreateView so that updateOwer can reach tv_ower later. While it is still
     * null, updateOwer changes only the field.
     */
    private var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.dialog_meet_info, null)
        mRootView?.findViewById<TextView>(R.id.tv_userID)?.text = userid
        mRootView?.findViewById<TextView>(R.id.tv_ower)?.text = ower
        mRootView?.findViewById<TextView>(R.id.tv_roomid)?.text = roomid
        mRootView?.findViewById<TextView>(R.id.tv_yaoqing)?.text = yaoqing
        mRootView?.findViewById<TextView>(R.id.tv_meetName)?.text = meetname


        mRootView?.findViewById<TextView>(R.id.tv_yaoqing)?.run {
            setOnLongClickListener {
                val clipboard = this@DialogMeetInfo.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(yaoqing)
                Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show()
                // Returning false leaves the long click unconsumed, so it is not marked as handled
                // by this listener.
                false
            }

        }
        return mRootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dm = context?.resources?.displayMetrics
        // After a rotation or other configuration change, this applies the current screen width in
        // pixels and full height. It then pushes the attributes back so the window is laid out
        // again.
        dialog?.window?.attributes?.width = dm!!.widthPixels
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setAttributes(dialog?.window?.attributes)
    }

    override fun dismiss() {
        super.dismiss()
    }


    fun updateOwer(updateStr: String) {
        ower = updateStr
        mRootView?.findViewById<TextView>(R.id.tv_ower)?.text = ower
    }

}
