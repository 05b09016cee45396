package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * 选择共享类型: 白板或屏幕 ("application"); 共享由服务器回传 set-peer-data 后开始
 */
class DialogShare : CompatBaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        listOf(R.string.khb_share_whiteboard to "whiteboard", R.string.khb_share_screen to "application").forEach { (text, share) ->
            root.addView(TextView(context).apply {
                setText(text)
                tag = share
                gravity = Gravity.CENTER
                setPadding(20, 30, 20, 30)
                setOnClickListener { share(share) }
            })
        }
        return root
    }

    private fun share(share: String) {
        val room = ConfRoom.getInstance()
        room.localUser?.id?.let { MsgSendTransferStation.getInstance().shareWhiteboardMsg(share, it, room.currentSharePeerId) }
        dismiss()
    }
}
