package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.ui.adapter.ConfUserListAdapter2
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * 参会人列表: 本端在前, 其余按入会顺序; 主持人可对参会人操作 (DialogUserListOpt), 底部为全体静音/解除/申请主持人/聊天
 */
class DialogUserList : BaseDialogFragment() {
    private val logger by lazy(DialogUserListLoggerClosure2)
    internal val mUserDatas by lazy(DialogUserListMUserDatasClosure2)
    private val mOptItems by lazy(DialogUserListMOptItemsClosure2)
    private val mOptDialog by lazy(DialogUserListMOptDialogClosure2)
    private val mAllMuteDialog by lazy(DialogUserListMAllMuteDialogClosure2)
    private val mChatDialog by lazy(DialogUserListMChatDialogClosure2)
    private val mAdapter by lazy { ConfUserListAdapter2(mUserDatas) }
    private var server: String? = null
    private var nickname: String? = null
    private var roomId: String? = null
    private var mRootView: View? = null
    private var showWait = false

    fun setVarData(server: String?, nickname: String?, roomId: String?) {
        this.server = server
        this.nickname = nickname
        this.roomId = roomId
    }

    fun setOnUserItemClickListener(listener: OnUserItemClickListener) {
        mAdapter.setOnUserItemClickListener(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dialog_user_list, container, false)
        mRootView = root
        val list = root.findViewById<RecyclerView>(R.id.khbUserList)
        list.layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(list)
        mAdapter.setOnItemChildClickListener { _, _, position -> mUserDatas.getOrNull(position)?.let { showOpt(it) } }
        root.findViewById<TextView>(R.id.khbUserListAllMute).apply {
            setText(R.string.khb_user_list_all_mute)
            setOnClickListener { mAllMuteDialog.show(childFragmentManager, "DialogAllMute") }
        }
        root.findViewById<TextView>(R.id.khbUserListRelieve).apply {
            setText(R.string.khb_user_list_relieve)
            setOnClickListener(DialogUserListOnCreateViewClosure5)
        }
        root.findViewById<View>(R.id.khbUserListHost).setOnClickListener(DialogUserListNotifyBottomViewClosure)
        root.findViewById<View>(R.id.khbUserListChat).setOnClickListener {
            ChatData.unReadNum = 0
            mChatDialog.show(childFragmentManager, "mChatDialog")
        }
        notifyList()
        return root
    }

    /** 当前参会人: 本端在前 */
    private fun users(): List<IUser> {
        val room = ConfRoom.getInstance()
        val joined = (activity as? KHBActivity)?.mJoinUsers?.values?.filter { !room.isSelf(it.getID()) } ?: emptyList()
        return listOfNotNull<IUser>(room.localUser) + joined
    }

    fun notifyList() {
        mUserDatas.clear()
        mUserDatas.addAll(users())
        if (mRootView == null) return
        mAdapter.notifyDataSetChanged()
        notifyBottomView()
    }

    fun notifyListByPeer(peerId: String?) {
        val index = mUserDatas.indexOfFirst { it.getID() == peerId }
        if (index >= 0 && mRootView != null) mAdapter.notifyItemChanged(index) else notifyList()
    }

    fun removeUser(user: IUser?) {
        mUserDatas.removeAll { it.getID() == user?.getID() }
        if (mRootView != null) mAdapter.notifyDataSetChanged()
        notifyBottomView()
    }

    fun clear() {
        mUserDatas.clear()
        if (mRootView != null) mAdapter.notifyDataSetChanged()
    }

    fun updateChatUnreadNum() {
        if (!isAdded) return
        mRootView?.findViewById<TextView>(R.id.khbUserListChat)?.text =
            getString(R.string.khb_user_list_chat, if (ChatData.unReadNum > 0) "(${ChatData.unReadNum})" else "")
    }

    /** 等候室: 显示主持人工具 */
    fun showWaitTool() {
        showWait = true
        notifyBottomView()
    }

    private fun notifyBottomView() {
        val root = mRootView?.takeIf { isAdded } ?: return
        val room = ConfRoom.getInstance()
        val privileged = room.seltIsHost() || room.seltIsJointHost() || showWait
        root.findViewById<TextView>(R.id.khbUserListTitle).text = getString(R.string.khb_user_list_title, mUserDatas.size)
        root.findViewById<View>(R.id.khbUserListAllMute).visibility = if (privileged) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.khbUserListRelieve).visibility = if (privileged) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.khbUserListHost).setText(
            if (room.seltIsHost()) R.string.user_list_bottom_take_host else R.string.user_list_bottom_apply_host)
        updateChatUnreadNum()
    }

    /** 主持人对参会人的操作 */
    private fun showOpt(user: IUser) {
        val room = ConfRoom.getInstance()
        if (!(room.seltIsHost() || room.seltIsJointHost()) || room.isSelf(user.getID())) return
        mOptItems.clear()
        val audio = user.getDefaultAudioContent()
        val video = user.getDefaultVideoContent()
        if (video != null) mOptItems.add(DialogUserListCloseVideoOPTClosure2())
        if (video != null) mOptItems.add(if (room.focusVideoInfo?.peerId == user.getID()) DialogUserListCancelselectFocusVideoClosure2() else DialogUserListSelectFocusVideoClosure2())
        if (video != null && room.confIsBroadcastMode()) mOptItems.add(if (video.broadcast()) DialogUserListCloseBrodcastOPTClosure2() else DialogUserListOpenBrodcastOPTClosure2())
        if (audio != null) mOptItems.add(if (audio.remotePaused()) DialogUserListOpenAudioOPTClosure2() else DialogUserListCloseAudioOPTClosure2())
        if (room.seltIsHost()) {
            mOptItems.add(if (user.isHost()) DialogUserListCancelHostOPTClosure2() else DialogUserListSetHostOPTClosure2())
            mOptItems.add(if (user.isJointHost()) DialogUserListCancelJointHostOPTClosure2() else DialogUserListSetJointHostOPTClosure2())
        }
        mOptItems.add(DialogUserListDeleteOPTClosure2())
        mOptDialog.setData(user.getINickname(), ArrayList(mOptItems)) { item -> onOpt(user, item) }
        mOptDialog.show(childFragmentManager, "DialogUserListOpt")
    }

    private fun onOpt(user: IUser, item: OptItem) {
        val station = MsgSendTransferStation.getInstance()
        val id = user.getID()
        logger.debug("opt ${item.content} -> $id")
        val video = user.getDefaultVideoContent()
        val producerId = (video as? Consumer)?.producerId ?: video?.getID() ?: ""
        val deviceId = video?.getContentAppData()?.deviceId ?: ""
        // 选定视频 / 取消选定视频 share their index with the host items: told apart by their text
        when (item.content) {
            DialogUserListSelectFocusVideoClosure2().content -> return station.setFocusVideo(id, deviceId, producerId, if (video is Consumer) video.getID() else "")
            DialogUserListCancelselectFocusVideoClosure2().content -> return station.cancelFocusVideo()
        }
        when (item.index) {
            5, 6 -> station.broadcast(id, producerId, deviceId, item.index == 5)
            0 -> station.deviceControl(id, "video", user.getDefaultVideoContent()?.getContentAppData()?.deviceId ?: "", false)
            1, 3 -> station.deviceControl(id, "audio", user.getDefaultAudioContent()?.getContentAppData()?.deviceId ?: "", item.index == 3)
            7, 8 -> station.applyHost(if (item.index == 7) "user" else "none", id, "", ConfRoom.getInstance().currentHostPeerId)
            9, 10 -> station.applyHost(if (item.index == 9) "cohost" else "none", id, "", ConfRoom.getInstance().currentHostPeerId)
            11 -> station.removePeer(id, "")
        }
    }
}
