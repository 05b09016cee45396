package com.fenronix.khbuilib

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import androidx.viewpager.widget.ViewPager
import com.fenronix.khbuilib.ui.ImageViewPager
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.khbuilib.ui.Session
import com.fenronix.khbuilib.ui.VideoFocusActivity
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.fenronix.khbuilib.ui.view.TabItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** The library's screens, opened as KHBEngine starts them (no signalling server: socket.io reaches a closed localhost port). */
@RunWith(RobolectricTestRunner::class)
class KHBScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun freePort() = ServerSocket(0).use { it.localPort }

    /** KHBEngine.startConf hands the Intent it starts to the system; the test opens that activity. */
    private fun startedIntent(start: () -> Unit): Intent {
        start()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun startConfOpensTheConferenceScreenWithItsRoomAndMenu() {
        val engine = KHBEngine.getInstance()
        engine.init(app)
        engine.config = KHBConfConfig(server = "http://127.0.0.1:${freePort()}", userId = "u1", nickname = "Alice",
            peerId = "p1", roomID = "8001", meetname = "Weekly")
        val intent = startedIntent { engine.startConf(app) }
        assertEquals(KHBActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(KHBActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertEquals("8001", root.findViewWithTag<TextView>("roomname").text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlFullStateShow).visibility)
        assertEquals(activity.getString(R.string.loading), activity.findViewById<TextView>(R.id.tvFullStateShow).text.toString())
        assertNotNull(root.findViewWithTag<TabItem>("mic"))
    }

    @Test
    fun startMeetConfOpensTheMeetingSettings() {
        val engine = KHBEngine.getInstance()
        engine.init(app)
        val intent = startedIntent { engine.startMeetConf(app) }
        assertEquals(MeetingSetActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MeetingSetActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<View>(R.id.tv_finish).isShown)
    }

    @Test
    fun chatImagesOpenAsOnePagePerImage() {
        // ChatListAdapter opens a picture message with its urls, comma separated
        val intent = Intent(app, ImageViewPager::class.java).putExtra("imgs", "file:///a.png,file:///b.png")
        val activity = Robolectric.buildActivity(ImageViewPager::class.java, intent).setup().get()
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewpager).adapter?.count)
    }

    @Test
    fun aTappedVideoOpensFullScreenAndBackCloses() {
        // LandscapeGalleryViewNew hands the tapped item over Session, then starts the screen
        val video = Producer(id = "v1")
        Session.get().videoDisplayItem = VideoDisplayItem(null, video)
        val activity = Robolectric.buildActivity(VideoFocusActivity::class.java, Intent(app, VideoFocusActivity::class.java)).setup().get()
        assertSame(video, activity.findViewById<CLVideoView11>(R.id.focusVideoView).getContent())
        assertNull(Session.get().videoDisplayItem)
        ConferenceTestBase.tap(activity.findViewById<TextView>(R.id.mBack))
        assertTrue(activity.isFinishing)
    }
}
