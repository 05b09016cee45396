package com.fenronix.khbuilib

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Chat, the participant list and the host's controls, between KHBActivity and other peers of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConferenceChatHostTest : ConferenceTestBase() {

    private fun chat(peer: RemotePeer, text: String, id: String = "chat:${text.hashCode()}") = peer.emit("pub-msg",
        """{"id":"$id","save":0,"to":"_all_","name":"chat","body":{"type":"message","text":"$text","name":"${peer.peerId}","sender":"${peer.peerId}"}}""")

    private fun badge() = activity.findViewById<TextView>(R.id.mTvChatUnread)

    private fun clickText(root: View, text: String) {
        val views = ArrayList<View>()
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.first().requestRectangleOnScreen(Rect(0, 0, views.first().width, views.first().height), true) // scrolled to, as a person does
        tap(views.first())
        await("click on $text") { true }
    }

    private fun userList(): View {
        if (!activity.mUserListDialog.isAdded) tap(menu("user"))
        await("user list") { activity.mUserListDialog.view != null }
        return activity.mUserListDialog.requireView()
    }

    /** A row of the participant list tapped, and an item of the host's options for that peer. */
    private fun opt(peerId: String, item: String?) {
        val list = userList().findViewById<RecyclerView>(R.id.khbUserList)
        val position = activity.mUserListDialog.mUserDatas.indexOfFirst { it.getID() == peerId }
        await("the list's rows") { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.linearLayout))
        await("options") { activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogUserListOpt")?.view?.height != 0 }
        val opts = activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogUserListOpt") as DialogFragment?
        if (item == null) {
            assertTrue("no options for a non-host", opts == null || !opts.isAdded)
            return
        }
        clickText(opts!!.dialog!!.window!!.decorView, item)
    }

    @Test
    fun chatHistoryOnJoinReceiveSendDeleteAndTheUnreadBadge() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        chat(bob, "before", "chat:1")
        startConference()
        awaitJoined()
        await("history on join") { ChatData.get().chatMsgList.any { it.data.text == "before" && it.from == "bob" } }
        chat(bob, "hello")
        await("received") { ChatData.get().chatMsgList.any { it.data.text == "hello" } }
        assertEquals(View.VISIBLE, badge().visibility)
        assertEquals("2", badge().text.toString())

        toolbars()
        tap(activity.findViewById<View>(R.id.layoutUserListBottomChat))
        await("chat open") { activity.mChatDialog.view != null }
        assertEquals(View.GONE, badge().visibility)
        val chat = activity.mChatDialog.requireView()
        chat.findViewById<EditText>(R.id.khbChatInput).setText("hi bob")
        tap(chat.findViewById<View>(R.id.khbChatSend))
        await("bob gets it") { bob.heard("pub-msg") { it.getString("name") == "chat" && it.getJSONObject("body").getString("text") == "hi bob" && it.getString("from") == "me" } }
        val list = chat.findViewById<RecyclerView>(R.id.khbChatList)
        val mine = ChatData.get().chatMsgList.indexOfFirst { it.data.text == "hi bob" }
        await("my row") { list.findViewHolderForAdapterPosition(mine) != null }
        val row = list.findViewHolderForAdapterPosition(mine)!!.itemView
        assertTrue(row.findViewById<View>(R.id.right_msg).isShown)
        assertFalse("no failure mark", row.findViewById<View>(R.id.img_err_right).isShown)

        activity.app!!.delMsg("chat:1", "_all_") { }
        await("bob hears the delete") { bob.heard("del-msg") { it.getString("id") == "chat:1" } }
        val carol = RemotePeer("carol").join("Carol")
        await("carol's history") { carol.heard("server-history") }
        val history = carol.heard.last { it.first == "server-history" }.second.getJSONArray("msgs").toString()
        assertTrue(history.contains("hi bob"))
        assertFalse("deleted", history.contains("before"))
    }

    @Test
    fun afterTheListIsClosedAChatTheHostsMuteAllAndTheEndStillReachMe() {
        startServer()
        val bob = RemotePeer("bob").join("Bob", owner = true)
        startConference(owner = false)
        awaitJoined()
        await("bob is host") { activity.mJoinUsers["bob"]?.isHost() == true }
        userList()
        activity.mUserListDialog.dialog!!.onBackPressed()
        await("list closed") { !activity.mUserListDialog.isAdded }

        chat(bob, "after")
        await("the badge") { badge().visibility == View.VISIBLE && badge().text.toString() == "1" }
        bob.emit("pub-msg", """{"id":"all_mute","save":1,"to":"_all_","name":"all_mute","body":{"relieve":false}}""")
        await("muted by the host") { ConfRoom.getInstance().allMute && activity.mLAudioProducer?.paused() == true }
        assertEquals("聊天 (1)", userList().findViewById<TextView>(R.id.khbUserListChat).text.toString())
        bob.emit("pub-msg", """{"id":"end-conf","save":0,"to":"_all_","name":"end-conf","body":{}}""")
        await("ended by the host") { activity.isFinishing }
    }

    @Test
    fun theHostMutesSetsHostsRemovesAndControlsDevices() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        bob.produce()
        val carol = RemotePeer("carol").join("Carol")
        startConference()
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        await("three in the list") { userList(); activity.mUserListDialog.notifyList(); activity.mUserListDialog.mUserDatas.size == 3 }
        await("bob's media") { activity.mJoinUsers["bob"]?.getDefaultAudioContent() != null }

        opt("bob", "关闭麦克风")
        await("bob told to close his mic") { bob.heard("pub-msg") { it.getString("name") == "deviceControl" && it.getJSONObject("body").getString("type") == "audio" && !it.getJSONObject("body").getBoolean("open") } }

        tap(userList().findViewById<View>(R.id.khbUserListAllMute))
        await("all mute dialog") { activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogAllMute")?.view != null }
        tap(activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogAllMute")!!.requireView().findViewById<View>(R.id.tv_all_mute))
        await("all muted") { bob.heard("pub-msg") { it.getString("name") == "all_mute" } }
        assertTrue(ConfRoom.getInstance().allMute)
        tap(userList().findViewById<View>(R.id.khbUserListRelieve))
        await("relieved") { bob.heard("del-msg") { it.getString("id") == "all_mute" } }

        opt("bob", "设为联席主持人")
        await("bob co-host") { activity.mJoinUsers["bob"]!!.isJointHost() }
        opt("bob", "取消联席主持人")
        await("bob no longer co-host") { !activity.mJoinUsers["bob"]!!.isJointHost() }

        opt("carol", "移除")
        await("carol removed") { carol.heard("cl-closed") { it.getInt("code") == 7 } && !activity.mJoinUsers.containsKey("carol") }

        tap(menu("video_mode"))
        await("gallery") { activity.mVideoModeManager.currentMode == VideoModeManager.MODE_GALLERY }

        opt("bob", "设为主持人")
        await("bob is host, I am not") { activity.mJoinUsers["bob"]!!.isHost() && !ConfRoom.getInstance().seltIsHost() }
        opt("bob", null)
    }

    @Test
    fun aNonHostIsRefusedAndFollowsTheHostsDeviceControl() {
        startServer()
        val bob = RemotePeer("bob").join("Bob", owner = true)
        startConference(owner = false)
        awaitJoined()
        await("bob is host") { activity.mJoinUsers["bob"]?.isHost() == true }
        assertFalse(ConfRoom.getInstance().seltIsHost())
        assertEquals(View.GONE, userList().findViewById<View>(R.id.khbUserListAllMute).visibility)
        opt("bob", null)

        tap(userList().findViewById<View>(R.id.khbUserListHost))
        await("refused") { ShadowToast.getTextOfLatestToast() == "申请主持人密码错误" }
        assertFalse(ConfRoom.getInstance().seltIsHost())

        await("my mic on") { activity.mLAudioProducer?.paused() == false }
        bob.emit("pub-msg", """{"id":1,"save":0,"to":"me","name":"deviceControl","body":{"type":"audio","deviceId":"android-audio-me","open":false}}""")
        await("the host closed my mic") { !activity.isOpenMic && activity.mLAudioProducer!!.paused() }
        assertNull(bob.heard.firstOrNull { it.first == "cl-closed" })
    }
}
