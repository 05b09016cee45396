package com.fenronix.khbuilib

import android.view.View
import android.widget.TextView
import com.ralnoren.webapi.WebApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting's info and share dialogs, and recording through the document server (the web API stand-in). */
@RunWith(RobolectricTestRunner::class)
class ConferenceDialogsTest : ConferenceTestBase() {

    @Test
    fun meetingInfoShareAndRecording() {
        val docs = WebApiServer()
        val docServer = docs.start(0).removeSuffix("/")
        try {
            startServer()
            startConference(docServer = docServer)
            awaitJoined()

            tap(activity.window.decorView.findViewWithTag<View>("roomname"))
            await("meeting info") { activity.mdialogMeetInfo.view != null }
            val info = activity.mdialogMeetInfo.requireView()
            assertEquals(ROOM, info.findViewById<TextView>(R.id.tv_roomid).text.toString())
            assertEquals("Weekly", info.findViewById<TextView>(R.id.tv_meetName).text.toString())
            assertEquals("Me", info.findViewById<TextView>(R.id.tv_ower).text.toString())
            activity.mdialogMeetInfo.dismiss()

            tap(menu("share"))
            await("share choices") { activity.supportFragmentManager.fragments.any { it is com.fenronix.khbuilib.ui.DialogShare && it.isAdded } }

            activity.client("me", ROOM)
            await("recording") { docs.recordings[ROOM] == "me" }
            activity.clientStop("me", ROOM)
            await("recording stopped") { docs.recordings.isEmpty() }
        } finally {
            docs.stop()
        }
    }
}
