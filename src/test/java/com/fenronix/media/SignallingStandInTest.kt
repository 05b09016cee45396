package com.fenronix.media

import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.utils.JSONUtils
import com.fenronix.signalling.SignallingServer
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.MediaConstraints
import v3.Roomv32
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Media-layer clients (Roomv32 over a real socket.io-client Socket, wired as Appv32 wires them) in one room of the
 * signalling stand-in: peers, consuming each other's producers, pause, chat with its history, host changes, leaving.
 */
@RunWith(RobolectricTestRunner::class)
class SignallingStandInTest {

    private val servers = ArrayList<SignallingServer>()
    private val clients = ArrayList<Client>()
    private val chats = CopyOnWriteArrayList<ChatEventData>()

    /** One conference client: the few lines of Appv32's socket wiring, the room's requests answered through acks. */
    inner class Client(url: String, val peerId: String, roomId: String) {
        val room = Roomv32()
        val pushed = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        val socket: Socket = IO.socket("$url/?peerId=$peerId&roomId=$roomId", IO.Options().apply { transports = arrayOf("websocket"); forceNew = true })

        init {
            room.on("request") { args ->
                @Suppress("UNCHECKED_CAST") val callback = args[1] as (String) -> Unit
                @Suppress("UNCHECKED_CAST") val errback = args[2] as (Throwable) -> Unit
                socket.emit("request", JSONObject(JSONUtils.getInstance().toJson(args[0])), Ack { answer ->
                    val error = answer[0]
                    if (error is JSONObject) errback(Exception(error.getString("msg"))) else callback(answer[1].toString())
                })
            }
            room.on("notify") { socket.emit("notification", JSONObject(JSONUtils.getInstance().toJson(it[0]))) }
            socket.on("notification") { if (room.joined()) room.receiveNotification(it[0] as JSONObject).subscribe({}, {}) }
            socket.on("request") { if (room.joined()) room.receiveRequest(it[0] as JSONObject).subscribe({}, {}) }
            for (event in listOf("pub-msg", "peer-data-changed", "server-history", "cl-closed")) {
                socket.on(event) {
                    if (!room.joined()) return@on
                    pushed.add(event to it[0] as JSONObject)
                    MsgReceiveTransferStation.getInstance().pushMsg(it[0].toString(), event)
                }
            }
            val connected = CountDownLatch(1)
            socket.once(Socket.EVENT_CONNECT) { connected.countDown() }
            socket.connect()
            assertTrue("connects", connected.await(10, TimeUnit.SECONDS))
            clients.add(this)
        }

        fun join(appData: Map<String, Any?>) = room.join(peerId, HashMap(appData))

        fun emit(event: String, json: String) = socket.emit(event, JSONObject(json))

        fun pushed(event: String, check: (JSONObject) -> Boolean) = pushed.any { it.first == event && check(it.second) }
    }

    @Before
    fun setUp() {
        KHBLib.instance.init(RuntimeEnvironment.getApplication())
        RxBus.rxBus.ofType(ChatEventData::class.java).subscribe { chats.add(it) }
    }

    @After
    fun tearDown() {
        clients.forEach { it.socket.close() }
        servers.forEach { it.stop() }
    }

    private fun server(vararg rooms: String) = SignallingServer(*rooms).also { servers.add(it) }.start(0)

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not seen: $what")
            Thread.sleep(10)
        }
    }

    private fun factory() = CLVideoModule.getInstance(RuntimeEnvironment.getApplication()).mFactory!!

    @Test
    fun twoClientsSeeEachOtherConsumeChatAndChangeHosts() {
        val url = server()
        val alice = Client(url, "alice", "1001")
        alice.join(mapOf("displayName" to "Alice", "isOwner" to true)).blockingFirst()
        val audio = alice.room.produce(factory().createAudioTrack("mic", factory().createAudioSource(MediaConstraints())),
            appData = ConsumerAppData("android-audio-alice", "android-audio", false, false, false, "mic")).blockingFirst() as Producer
        val video = alice.room.produce(factory().createVideoTrack("cam", factory().createVideoSource(false))).blockingFirst() as Producer

        val bob = Client(url, "bob", "1001")
        @Suppress("UNCHECKED_CAST") val peers = bob.join(mapOf("displayName" to "Bob")).blockingFirst() as List<Peer>
        assertEquals(listOf("alice"), peers.map { it.id })
        assertEquals("Alice", peers[0].appData!!.displayName)
        assertTrue("the owner is host", peers[0].isHost())
        await("alice sees bob") { alice.room.getPeerByName("bob") != null }

        // bob consumes alice's producers, with the device's payload types
        await("bob consumes audio and video") { bob.room.get_consumers().size == 2 }
        val consumers = bob.room.get_consumers().values
        assertEquals(setOf(audio.id to "audio", video.id to "video"), consumers.map { it.producerId to it.kind }.toSet())
        val bobAudio = consumers.first { it.kind == "audio" }
        assertEquals("alice", bobAudio.peerId)
        audio.pause(null)
        await("bob's consumer paused") { bobAudio.paused() }
        audio.resume(null)
        await("bob's consumer resumed") { !bobAudio.paused() }

        // chat: alice to everyone reaches bob, not alice
        alice.emit("pub-msg", """{"id":"chat:1","save":0,"to":"_all_","name":"chat","body":{"type":"message","text":"hello","name":"Alice","sender":"alice"}}""")
        await("bob gets the chat") { chats.any { it.data.text == "hello" && it.from == "alice" } }

        // host: bob may not make himself host; alice, the host, makes him host and stops being one
        bob.emit("set-peer-data", """{"to":"_all_and_sender_","target":"bob","data":{"host":"user"},"extra":{"password":"x"}}""")
        await("bob refused") { bob.pushed("cl-closed") { it.getString("action") == "applyHost" && it.getInt("code") == 1 } }
        alice.emit("set-peer-data", """{"to":"_all_and_sender_","target":"bob","data":{"host":"user"}}""")
        await("bob is host") { bob.pushed("peer-data-changed") { it.getString("target") == "bob" && it.getJSONObject("data").getString("host") == "user" } }
        assertTrue(alice.pushed("peer-data-changed") { it.getString("target") == "alice" && it.getJSONObject("data").getString("host") == "none" })

        // a later peer gets the chat in its server history, and sees the host as changed
        chats.clear()
        val carol = Client(url, "carol", "1001")
        @Suppress("UNCHECKED_CAST") val carolPeers = carol.join(mapOf("displayName" to "Carol")).blockingFirst() as List<Peer>
        await("history on join") { chats.any { it.data.text == "hello" && it.from == "alice" } }
        assertTrue(carolPeers.first { it.id == "bob" }.isHost())
        await("carol consumes alice") { carol.room.get_consumers().size == 2 }

        // alice leaves: her consumers close and she is gone for the others
        alice.room.leave()
        await("bob's consumers closed") { bob.room.get_consumers().isEmpty() && bobAudio.closed }
        await("alice gone") { bob.room.getPeerByName("alice") == null && carol.room.getPeerByName("alice") == null }
    }

    @Test
    fun aWrongRoomEndsTheJoinWithTheServersMessage() {
        val client = Client(server("1001"), "dave", "999")
        val error = client.join(mapOf("displayName" to "Dave")).test().awaitDone(10, TimeUnit.SECONDS).errors().single()
        assertEquals("room not found", error.message)
    }
}
