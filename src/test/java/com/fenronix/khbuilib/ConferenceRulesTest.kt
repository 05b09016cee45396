package com.fenronix.khbuilib

import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.LPeer
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgReceiveTransferStation
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the conference rests on: what the receiving transfer station makes of the server's events; ConfRoom's state. */
@RunWith(RobolectricTestRunner::class)
class ConferenceRulesTest {
    private val events = ArrayList<Any>()
    private val station = MsgReceiveTransferStation.getInstance()

    init {
        RxBus.rxBus.subscribe { events.add(it) }
    }

    private inline fun <reified T> last() = events.filterIsInstance<T>().last()

    @After
    fun clear() = ConfRoom.getInstance().clear()

    @Test
    fun deletedMessagesUndoWhatTheyStarted() {
        station.pushMsg("""{"id":"lock-room","to":"_all_"}""", "del-msg")
        assertEquals("unlock-room", last<PubMsgEventData>().type)
        station.pushMsg("""{"id":"all_mute","to":"_all_"}""", "del-msg")
        assertEquals("relieve_all_mute", last<PubMsgEventData>().type)
        station.pushMsg("""{"id":"focusVideo","to":"_all_"}""", "del-msg")
        assertEquals("cancelFocusVideo", last<PubMsgEventData>().type)
    }

    @Test
    fun publishedMessagesGoByName() {
        station.pushMsg("""{"id":"x","name":"draw","body":{"a":1}}""", "pub-msg")
        assertEquals("""{"a":1}""", last<WhiteboardEventData>().data)
        station.pushMsg("""{"id":"all_mute","name":"all_mute","body":{"relieve":true}}""", "pub-msg")
        assertEquals(true, last<PubMsgEventData>().data.body?.relieve)
        station.pushMsg("""{"msgs":[{"id":"chat:1","name":"chat","from":"bob","to":"_all_","body":{"text":"hi","name":"Bob","sender":"bob"}},
            {"id":"lock-room","name":"lock-room","save":1}]}""", "server-history")
        assertEquals("hi", last<ChatEventData>().data.text)
        assertEquals("bob", last<ChatEventData>().from)
        assertEquals("lock-room", last<PubMsgEventData>().type)
        station.pushMsg("""{"code":7,"msg":"removed","action":"remove-peer"}""", "cl-closed")
        assertEquals(7, last<CLCloseEventData>().code)
    }

    @Test
    fun peerDataChangesAreTypedByTheirData() {
        station.pushMsg("""{"target":"bob","data":{"host":"cohost"}}""", "peer-data-changed")
        assertEquals("host" to "bob", last<PeerDataChangeEventData>().let { it.type to it.data.target })
        station.pushMsg("""{"target":"bob","data":{"share":"whiteboard"}}""", "peer-data-changed")
        assertEquals("share", last<PeerDataChangeEventData>().type)
    }

    @Test
    fun hostAndMuteRulesOfTheRoom() {
        val room = ConfRoom.getInstance()
        val me = LPeer("me", "Me").apply { isOW = true }
        room.localUser = me
        assertFalse(room.seltIsHost())
        room.allMute = true
        room.allMuteRelieve = false
        assertFalse("muted by the host", room.isAllowRelieveMute())
        room.allMuteRelieve = true
        assertTrue("may unmute", room.isAllowRelieveMute())
        room.allMuteRelieve = false
        me.setHostType("auto")
        room.currentHostPeerId = "me"
        assertTrue(room.seltIsHost() && room.seltIsHostAndOW() && room.isAllowRelieveMute())
        me.setHostType("cohost")
        assertTrue(room.seltIsJointHost() && !room.seltIsHost())
        me.setHostType("bogus")
        assertFalse(room.seltIsJointHost() || room.seltIsHost())
        assertTrue(room.isSelf("me") && !room.isSelf("bob"))
    }
}
