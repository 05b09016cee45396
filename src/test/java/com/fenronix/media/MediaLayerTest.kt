package com.fenronix.media

import com.dingsoft.sdptransform.SdpTransform
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.webRtc.CLVideoModule
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.Device
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.Ortc
import com.fenronix.media.v3.QueryRoomResponse
import com.fenronix.media.v3.RTCDtlsFingerprint
import com.fenronix.media.v3.RTCDtlsParameters
import com.fenronix.media.v3.RTCIceCandidateDictionary
import com.fenronix.media.v3.RTCIceParameters
import com.fenronix.media.v3.RTCRtpCapabilities
import com.fenronix.media.v3.RTCRtpParameters
import com.fenronix.media.v3.RemoteSdp
import com.fenronix.media.v3.RoomOptions
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import v3.Roomv32

/**
 * The media layer driven as Appv32 drives it: a Roomv32 whose "request" events a small signalling
 * stand-in (mediasoup-like answers) serves.
 */
@RunWith(RobolectricTestRunner::class)
class MediaLayerTest {

    private val routerCaps = """{"codecs":[
        {"kind":"audio","mimeType":"audio/opus","clockRate":48000,"channels":2,"preferredPayloadType":100,"parameters":{},"rtcpFeedback":[{"type":"transport-cc","parameter":""}]},
        {"kind":"video","mimeType":"video/VP8","clockRate":90000,"preferredPayloadType":101,"parameters":{},
         "rtcpFeedback":[{"type":"nack","parameter":""},{"type":"goog-remb","parameter":""},{"type":"transport-cc","parameter":""}]},
        {"kind":"video","mimeType":"video/rtx","clockRate":90000,"preferredPayloadType":102,"parameters":{"apt":101},"rtcpFeedback":[]}],
       "headerExtensions":[
        {"kind":"audio","uri":"urn:ietf:params:rtp-hdrext:sdes:mid","preferredId":1},
        {"kind":"video","uri":"urn:ietf:params:rtp-hdrext:sdes:mid","preferredId":1},
        {"kind":"video","uri":"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01","preferredId":5}]}"""

    private val transportJson = """{"id":"%s","iceParameters":{"usernameFragment":"uf%s","password":"pw%s","iceLite":true},
        "iceCandidates":[{"foundation":"udpcandidate","priority":1076302079,"ip":"127.0.0.1","protocol":"udp","port":40001,"type":"host"}],
        "dtlsParameters":{"role":"auto","fingerprints":[{"algorithm":"sha-256","value":"AB:CD:EF:01:23:45:67:89:AB:CD:EF:01:23:45:67:89:AB:CD:EF:01:23:45:67:89:AB:CD:EF:01:23:45:67:89"}]}}"""

    /** Requests the room sent, by method; what the stand-in server answered. */
    private val requests = ArrayList<Pair<String, Any?>>()
    private var transports = 0
    private var producers = 0

    private lateinit var room: Roomv32

    @Before
    fun setUp() {
        KHBLib.instance.init(RuntimeEnvironment.getApplication())
        room = serve(Roomv32())
    }

    /** The room's requests answered as the stand-in server does. */
    private fun serve(room: Roomv32): Roomv32 {
        room.on("request") { args ->
            val request = args[0] as MediasoupRequest
            @Suppress("UNCHECKED_CAST") val callback = args[1] as (String) -> Unit
            requests.add(Pair(request.method, request.data))
            callback(when (request.method) {
                "getRouterRtpCapabilities" -> routerCaps
                "createWebRtcTransport" -> (++transports).let { transportJson.format("t$it", it, it) }
                "join" -> """{"peers":[{"id":"bob","appData":{"displayName":"Bob"}}]}"""
                "produce" -> """{"id":"producer${++producers}"}"""
                else -> "{}"
            })
        }
        return room
    }

    private fun factory() = CLVideoModule.getInstance(RuntimeEnvironment.getApplication()).mFactory!!

    private fun audioTrack(id: String): MediaStreamTrack = factory().createAudioTrack(id, factory().createAudioSource(MediaConstraints()))

    private fun videoTrack(id: String): MediaStreamTrack = factory().createVideoTrack(id, factory().createVideoSource(false))

    private fun join() = room.join("alice", hashMapOf("displayName" to "Alice")).blockingFirst()

    private fun requestData(method: String) = requests.last { it.first == method }.second

    private fun json(value: Any?) = JsonParser.parseString(JSONUtils.getInstance().toJson(value)).asJsonObject

    @Test
    fun deviceLoadsRouterCapabilitiesAndSaysWhatItCanProduce() {
        val device = Device()
        device.load(JSONUtils.getInstance().fromJson(routerCaps, RTCRtpCapabilities::class.java)).blockingFirst()
        assertTrue(device.canProduce("audio"))
        assertTrue(device.canProduce("video"))
        val recv = device.rtpCapabilities!!
        assertEquals(100, recv.codecs.first { it.mimeType == "audio/opus" }.preferredPayloadType)
        // RTX of VP8 is paired: received with the router's payload types
        assertEquals(mapOf("apt" to 101), recv.codecs.first { it.mimeType == "video/rtx" }.parameters)
    }

    @Test
    fun roomGivenTheRoutersCapabilitiesJoinsWithoutAskingForThem() {
        val settings = QueryRoomResponse().apply { rtpCapabilities = JSONUtils.getInstance().fromJson(routerCaps, RTCRtpCapabilities::class.java) }
        room = serve(Roomv32(RoomOptions(settings)))
        join()
        assertEquals(listOf("createWebRtcTransport", "createWebRtcTransport", "join"), requests.map { it.first })
        assertTrue(room.joined())
    }

    @Test
    fun roomJoinsThroughRequestsAndHandlesPeersConsumersAndClosures() {
        val newPeers = ArrayList<Peer>()
        room.on("newpeer") { newPeers.add(it[0] as Peer) }
        @Suppress("UNCHECKED_CAST") val peers = join() as List<Peer>
        assertEquals(listOf("getRouterRtpCapabilities", "createWebRtcTransport", "createWebRtcTransport", "join"), requests.map { it.first })
        assertTrue(room.joined())
        assertEquals(listOf("bob"), peers.map { it.id })
        assertEquals("Bob", room.getPeerByName("bob")!!.appData!!.displayName)

        room.receiveNotification(JSONObject("""{"method":"newPeer","data":{"id":"carol","appData":{"displayName":"Carol"}}}""")).blockingFirst()
        assertEquals(listOf("carol"), newPeers.map { it.id })

        // a remote producer: the remote SDP offers it, the answer sets up the receiving transport
        val consumer = room.receiveRequest(JSONObject("""{"method":"newConsumer","target":"peer","data":{"id":"c1","producerId":"p9","peerId":"bob","kind":"audio","producerPaused":false,
            "rtpParameters":{"codecs":[{"mimeType":"audio/opus","payloadType":100,"clockRate":48000,"channels":2,"parameters":{},"rtcpFeedback":[]}],
            "headerExtensions":[{"uri":"urn:ietf:params:rtp-hdrext:sdes:mid","id":1}],"encodings":[{"ssrc":11111111}],"rtcp":{"cname":"bobcname"}}}}"""))
            .blockingFirst() as Consumer
        assertEquals("audio", consumer.track.kind())
        assertEquals("t2", json(requestData("connectWebRtcTransport"))["transportId"].asString)
        assertEquals("client", json(requestData("connectWebRtcTransport"))["dtlsParameters"].asJsonObject["role"].asString)
        assertSame(consumer, room.get_consumers()["c1"])

        room.receiveNotification(JSONObject("""{"method":"consumerClosed","data":{"consumerId":"c1"}}""")).blockingFirst()
        assertTrue(consumer.closed)
        assertTrue(room.get_consumers().isEmpty())

        room.receiveNotification(JSONObject("""{"method":"peerClosed","data":{"peerId":"bob"}}""")).blockingFirst()
        assertEquals(listOf("carol"), room.peers().map { it.id })

        val joinAgain = room.join("alice", hashMapOf()).test()
        assertTrue(joinAgain.errors().single() is InvalidStateError)
    }

    @Test
    fun produceSendsDtlsAndRtpParametersFromTheLocalSdp() {
        join()
        val audio = room.produce(audioTrack("mic")).blockingFirst() as Producer
        val connect = json(requestData("connectWebRtcTransport"))
        assertEquals("t1", connect["transportId"].asString)
        val dtls = connect["dtlsParameters"].asJsonObject
        assertEquals("server", dtls["role"].asString)
        assertTrue(dtls["fingerprints"].asJsonArray[0].asJsonObject["value"].asString.isNotEmpty())

        val produce = json(requestData("produce"))
        assertEquals("audio", produce["kind"].asString)
        val rtp = produce["rtpParameters"].asJsonObject
        assertEquals("audio/opus", rtp["codecs"].asJsonArray[0].asJsonObject["mimeType"].asString)
        assertEquals(rtp["mid"].asString, audio.rtpParameters!!.mid)
        assertTrue(audio.rtpParameters!!.encodings!![0].ssrc!! > 0)
        assertTrue(audio.rtpParameters!!.rtcp!!.cname!!.isNotEmpty())
        assertEquals("producer1", audio.id)

        val video = room.produce(videoTrack("cam")).blockingFirst() as Producer
        val videoRtp = json(requestData("produce"))["rtpParameters"].asJsonObject
        assertEquals("video/VP8", videoRtp["codecs"].asJsonArray[0].asJsonObject["mimeType"].asString)
        assertEquals("video/rtx", videoRtp["codecs"].asJsonArray[1].asJsonObject["mimeType"].asString)
        assertEquals(1, requests.count { it.first == "connectWebRtcTransport" })
        assertFalse(video.rtpParameters!!.mid == audio.rtpParameters!!.mid)
    }

    @Test
    fun pauseResumeReplaceTrackCloseAndClosedTransportsRefuseWork() {
        join()
        val producer = room.produce(audioTrack("mic")).blockingFirst() as Producer
        producer.pause(null)
        assertTrue(producer.paused())
        assertEquals("producer1", json(requestData("pauseProducer"))["producerId"].asString)
        producer.resume(null)
        assertFalse(producer.paused())
        assertEquals("producer1", json(requestData("resumeProducer"))["producerId"].asString)

        val newTrack = audioTrack("mic2")
        producer.replaceTrack(newTrack).blockingFirst()
        assertSame(newTrack, producer.track)

        producer.close()
        assertEquals("producer1", json(requestData("closeProducer"))["producerId"].asString)
        assertTrue(room.get_producers().isEmpty())

        room.sendTransport!!.close()
        assertTrue(room.sendTransport!!.produce(audioTrack("mic3"), null, null, null, false).test().errors().single() is InvalidStateError)
        room.recvTransport!!.close()
        val rtp = RTCRtpParameters()
        assertTrue(room.recvTransport!!.consume("c", "p", "audio", rtp, ConsumerAppData(), false).test().errors().single() is InvalidStateError)
    }

    @Test
    fun ortcMatchesCodecsAndBuildsRtpParameters() {
        val local = JSONUtils.getInstance().fromJson("""{"codecs":[
            {"kind":"audio","mimeType":"audio/opus","clockRate":48000,"channels":2,"preferredPayloadType":111,"parameters":{},"rtcpFeedback":[{"type":"transport-cc","parameter":""}]},
            {"kind":"video","mimeType":"video/VP8","clockRate":90000,"preferredPayloadType":96,"parameters":{},
             "rtcpFeedback":[{"type":"nack","parameter":""},{"type":"goog-remb","parameter":""},{"type":"transport-cc","parameter":""}]},
            {"kind":"video","mimeType":"video/rtx","clockRate":90000,"preferredPayloadType":97,"parameters":{"apt":96},"rtcpFeedback":[]},
            {"kind":"video","mimeType":"video/H264","clockRate":90000,"preferredPayloadType":98,"parameters":{"packetization-mode":0},"rtcpFeedback":[]}],
            "headerExtensions":[{"kind":"video","uri":"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01","preferredId":3}]}""",
            RTCRtpCapabilities::class.java)
        val remote = JSONUtils.getInstance().fromJson(routerCaps.replace("{\"kind\":\"video\",\"mimeType\":\"video/rtx\"", "{\"kind\":\"video\",\"mimeType\":\"video/H264\",\"clockRate\":90000,\"preferredPayloadType\":103,\"parameters\":{\"packetization-mode\":1},\"rtcpFeedback\":[]},{\"kind\":\"video\",\"mimeType\":\"video/rtx\""),
            RTCRtpCapabilities::class.java)
        val extended = Ortc.getExtendedRtpCapabilities(local, remote)
        // H264 with another packetization-mode does not match; rtx is no codec of its own
        assertEquals(listOf("audio/opus", "video/VP8"), extended.codecs.map { it.mimeType })
        val vp8 = extended.codecs[1]
        assertEquals(listOf(96, 97, 101, 102), listOf(vp8.localPayloadType, vp8.localRtxPayloadType, vp8.remotePayloadType, vp8.remoteRtxPayloadType))
        assertEquals(listOf("nack", "goog-remb", "transport-cc"), vp8.rtcpFeedback.map { it.type })

        val sending = Ortc.getSendingRtpParameters("video", extended)
        assertEquals(listOf(96, 97), sending.codecs.map { it.payloadType })
        assertEquals(3, sending.headerExtensions.single().id)
        // with transport-cc negotiated, REMB is dropped from what the remote side is told
        val remoteSending = Ortc.getSendingRemoteRtpParameters("video", extended)
        assertEquals(listOf("nack", "transport-cc"), remoteSending.codecs[0].rtcpFeedback.map { it.type })

        assertTrue(Ortc.canSend("audio", extended))
        val unsupported = RTCRtpParameters(codecs = mutableListOf(com.fenronix.media.v3.RTCRtpCodecParameters("video/H264", 103, 90000)))
        assertFalse(Ortc.canReceive(unsupported, extended))
        assertEquals(listOf("video/H264"), Ortc.getUnsupportedCodecs(remote, listOf(100, 103), extended).map { it.mimeType })
    }

    @Test
    fun unsupportedCodecIsRefusedByTheReceivingTransport() {
        join()
        val rtp = RTCRtpParameters(codecs = mutableListOf(com.fenronix.media.v3.RTCRtpCodecParameters("video/H264", 120, 90000)))
        val error = room.recvTransport!!.consume("c", "p", "video", rtp, ConsumerAppData(), false).test().errors().single()
        assertTrue(error.message!!.startsWith("cannot consume"))
    }

    @Test
    fun remoteSdpOutputParsesBack() {
        val sdp = RemoteSdp(RTCIceParameters("pw", "uf", true),
            listOf(RTCIceCandidateDictionary("f1", 100, "10.0.0.1", port = 4000)),
            RTCDtlsParameters("auto", listOf(RTCDtlsFingerprint("sha-256", "AA:BB"))))
        val rtp = JSONUtils.getInstance().fromJson("""{"codecs":[{"mimeType":"video/VP8","payloadType":101,"clockRate":90000,"parameters":{"x":1.0},
            "rtcpFeedback":[{"type":"nack","parameter":"pli"}]},{"mimeType":"video/rtx","payloadType":102,"clockRate":90000,"parameters":{"apt":101}}],
            "headerExtensions":[{"uri":"urn:ietf:params:rtp-hdrext:sdes:mid","id":1}],"encodings":[{"ssrc":1234,"rtx":{"ssrc":5678}}],"rtcp":{"cname":"cn"}}""",
            RTCRtpParameters::class.java)
        sdp.receive("0", "video", rtp, "cn", "c1")
        sdp.receive("1", "video", rtp, "cn", "c2")
        sdp.closeMediaSection("1")
        val parsed = SdpTransform().parse(sdp.sdp)
        assertEquals("AA:BB", parsed.fingerprint.hash)
        assertEquals("BUNDLE", parsed.groups[0].type)
        assertEquals("0", parsed.groups[0].mids)
        val media = parsed.media[0]
        assertEquals(listOf("0", "sendonly", "uf", "pw", "actpass"), listOf(media.mid, media.direction, media.iceUfrag, media.icePwd, media.setup))
        assertEquals(listOf(101, 102), media.rtp.map { it.payload })
        assertEquals("x=1", media.fmtp.first { it.payload == 101 }.config)
        assertEquals("pli", media.rtcpFb.single().subtype)
        assertEquals("1234 5678", media.ssrcGroups.single().ssrcs)
        assertEquals(4000, media.candidates.single().port)
        assertEquals(0, parsed.media[1].port)
    }
}
