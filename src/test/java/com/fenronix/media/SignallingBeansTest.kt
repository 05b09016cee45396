package com.fenronix.media

import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.utils.JSONUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Notifications of the signalling server read into the media layer's beans, as the message centre reads them. */
class SignallingBeansTest {

    @Test
    fun peerDataChangedCarriesHostShareAndVideoDevices() {
        val json = """{"to":"room","target":"peer-1","data":{"host":"cohost","share":"whiteboard",
            "raiseHandState":true,"videoList":[{"deviceId":"cam0","deviceName":"Front camera"}]}}"""
        val user = JSONUtils.instance.fromJson(json, UserData::class.java)
        assertEquals("peer-1", user.target)
        assertEquals("cohost", user.data!!.host)
        assertEquals("whiteboard", user.data!!.share)
        assertEquals(true, user.data!!.raiseHandState)
        assertNull(user.data!!.broadcast)
        assertEquals("Front camera", user.data!!.videoList!![0].deviceName)
        assertNull(user.focusData)
    }

    @Test
    fun producerDataChangedKeepsDefaultsForWhatIsNotSent() {
        val json = """{"producerId":"p7","deviceId":"cam0","data":{"broadcast":true}}"""
        val change = JSONUtils.instance.fromJson(json, ProducerChangeData::class.java)
        assertEquals("p7", change.producerId)
        assertEquals(true, change.data!!.broadcast)
        assertEquals(true, change.data!!.mainDevice)
        assertEquals(ProducerChangeData.TYPE_INSTRUCT_NONE, change.instructType)
    }
}
