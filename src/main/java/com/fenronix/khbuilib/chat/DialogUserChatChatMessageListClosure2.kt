package com.fenronix.khbuilib.chat

import com.fenronix.media.handlers.dcenter.bean.ChatEventData

import java.util.ArrayList

internal object DialogUserChatChatMessageListClosure2 : Function0<ArrayList<ChatEventData>> {
    override fun invoke(): ArrayList<ChatEventData> {
        return ArrayList<ChatEventData>()
    }
}
