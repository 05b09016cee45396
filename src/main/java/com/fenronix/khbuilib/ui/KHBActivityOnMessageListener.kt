/*
 * Receives the message-event callbacks for KHBActivity and only writes each payload to
 * activity.logger; no state or UI is changed.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.app.listener.OnMsgEvenDataListener
import com.fenronix.media.handlers.dcenter.bean.ChatEventData

internal class KHBActivityOnMessageListener(private val activity: KHBActivity) :
    OnMsgEvenDataListener {
    override fun onPeerDataChange(peerDataChange: String) {
        activity.logger.debug("onSetPeerDataChange $peerDataChange")
    }

    override fun onDeleteMsg(deleteMsg: String) {
        activity.logger.debug("onDeleteMsg $deleteMsg")
    }

    override fun onPubMsg(pubMsg: String) {
        activity.logger.debug("onPubMsg $pubMsg")
    }

    /**
     * A null chatEvenData is logged as the text "null".
     */
    override fun onChatEven(chatEvenData: ChatEventData?) {
        activity.logger.debug("onChatEven $chatEvenData")
    }
}
