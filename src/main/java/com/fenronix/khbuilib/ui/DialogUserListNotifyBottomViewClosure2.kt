package com.fenronix.khbuilib.ui

import android.view.View
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

internal object DialogUserListNotifyBottomViewClosure2 : View.OnClickListener {
    override fun onClick(v: View?) {
        val instance = MsgSendTransferStation.getInstance()
        // Only apply when the local user and its id are known
        ConfRoom.getInstance().localUser?.id?.let { id ->
            instance.applyHost(
                "user",
                id,
                "",
                ConfRoom.getInstance().currentHostPeerId ?: ""
            )
        }
    }
}
