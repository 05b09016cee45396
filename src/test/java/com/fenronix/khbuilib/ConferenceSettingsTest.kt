package com.fenronix.khbuilib

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.DialogMultilingualSetting
import com.fenronix.khbuilib.ui.DialogSetDefinition
import com.fenronix.khbuilib.ui.DialogShare
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.khbuilib.ui.dialog.ColumnWheelDialog
import com.fenronix.khbuilib.ui.dialog.NormalDialog
import com.fenronix.khbuilib.ui.view.JavaScriptMethods
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.utils.DisplayUtils
import com.fenronix.media.handlers.webRtc.CLVideoModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.webrtc.audio.JavaAudioDeviceModule

/** Settings of a running conference: video definition, languages and subtitles, safe mode (intercom), the whiteboard. */
@RunWith(RobolectricTestRunner::class)
class ConferenceSettingsTest : ConferenceTestBase() {

    private fun field(o: Any, name: String): Any? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
            c = c.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** The camera's capture format, as the media layer last set it on the capturer. */
    private fun captureFormat(): String {
        val capturer = field(field(field(CLVideoModule.getInstance(app), "getUserMediaImpl")!!, "videoCaptureController")!!, "videoCapturer")!!
        return "${field(capturer, "width")}x${field(capturer, "height")}@${field(capturer, "framerate")}"
    }

    private fun more(id: Int) {
        tap(menu("more"))
        await("more") { activity.mMoreDialog.view != null }
        tap(activity.mMoreDialog.requireView().findViewById<View>(id))
        await("$id") { true }
    }

    @Test
    fun definitionFromTheMeetingSettingsAndTheResolutionDialogChangesTheCamera() {
        startServer()
        startConference()
        awaitJoined()
        await("camera on") { activity.mLVideoProducer != null }
        assertEquals("640x360@20", captureFormat())

        more(R.id.tv_meeting_set)
        val intent = shadowOf(activity).nextStartedActivity
        val settings = Robolectric.buildActivity(MeetingSetActivity::class.java, intent).setup().get()
        settings.findViewById<Switch>(R.id.mEnableHDVideo265).isChecked = true
        tap(settings.findViewById<View>(R.id.tv_finish))
        assertTrue(settings.isFinishing)
        await("720p") { captureFormat() == "1280x720@20" }
        more(R.id.tv_meeting_set)
        val again = Robolectric.buildActivity(MeetingSetActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(again.findViewById<Switch>(R.id.mEnableHDVideo265).isChecked)
        tap(again.findViewById<View>(R.id.mEnableHDVideo))
        tap(again.findViewById<View>(R.id.tv_finish))
        await("540p") { captureFormat() == "960x540@20" }

        // nothing in the library opens the resolution dialog; shown over the conference it acts the same way
        val dialog = DialogSetDefinition()
        dialog.show(activity.supportFragmentManager, "DialogSetDefinition")
        await("definition dialog") { dialog.view != null }
        tap(dialog.requireView().findViewById<View>(R.id.item_2))
        await("180p") { captureFormat() == "320x180@15" }
    }

    @Test
    fun theHostLocksTheRoomFromMoreAndItsSettingsAndALateComerIsRefused() {
        startServer()
        startConference()
        awaitJoined()
        val bob = RemotePeer("bob").join("Bob")
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        more(R.id.tv_meeting_set)
        val settings = Robolectric.buildActivity(MeetingSetActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        tap(settings.findViewById<View>(R.id.mRoomLockSwitch))
        tap(settings.findViewById<View>(R.id.tv_finish))
        await("bob hears the lock") { bob.heard("pub-msg") { it.getString("name") == "lock-room" } }
        val refused = runCatching { RemotePeer("dave").join("Dave") }.exceptionOrNull()
        assertTrue("$refused", generateSequence(refused) { it.cause }.any { it.message == "the room is locked" })
    }

    @Test
    fun multilingualSettingsStartRecognitionAndShowSubtitlesThenStop() {
        KHBEngine.getInstance().confFunction = ConfFunction(hashMapOf(ConfFunction.KEY_MULTILINGUAL to true))
        startServer()
        startConference()
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        more(R.id.meeting_more_language_and_shorthand)
        tap((ShadowDialog.getLatestDialog() as NormalDialog).buttons[1])
        val fm = activity.supportFragmentManager
        await("settings") { fm.findFragmentByTag("DialogMultilingualSetting")?.view != null }
        val root = (fm.findFragmentByTag("DialogMultilingualSetting") as DialogMultilingualSetting).requireView()
        assertEquals(activity.getString(R.string.bottom_display), root.findViewById<TextView>(R.id.mMSSubtitleShowWay).text.toString())
        tap(root.findViewById<View>(R.id.mMSSelectSubtitleShowWay))
        val wheel = latestDialog<ColumnWheelDialog<*, *>>()
        wheel.wheel0.selectedIndex = 0
        tap(wheel.tvOk)
        assertEquals(activity.getString(R.string.top_display), root.findViewById<TextView>(R.id.mMSSubtitleShowWay).text.toString())
        root.findViewById<Switch>(R.id.mMSSelfTextSwitch).isChecked = true
        tap(root.findViewById<View>(R.id.mMSStart))

        await("recognizer running") { SpeechManager.getInstance().isRunning }
        assertEquals("zh-CN", SpeechManager.getInstance().speechRecognitionLanguage)
        val subtitles = activity.findViewById<View>(R.id.mSubtitleLayout).parent as View
        assertEquals(View.VISIBLE, subtitles.visibility)
        assertEquals(View.VISIBLE, subtitles.findViewById<View>(R.id.mSubtitleSrcViewLayout).visibility)
        val position = subtitles.findViewById<View>(R.id.mSubtitleLayout).layoutParams as RelativeLayout.LayoutParams
        assertNotEquals(0, position.rules[RelativeLayout.ALIGN_PARENT_TOP])

        // the microphone's samples reach the recognizer's input stream
        val samples = field(CLVideoModule.getInstance(app), "samplesReadyCallback") as JavaAudioDeviceModule.SamplesReadyCallback
        samples.onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples(2, 1, 48000, byteArrayOf(1, 2, 3)))
        val read = ByteArray(3)
        assertEquals(3, activity.mSoundDataStream.read(read))
        assertEquals(listOf<Byte>(1, 2, 3), read.toList())
        // the stand-in recognizes nothing: text is handed in where the recognizer hands it
        activity.mOnCompletedListener.onRecognizing("大家好")
        assertEquals("大家好", subtitles.findViewById<TextView>(R.id.mSubtitleSrcView).text.toString())

        more(R.id.meeting_more_language_and_shorthand)
        await("settings again") { fm.findFragmentByTag("DialogMultilingualSetting")?.isResumed == true }
        val start = fm.findFragmentByTag("DialogMultilingualSetting")!!.requireView().findViewById<TextView>(R.id.mMSStart)
        assertEquals(activity.getString(R.string.multilingual_setting_end), start.text.toString())
        tap(start)
        await("recognizer stopped") { !SpeechManager.getInstance().isRunning }
        assertEquals(View.GONE, subtitles.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mySpeechWithMyOwnTextHiddenDoesNotHangTheSubtitles() {
        KHBEngine.getInstance().confFunction = ConfFunction(hashMapOf(ConfFunction.KEY_MULTILINGUAL to true))
        startServer()
        startConference()
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        more(R.id.meeting_more_language_and_shorthand)
        tap((ShadowDialog.getLatestDialog() as NormalDialog).buttons[1])
        await("settings") { activity.supportFragmentManager.findFragmentByTag("DialogMultilingualSetting")?.view != null }
        tap(activity.supportFragmentManager.findFragmentByTag("DialogMultilingualSetting")!!.requireView().findViewById<View>(R.id.mMSStart))
        await("recognizer running") { SpeechManager.getInstance().isRunning }
        val subtitles = activity.findViewById<View>(R.id.mSubtitleLayout).parent as View
        assertEquals(View.GONE, subtitles.findViewById<View>(R.id.mSubtitleSrcViewLayout).visibility)
        activity.mOnCompletedListener.onRecognizing("大家好")
        assertEquals("大家好", subtitles.findViewById<TextView>(R.id.mSubtitleSrcView).text.toString())
    }

    @Test
    fun safeModeTalksWhileHeldShowsTheSpeakerAndLeaves() {
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        startConference(mode = ConfExtraData.CONF_MODE_INTERCOM)
        await("safe mode") { activity.mDialogSafeMode.view != null }
        val safe = activity.mDialogSafeMode.requireView()
        assertEquals(DisplayUtils.wrapRoomID(ROOM), safe.findViewById<TextView>(R.id.tvSafeModeTitle).text.toString())

        val press = safe.findViewById<View>(R.id.flPressSpeakGroup)
        press.performLongClick()
        activity.mDialogSafeMode.viewAnimator!!.removeAllListeners() // the held button's pulse restarts itself; under Robolectric's clock that never ends
        await("bob hears me") { bob.room.get_consumers().values.any { it.kind == "audio" && it.peerId == "me" && !it.paused() } }
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        await("bob hears me stop") { bob.room.get_consumers().values.first { it.kind == "audio" }.paused() }

        val bobMic = bob.produce()
        await("bob's microphone") { activity.mJoinUsers["bob"]?.getDefaultAudioContent() != null }
        bobMic.pause()
        await("bob silent") { activity.mJoinUsers["bob"]!!.getDefaultAudioContent()!!.paused() }
        bobMic.resume()
        await("bob shown speaking") { safe.findViewById<TextView>(R.id.tv_current_speaker).text.toString() == "Bob" }

        tap(safe.findViewById<View>(R.id.mTIMoreClose))
        val exit = latestDialog<NormalDialog>()
        tap(exit.buttons.first { it.text == activity.getString(R.string.leave_meeting) })
        await("left") { activity.isFinishing }
    }

    @Test
    fun theWhiteboardOpensItsPageCarriesStrokesAndCloses() {
        KHBEngine.getInstance().confFunction = ConfFunction(hashMapOf(ConfFunction.KEY_WHITEBOARD_SHARE to true))
        startServer()
        val bob = RemotePeer("bob").join("Bob")
        startConference()
        awaitJoined()
        await("I am host") { ConfRoom.getInstance().seltIsHost() }
        tap(menu("share"))
        await("share choices") { activity.supportFragmentManager.fragments.any { it is DialogShare && it.view != null } }
        tap(activity.supportFragmentManager.fragments.first { it is DialogShare }.requireView().findViewWithTag<View>("whiteboard"))

        fun board() = findBoards().firstOrNull { it.isShown }
        await("whiteboard shown") { board() != null }
        val web = board()!!
        assertEquals("file:///android_asset/drawh5.html", shadowOf(web).lastLoadedUrl)
        app.assets.open("drawh5.html").close()
        await("bob sees the share") { bob.heard("peer-data-changed") { it.toString().contains("whiteboard") } }

        val page = shadowOf(web).getJavascriptInterface("Share") as JavaScriptMethods
        shadowOf(web).webViewClient.onPageFinished(web, "file:///android_asset/drawh5.html")
        assertEquals("javaScript:setDrawTool(true)", shadowOf(web).lastLoadedUrl)
        page.send("""{"p":[0.1,0.2,0.3,0.4]}""")
        await("bob gets my stroke") { bob.heard("pub-msg") { it.getString("name") == "draw" && it.getJSONObject("body").has("p") } }
        bob.emit("pub-msg", """{"id":2,"save":0,"to":"_all_","name":"draw","body":{"p":[0.5,0.6]}}""")
        page.onload()
        await("bob's stroke drawn") { shadowOf(web).lastEvaluatedJavascript == """onMessage("{\"p\":[0.5,0.6]}")""" }
        bob.emit("pub-msg", """{"id":3,"save":0,"to":"_all_","name":"draw","body":{"p":[0.7,0.8],"n":"it's"}}""")
        await("a stroke with a quote reaches the page whole") {
            shadowOf(web).lastEvaluatedJavascript == """onMessage("{\"p\":[0.7,0.8],\"n\":\"it's\"}")"""
        }

        tap(menu("share"))
        await("closed") { !web.isShown && ConfRoom.getInstance().currentSharePeerId == null }
        await("bob hears the share closed") { bob.heard("peer-data-changed") { it.getJSONObject("data").optString("share") == "none" } }
    }

    private fun findBoards(): List<WebView> {
        val all = ArrayList<WebView>()
        fun walk(v: View) {
            if (v is WhiteboardWebView) all.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return all
    }
}
