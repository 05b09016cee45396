package com.fenronix.khbuilib.ui

import android.view.View
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

internal object DialogUserListOnCreateViewClosure5 : View.OnClickListener {
    override fun onClick(v: View?) {
        MsgSendTransferStation.getInstance().relieveAllMute()
    }
}
