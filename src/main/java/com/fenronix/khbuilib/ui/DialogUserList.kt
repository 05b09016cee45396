package com.fenronix.khbuilib.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.chat.DialogUserChat
import com.fenronix.khbuilib.ui.adapter.ConfUserListAdapter2
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.Consumer
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * 参会人列表: 本端在前, 其余按入会顺序; 主持人可对参会人操作 (DialogUserListOpt), 底部为全体静音/解除/申请主持人/聊天
 */
class DialogUserList : BaseDialogFragment() {
    private val logger by lazy(LoggerFactory)
    internal val mUserDatas by lazy(UserDatasInit)
    private val mOptItems by lazy(OptItemsInit)
    private val mOptDialog by lazy(OptDialogInit)
    private val mAllMuteDialog by lazy(AllMuteDialogInit)
    private val mChatDialog by lazy(ChatDialogInit)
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
            setOnClickListener(RelieveAllMuteClick)
        }
        root.findViewById<View>(R.id.khbUserListHost).setOnClickListener(ApplyHostClick)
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
        if (video != null) mOptItems.add(CloseVideoOptItem())
        if (video != null) mOptItems.add(if (room.focusVideoInfo?.peerId == user.getID()) CancelFocusVideoOptItem() else FocusVideoOptItem())
        if (video != null && room.confIsBroadcastMode()) mOptItems.add(if (video.broadcast()) CloseBroadcastOptItem() else OpenBroadcastOptItem())
        if (audio != null) mOptItems.add(if (audio.remotePaused()) OpenAudioOptItem() else CloseAudioOptItem())
        if (room.seltIsHost()) {
            mOptItems.add(if (user.isHost()) CancelHostOptItem() else SetHostOptItem())
            mOptItems.add(if (user.isJointHost()) CancelJointHostOptItem() else SetJointHostOptItem())
        }
        mOptItems.add(RemoveOptItem())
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
            FocusVideoOptItem().content -> return station.setFocusVideo(id, deviceId, producerId, if (video is Consumer) video.getID() else "")
            CancelFocusVideoOptItem().content -> return station.cancelFocusVideo()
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

    private object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return Logger("DialogUserList")
        }
    }

    private object UserDatasInit : () -> ArrayList<IUser> {
        override fun invoke(): ArrayList<IUser> {
            return ArrayList<IUser>()
        }
    }

    private object OptItemsInit : () -> ArrayList<OptItem> {
        override fun invoke(): ArrayList<OptItem> {
            return ArrayList()
        }
    }

    private object OptDialogInit : () -> DialogUserListOpt {
        override fun invoke(): DialogUserListOpt {
            return DialogUserListOpt()
        }
    }

    private object AllMuteDialogInit : () -> DialogAllMute {
        override fun invoke(): DialogAllMute {
            return DialogAllMute()
        }
    }

    private object ChatDialogInit : () -> DialogUserChat {
        override fun invoke(): DialogUserChat {
            return DialogUserChat()
        }
    }

    private object InputPasswordDialogInit : () -> DialogInputPassword {
        override fun invoke(): DialogInputPassword {
            return DialogInputPassword()
        }
    }

    private object OptYQDialogInit : () -> DialogUserListOpt {
        override fun invoke(): DialogUserListOpt {
            return DialogUserListOpt()
        }
    }

    private object OptYQItemsInit : () -> ArrayList<OptItem> {
        override fun invoke(): ArrayList<OptItem> {
            return ArrayList()
        }
    }

    private object RelieveAllMuteClick : View.OnClickListener {
        override fun onClick(v: View?) {
            MsgSendTransferStation.getInstance().relieveAllMute()
        }
    }

    private object ApplyHostClick : View.OnClickListener {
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

    private object UnusedApplyHostClick : View.OnClickListener {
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

    private object CloseVideoOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("关闭摄像头").apply {
                index = 0
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object FocusVideoOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("选定视频").apply {
                index = 8
            }
        }
    }

    private object CancelFocusVideoOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("取消选定视频").apply {
                index = 8
            }
        }
    }

    private object OpenBroadcastOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("广播此路视频").apply {
                index = 5
            }
        }
    }

    private object CloseBroadcastOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("关闭广播此路视频").apply {
                index = 6
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object OpenAudioOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("打开麦克风").apply {
                index = 3
            }
        }
    }

    private object CloseAudioOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("关闭麦克风").apply {
                index = 1
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object SetHostOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("设为主持人").apply {
                index = 7
            }
        }
    }

    private object CancelHostOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("取消主持人").apply {
                index = 8
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object SetJointHostOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("设为联席主持人").apply {
                index = 9
            }
        }
    }

    private object CancelJointHostOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("取消联席主持人").apply {
                index = 10
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object RemoveOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("移除").apply {
                index = 11
            }
        }
    }

    private object PauseVideoOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("停止观看").apply {
                index = 2
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object ResumeAudioOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("收听音频").apply {
                index = 3
            }
        }
    }

    private object StopAudioOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("停止收听").apply {
                index = 3
                color = Color.parseColor("#DC143C")
            }
        }
    }

    private object StartRecordOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("开始录像").apply {
                index = 9
            }
        }
    }

    private object StopRecordOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("结束录像").apply {
                index = 9
            }
        }
    }

    private object GalleryModeOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("画廊").apply {
                index = 2
            }
        }
    }

    private object PipModeOptItem : () -> OptItem {
        override fun invoke(): OptItem {
            return OptItem("缩略图").apply {
                index = 1
            }
        }
    }
}
