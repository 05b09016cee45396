/*
 * Receives a nullable chat event, plus peer-data changes, published messages and deletions as
 * strings.
 */
package com.fenronix.media.app.listener

import com.fenronix.media.handlers.dcenter.bean.ChatEventData

interface OnMsgEvenDataListener {
    fun onChatEven(chatEvenData: ChatEventData?)

    fun onPeerDataChange(peerDataChange: String)

    fun onPubMsg(pubMsg: String)

    fun onDeleteMsg(deleteMsg: String)
}
