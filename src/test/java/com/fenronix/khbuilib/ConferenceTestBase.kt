package com.fenronix.khbuilib

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.media.ConsumerAppData
import com.fenronix.media.Producer
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.utils.JSONUtils
import com.fenronix.signalling.SignallingServer
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.webrtc.MediaConstraints
import v3.Roomv32
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A conference as the app runs it: the signalling stand-in on localhost, KHBEngine.init/config/startConf opening
 * KHBActivity (whose Appv32 joins through socket.io), and other peers as plain media-layer clients of the stand-in.
 */
abstract class ConferenceTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    private val servers = ArrayList<SignallingServer>()
    private val peers = ArrayList<RemotePeer>()
    protected var controller: ActivityController<KHBActivity>? = null
    protected val activity get() = controller!!.get()
    protected lateinit var url: String

    /** Another participant: Roomv32 over its own socket, wired as Appv32 wires it; what it hears is kept in [heard]. */
    inner class RemotePeer(val peerId: String, roomId: String = ROOM) {
        val room = Roomv32()
        val heard = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        val socket: Socket = IO.socket("$url/?peerId=$peerId&roomId=$roomId", IO.Options().apply { transports = arrayOf("websocket"); forceNew = true })

        init {
            KHBLib.instance.init(app)
            room.on("request") { args ->
                @Suppress("UNCHECKED_CAST") val callback = args[1] as (String) -> Unit
                @Suppress("UNCHECKED_CAST") val errback = args[2] as (Throwable) -> Unit
                socket.emit("request", JSONObject(JSONUtils.getInstance().toJson(args[0])), Ack { answer ->
                    if (answer[0] is JSONObject) errback(Exception((answer[0] as JSONObject).getString("msg"))) else callback(answer[1].toString())
                })
            }
            room.on("notify") { socket.emit("notification", JSONObject(JSONUtils.getInstance().toJson(it[0]))) }
            socket.on("notification") { heard.add("notification" to it[0] as JSONObject); if (room.joined()) room.receiveNotification(it[0] as JSONObject).subscribe({}, {}) }
            socket.on("request") { if (room.joined()) room.receiveRequest(it[0] as JSONObject).subscribe({}, {}) }
            for (event in listOf("pub-msg", "del-msg", "peer-data-changed", "producer-data-changed", "server-history", "cl-closed")) {
                socket.on(event) { heard.add(event to it[0] as JSONObject) }
            }
            socket.connect()
            peers.add(this)
            await("$peerId connects") { socket.connected() }
        }

        fun join(name: String, owner: Boolean = false): RemotePeer {
            room.join(peerId, hashMapOf("displayName" to name, "isOwner" to owner)).blockingFirst()
            return this
        }

        /** Sends a microphone (and a camera) as Appv32 does; returns the audio producer. */
        fun produce(): Producer {
            val factory = CLVideoModule.getInstance(app).mFactory!!
            val audio = room.produce(factory.createAudioTrack("a-$peerId", factory.createAudioSource(MediaConstraints())),
                appData = ConsumerAppData("android-audio-$peerId", "android-audio", false, false, false, "mic")).blockingFirst() as Producer
            room.produce(factory.createVideoTrack("v-$peerId", factory.createVideoSource(false)),
                appData = ConsumerAppData("android-video-$peerId", "android-video", false, false, false, "webcam")).blockingFirst()
            return audio
        }

        fun emit(event: String, json: String) = socket.emit(event, JSONObject(json))

        fun heard(event: String, check: (JSONObject) -> Boolean = { true }) = heard.any { it.first == event && check(it.second) }
    }

    protected fun startServer(vararg rooms: String): String {
        url = SignallingServer(*rooms).also { servers.add(it) }.start(0)
        return url
    }

    protected fun stopServers() = servers.forEach { it.stop() }

    /** The app's way in: KHBEngine.init, config, startConf; the started Intent opens KHBActivity. */
    protected fun startConference(peerId: String = "me", owner: Boolean = true, server: String = url, room: String = ROOM,
                                  cam: Boolean = true, mic: Boolean = true, mode: String = ConfExtraData.CONF_MODE_FREE,
                                  docServer: String = "", invite: String = ""): KHBActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val engine = KHBEngine.getInstance()
        engine.init(app)
        engine.config = KHBConfConfig(server = server, userId = "u-$peerId", nickname = "Me", peerId = peerId, roomID = room,
            isOpenCam = cam, isOpenMic = mic, docServer = docServer, meetname = "Weekly", yaoqinglianjie = invite,
            extras = ConfExtraData(isCreateUser = if (owner) 1 else 0, confMode = mode))
        engine.startConf(app)
        controller = Robolectric.buildActivity(KHBActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return activity
    }

    /** Joined: the loading state is gone. */
    protected fun awaitJoined() = await("joined") { activity.findViewById<View>(R.id.rlFullStateShow).visibility == View.GONE }

    protected fun menu(tag: String): TabItem {
        toolbars()
        return activity.window.decorView.findViewWithTag<TabItem>(tag)
    }

    /** KHBActivity hides its menu and bottom bar after a while; a person taps the screen to show them again. */
    protected fun toolbars() {
        if (activity.findViewById<View>(R.id.bottomView).visibility == View.VISIBLE) return
        tap(activity.findViewById(R.id.rootConstraintLayout))
        await("toolbars shown") { activity.findViewById<View>(R.id.bottomView).height > 0 }
    }

    /** The dialog just opened, once it is drawn (laid out on the looper's next turn) as a person sees it. */
    protected fun <T : Dialog> latestDialog(): T {
        await("dialog shown") { ShadowDialog.getLatestDialog().window!!.decorView.height > 0 }
        @Suppress("UNCHECKED_CAST") return ShadowDialog.getLatestDialog() as T
    }

    /** Runs the main looper (socket.io callbacks post there; its clock 20 ms a turn, for animations) until done, at most 10 s. */
    protected fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("not seen: $what")
            Thread.sleep(10)
        }
    }

    @After
    fun closeConference() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        peers.forEach { it.socket.close() }
        servers.forEach { it.stop() }
    }

    companion object {
        const val ROOM = "8001"

        /** Taps the view as a person would; fails if no person could: it is not shown, has no size, or says nothing. */
        fun tap(view: View) {
            if (!view.isShown || view.width == 0 || view.height == 0 || view is TextView && view.text.isEmpty() && view.hint.isNullOrEmpty() ||
                view is ImageView && view.drawable == null && view.background == null) {
                throw AssertionError("a person can't see or tap $view (${view.width}x${view.height})")
            }
            view.performClick()
        }
    }
}
