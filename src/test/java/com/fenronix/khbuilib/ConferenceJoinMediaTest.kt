package com.fenronix.khbuilib

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.dialog.NormalDialog
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import com.fenronix.media.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Joining a room from KHBEngine, with another peer; the local microphone and camera as the other peer sees them. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJoinMediaTest : ConferenceTestBase() {

    private fun exitButton(text: Int): TextView {
        tap(activity.window.decorView.findViewWithTag<View>("end"))
        val dialog = latestDialog<NormalDialog>()
        return dialog.buttons.first { it.text == activity.getString(text) }
    }

    private fun consumerOf(peer: RemotePeer, kind: String): Consumer {
        await("${peer.peerId} consumes my $kind") { peer.room.get_consumers().values.any { it.kind == kind && it.peerId == "me" } }
        return peer.room.get_consumers().values.first { it.kind == kind && it.peerId == "me" }
    }

    @Test
    fun joinSeesTheOtherPeerInTheListAndVideoAreaThenLeaves() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        bob.produce()
        startConference()
        awaitJoined()
        await("bob in the participants") { activity.mJoinUsers.containsKey("bob") }
        assertEquals("me", ConfRoom.getInstance().localUser?.id)
        await("bob's video shown") { VideoModeManager.mIContents.any { it.user()?.getID() == "bob" && it.getIKind() == "video" } }
        await("bob sees me") { bob.room.getPeerByName("me") != null }
        tap(menu("user"))
        await("the list shows both") { activity.mUserListDialog.mUserDatas.map { it.getID() } == listOf("me", "bob") }

        tap(exitButton(R.string.leave_meeting))
        await("left") { activity.isFinishing }
        controller!!.pause().stop().destroy()
        await("bob sees me leave") { bob.room.getPeerByName("me") == null }
    }

    @Test
    fun microphoneCameraAndSpeakerSwitchAndTheOtherPeerSeesThePause() {
        startServer()
        startConference()
        awaitJoined()
        val bob = RemotePeer("bob").join("Bob")
        bob.produce()
        await("bob's video shown") { VideoModeManager.mIContents.any { it.user()?.getID() == "bob" } }
        val audio = consumerOf(bob, "audio")
        val video = consumerOf(bob, "video")
        assertFalse(audio.paused())

        tap(menu("mic"))
        await("bob hears my microphone paused") { audio.paused() }
        assertFalse(activity.isOpenMic)
        tap(menu("mic"))
        await("bob hears it resumed") { !audio.paused() }

        tap(menu("video"))
        assertFalse(activity.isOpenCamera)
        fun notified(method: String) = bob.heard("notification") { it.getString("method") == method && it.getJSONObject("data").getString("consumerId") == video.id }
        await("bob sees my camera paused") { notified("consumerPaused") }
        bob.heard.clear()
        tap(menu("video"))
        assertTrue(activity.isOpenCamera)
        await("bob sees it resumed") { !video.paused() }

        tap(menu("switch_camera"))
        assertTrue("back camera", activity.isBack)
        tap(menu("switch_camera"))
        assertFalse("front camera", activity.isBack)

        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertTrue(audioManager.isSpeakerphoneOn)
        tap(menu("sound"))
        assertFalse("earpiece", audioManager.isSpeakerphoneOn)
        tap(menu("sound"))
        assertTrue("speaker", audioManager.isSpeakerphoneOn)
    }

    @Test
    fun theHostEndsTheMeetingForEveryone() {
        startServer()
        startConference()
        awaitJoined()
        val bob = RemotePeer("bob").join("Bob")
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        tap(exitButton(R.string.end_meeting))
        await("bob hears the end") { bob.heard("pub-msg") { it.getString("name") == "end-conf" } }
        assertTrue(activity.isFinishing)
    }
}
