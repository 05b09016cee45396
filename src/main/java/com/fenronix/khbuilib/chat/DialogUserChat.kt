package com.fenronix.khbuilib.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.BaseDialogFragment
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import java.util.ArrayList

/**
 * 会中聊天: 消息列表 (ChatData) 与发送框, 发给全员
 */
class DialogUserChat : BaseDialogFragment() {
    interface dismissCallback {
        fun onDisMissCallback()
    }

    var mDisscallback: dismissCallback? = null
    private val logger by lazy(LoggerFactory)
    private val mAdapter by lazy { ChatListAdapter(ChatData.get().chatMsgList) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dialog_user_chat, container, false)
        val list = root.findViewById<RecyclerView>(R.id.khbChatList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        root.findViewById<View>(R.id.khbChatList).setOnClickListener { }
        root.findViewById<View>(R.id.khbChatSend).setOnClickListener {
            val input = root.findViewById<EditText>(R.id.khbChatInput)
            val text = input.text.toString()
            if (text.isNotBlank()) {
                send(text)
                input.setText("")
            }
        }
        ChatData.unReadNum = 0
        return root
    }

    /** 发送文字消息给全员, 并加入本端列表 */
    fun send(text: String) {
        val local = ConfRoom.getInstance().localUser
        val msg = ChatMessage(ChatMessage.TYPE_MSG, text, local?.nickName ?: "").apply { sender = local?.id ?: "" }
        MsgSendTransferStation.getInstance().sendChatMessage(msg, null)
        ChatData.get().chatMsgList.add(ChatEventData("_all_", local?.id ?: "", 0, msg))
        mAdapter.notifyDataSetChanged()
        logger.debug("send chat $text")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDisscallback?.onDisMissCallback()
    }

    private object LoggerFactory : Function0<Logger> {
        override fun invoke(): Logger {
            return Logger("DialogUserList")
        }
    }

    private object ChatMessageListInit : Function0<ArrayList<ChatEventData>> {
        override fun invoke(): ArrayList<ChatEventData> {
            return ArrayList<ChatEventData>()
        }
    }
}
