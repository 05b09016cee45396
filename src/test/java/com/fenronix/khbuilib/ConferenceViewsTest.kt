package com.fenronix.khbuilib

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.VideoFocusActivity
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.media.handlers.webRtc.CLVideoView11
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The conference's video views: focusing a video, the video focus screen, gallery and picture-in-picture, broadcast and invite. */
@RunWith(RobolectricTestRunner::class)
class ConferenceViewsTest : ConferenceTestBase() {

    private fun pager() = activity.findViewById<ViewPager>(R.id.vsvViewPager)
    private fun bigVideo() = activity.findViewById<CLVideoView11>(R.id.focusVideoView)
    private fun gallery() = activity.findViewById<RecyclerView>(R.id.mRVVideoList)

    /** Frames drawn until done: a device draws the pager each frame, which moves its smooth scroll on to its end. */
    private fun frames(what: String, done: () -> Boolean) = await(what) { pager().computeScroll(); done() }

    private fun inGallery() = activity.mVideoModeManager.currentMode == VideoModeManager.MODE_GALLERY &&
        gallery().visibility == View.VISIBLE && bigVideo().visibility == View.INVISIBLE && pager().scrollX == pager().width

    private fun inPip() = activity.mVideoModeManager.currentMode == VideoModeManager.MODE_PIP &&
        gallery().visibility == View.INVISIBLE && bigVideo().visibility == View.VISIBLE && pager().scrollX == 0

    private fun userList(): View {
        if (!activity.mUserListDialog.isAdded) tap(menu("user"))
        await("user list") { activity.mUserListDialog.view != null }
        return activity.mUserListDialog.requireView()
    }

    /** The host taps a participant's row and an item of the options offered for that peer. */
    private fun opt(peerId: String, item: String) {
        val list = userList().findViewById<RecyclerView>(R.id.khbUserList)
        await("$peerId listed") { activity.mUserListDialog.notifyList(); activity.mUserListDialog.mUserDatas.any { it.getID() == peerId } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val position = activity.mUserListDialog.mUserDatas.indexOfFirst { it.getID() == peerId }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.linearLayout))
        await("options") { (activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogUserListOpt") as DialogFragment?)?.dialog != null }
        val opts = activity.mUserListDialog.childFragmentManager.findFragmentByTag("DialogUserListOpt") as DialogFragment
        val views = ArrayList<View>()
        opts.dialog!!.window!!.decorView.findViewsWithText(views, item, View.FIND_VIEWS_WITH_TEXT)
        assertEquals("offered: $item", 1, views.size)
        tap(views[0])
        await("options closed") { !opts.isAdded }
    }

    @Test
    fun theHostFocusesAVideoForAllAndADoubleTapInTheGalleryOpensTheFocusScreen() {
        startServer()
        RemotePeer("bob").join("Bob").produce()
        val carol = RemotePeer("carol").join("Carol")
        carol.produce()
        startConference()
        awaitJoined()
        await("bob's and carol's videos") { listOf("bob", "carol").all { activity.mJoinUsers[it]?.getDefaultVideoContent() != null } }
        val bobVideo = activity.mJoinUsers["bob"]!!.getDefaultVideoContent()!!

        opt("bob", "选定视频")
        await("bob's video focused") { ConfRoom.getInstance().focusVideoInfo?.peerId == "bob" && bigVideo().getContent() === bobVideo }
        await("carol hears the focus") { carol.heard("pub-msg") { it.getString("name") == "focusVideo" && it.getJSONObject("body").getString("peerId") == "bob" } }
        val late = RemotePeer("dave").join("Dave")
        await("a late comer finds the focus") { late.heard("server-history") { it.getJSONArray("msgs").toString().contains("focusVideo") } }
        opt("bob", "取消选定视频")
        await("focus cancelled") { ConfRoom.getInstance().focusVideoInfo == null && carol.heard("del-msg") { it.getString("id") == "focusVideo" } }

        tap(menu("video_mode"))
        frames("gallery") { inGallery() && gallery().childCount == gallery().adapter!!.itemCount }
        gallery().measure(0, 0); gallery().layout(0, 0, 1280, 320)
        val tiles = (0 until gallery().childCount).map { gallery().getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.mItemNickName).text.toString() to it.findViewById<View>(R.id.mCLVideo) }
        val tile = tiles["Bob"]!!
        tap(tiles["Carol"]!!)
        tap(tile)
        assertNull("a tap on carol then one on bob do not open it", shadowOf(app).peekNextStartedActivity())
        tap(tile)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoFocusActivity::class.java.name, intent.component?.className)
        val focus = Robolectric.buildActivity(VideoFocusActivity::class.java, intent).setup().get()
        assertSame(bobVideo, focus.findViewById<CLVideoView11>(R.id.focusVideoView).getContent())
        tap(focus.findViewById<View>(R.id.mBack))
        assertTrue(focus.isFinishing)
    }

    @Test
    fun galleryAndBackToPictureInPictureAndTheHostsLayoutInTheMainMode() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        bob.produce()
        startConference(mode = ConfExtraData.CONF_MODE_MAIN)
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        await("bob's video") { activity.mJoinUsers["bob"]?.getDefaultVideoContent() != null }
        assertEquals(VideoModeManager.MODE_PIP, activity.mVideoModeManager.currentMode)

        tap(menu("video_mode"))
        frames("gallery, sent to all") { inGallery() && bob.heard("pub-msg") { it.getString("name") == "layout" && it.getJSONObject("body").getString("layout") == "gallery" } }
        assertTrue(gallery().adapter!!.itemCount >= 2)
        tap(menu("video_mode"))
        frames("back to picture-in-picture") { inPip() && bob.heard("pub-msg") { it.getJSONObject("body").optString("layout") == "thumbnail" } }

        opt("bob", "设为主持人")
        await("bob is host") { activity.mJoinUsers["bob"]!!.isHost() && !ConfRoom.getInstance().seltIsHost() }
        tap(menu("video_mode"))
        frames("the layout is locked for me") { true }
        assertTrue(inPip())
        bob.emit("pub-msg", """{"id":"layout","save":1,"to":"_all_","name":"layout","body":{"layout":"gallery"}}""")
        frames("the host's gallery") { inGallery() }
        bob.emit("pub-msg", """{"id":"layout","save":1,"to":"_all_","name":"layout","body":{"layout":"thumbnail"}}""")
        frames("the host's picture-in-picture") { inPip() }
    }

    @Test
    fun theHostBroadcastsAVideoAndTheMeetingInfoCopiesTheInvitation() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        bob.produce()
        startConference(mode = ConfExtraData.CONF_MODE_BROADCAST, invite = "https://meeting.example/j/$ROOM")
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        await("bob's video") { activity.mJoinUsers["bob"]?.getDefaultVideoContent() != null }
        val bobVideo = activity.mJoinUsers["bob"]!!.getDefaultVideoContent()!!

        opt("bob", "广播此路视频")
        await("broadcast") { bobVideo.broadcast() && bob.heard("producer-data-changed") { it.getJSONObject("data").getBoolean("broadcast") } }
        opt("bob", "关闭广播此路视频")
        await("broadcast closed") { !bobVideo.broadcast() && bob.heard("producer-data-changed") { !it.getJSONObject("data").getBoolean("broadcast") } }

        tap(activity.window.decorView.findViewWithTag<View>("roomname"))
        await("meeting info") { activity.mdialogMeetInfo.view != null }
        activity.mdialogMeetInfo.requireView().findViewById<View>(R.id.tv_yaoqing).performLongClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://meeting.example/j/$ROOM", clip.primaryClip?.getItemAt(0)?.text.toString())
    }
}
