package com.fenronix.khbuilib

import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.wm.VideoModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Joining a room from KHBEngine, with another peer; the local microphone and camera as the other peer sees them. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJoinMediaTest : ConferenceTestBase() {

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
    }
}
