/*
 * Keeps one lazily created chat store: messages on the instance, the unread count on the
 * companion, both reset by clear.
 */
package com.fenronix.khbuilib.chat

import com.fenronix.media.handlers.dcenter.bean.ChatEventData

import java.util.ArrayList

class ChatData private constructor() {

    companion object {
        private var instance: ChatData? = null

        private fun getInstance(): ChatData? {
            if (instance == null) {
                setInstance(ChatData())
            }
            return instance
        }

        private fun setInstance(data: ChatData?) {
            this.instance = data
        }

        /**
         * The private helpers run only through this synchronized call, so the instance is created
         * once under the lock.
         */
        @Synchronized
        fun get(): ChatData {
            return getInstance()!!
        }

        var unReadNum: Int = 0

    }

    val chatMsgList by lazy { ArrayList<ChatEventData>() }

    fun clear() {
        unReadNum = 0
        chatMsgList.clear()
    }
}
