package com.fenronix.khbuilib

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.fenronix.khbuilib.brodcast.NotificationBroadcastReceiver
import com.fenronix.khbuilib.service.KHBService
import com.fenronix.khbuilib.ui.KHBActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** Losing and finding the signalling server, a wrong room, and the conference brought back from its notification. */
@RunWith(RobolectricTestRunner::class)
class ConferenceConnectionTest : ConferenceTestBase() {

    private fun stateText() = activity.findViewById<TextView>(R.id.tvFullStateShow).text.toString()

    @Test
    fun aLostConnectionIsShownAndTheNotificationBringsTheConferenceBack() {
        startServer()
        startConference()
        awaitJoined()
        // joined: the conference runs on in KHBService, whose notification opens KHBActivity again
        val started = shadowOf(app).nextStartedService
        assertEquals(KHBService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(KHBService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(KHBActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        // tapping it: the receiver takes the notification away
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1, notification)
        NotificationBroadcastReceiver().onReceive(app, Intent("notification_clicked").putExtra("type", 1))
        assertEquals(0, shadowOf(manager).size())

        // the server goes away: the screen says so and tries again
        stopServers()
        await("disconnection shown") { stateText() == "断开连接..." || stateText() == "重新连接中..." }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aWrongRoomEndsTheConference() {
        startServer("1001")
        startConference(room = "999")
        await("refused and closed") { activity.isFinishing }
        assertEquals("Error: ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnreachableServerKeepsTryingOnTheLoadingScreen() {
        val port = ServerSocket(0).use { it.localPort }
        startConference(server = "http://127.0.0.1:$port")
        await("connecting") { stateText() == activity.getString(R.string.loading) || stateText() == "重新连接中..." }
        assertTrue(!activity.isFinishing)
    }
}
