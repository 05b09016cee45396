/*
 * Builds conference control, whiteboard, chat and speech messages as org.json objects and posts
 * each one on RxBus inside a SocketEventData. The first argument of SocketEventData names the
 * socket event: "pub-msg", "del-msg", "set-peer-data", "set-producer-data" or "server-history".
 * Settings that should persist are published with save 1 under a fixed id, and are later withdrawn
 * by a "del-msg" with that same id, as in lockRoom and unlockRoom. The methods share no state
 * apart from the logger, so they can be called in any order. Most of them send exactly one message
 * and return nothing.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.FocusData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import com.fenronix.media.utils.Utils
import com.google.gson.Gson
import org.json.JSONObject

class MsgSendTransferStation: MsgTransferStation {
    /**
     * The logger is created on first use and is tagged with the runtime class's simple name.
     */
    private val logger by lazy { Logger(javaClass.simpleName) }

    companion object{

        const val TYPE_MGS = 0x01
        const val TYPE_NOTICE = 0x02
        const val TYPE_USER_DATA = 0x03
        const val TYPE_ROOM_DATA = 0x04
        /**
         * Returns the same object as instance, so Java callers can use the familiar getInstance()
         * form.
         */
        @JvmStatic
        fun getInstance(): MsgSendTransferStation = instance

        /**
         * The getter is renamed for the JVM because its default name, getInstance, would clash
         * with the function above.
         */
        @get:JvmName("instanceValue")
        val instance:MsgSendTransferStation by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgSendTransferStation()
        }
    }

    /**
     * 申请主持人
     * @param host 主持人
     * @param password 会议密码
     */
    fun applyHost(host:String,peerId:String,password:String,currentHost:String?) {
        // A "set-peer-data" request for the peer named by target; the new host goes in data and
        // the credentials go in extra. A null currentHost makes JSONObject.put drop the key, so
        // extra then holds only password.
        logger.debug("applyHost  host:$host peerId:$peerId currentHost:$currentHost")
        val json = JSONObject()
        json.put("to","_all_and_sender_")
        json.put("target",peerId)
        val data = JSONObject()
        data.put("host",host)
        json.put("data",data)

        val pwObj = JSONObject()
        pwObj.put("password",password)
        pwObj.put("currentHost",currentHost)
        json.put("extra",pwObj)
        RxBus.send(SocketEventData("set-peer-data", json,"applyHost"))
    }

    /**
     * Has the same layout as applyHost but carries the share value. When currentShare is null,
     * extra is sent as an empty object.
     */
    fun shareWhiteboardMsg(share:String,peerId: String,currentShare:String?) {
        logger.debug("shareWhiteboardMsg  share:$share peerName:$peerId currentShare:$currentShare")
        val json = JSONObject()
        json.put("to","_all_and_sender_")
        json.put("target",peerId)
        val data = JSONObject()
        data.put("share",share)
        json.put("data",data)
        val pwObj = JSONObject()
        pwObj.put("currentShare",currentShare)
        json.put("extra",pwObj)
        RxBus.send(SocketEventData("set-peer-data", json))

    }

    /**
     * Gson turns focusData into a JSON string, so "focus" is a string field at the top level
     * rather than a nested object, and no data object is sent.
     */
    fun changeFocusMsg (peerId: String,focusData:FocusData) {
        val focus = Gson().toJson(focusData)
        logger.debug("shareWhiteboardMsg  peerName:$peerId focus:$focus")
        val json = JSONObject()
        json.put("to","_all_and_sender_")
        json.put("target",peerId)
        json.put("focus",focus)
        RxBus.send(SocketEventData("set-peer-data", json))

    }

    /**
     * Each draw message gets a fresh random id and save 0, so it is delivered to the to address
     * without being kept. The body is stored exactly as it was passed in.
     */
    fun sendWhiteboardMsg(body: Any,to:String) {
        val json = JSONObject()
        json.put("id", Utils.randomNumber())
        json.put("save", 0)
        json.put("to", to)
        json.put("name", "draw")
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }


    /**
     * 关闭会议
     */
    fun endRoom() {
        // Uses a fixed id, sends to everyone, and has an empty body.
        val json = JSONObject()
        json.put("id", "end-conf")
        json.put("save", 0)
        json.put("to", "_all_")
        json.put("name", "end-conf")
        json.put("body", JSONObject())
        RxBus.send(SocketEventData("pub-msg", json))
    }

    /**
     * 移除成员
     */
    fun removePeer(target:String,message:String) {
        // This message goes to "_server_" rather than to the peers, and the peer to remove is
        // named inside the body.
        logger.debug("removePeer  target:$target message:$message")
        val json = JSONObject()
        json.put("id", "remove-peer")
        json.put("save", 0)
        json.put("to", "_server_")
        json.put("name", "remove-peer")
        val body = JSONObject()
        body.put("message", message)
        body.put("target", target)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }

    /**
     * 锁定会议
     */
    fun lockRoom() {
        // save 1 keeps the lock under the id "lock-room". unlockRoom removes it with a "del-msg"
        // that uses the same id.
        logger.debug("lockRoom")
        val json = JSONObject()
        json.put("id", "lock-room")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "lock-room")
        json.put("callWeb", true)
        RxBus.send(SocketEventData("pub-msg", json))
    }

    /**
     * 解锁会议
     */
    fun unlockRoom() {
        // Withdraws the saved "lock-room" entry. The save 0 and callWeb fields are sent as they
        // are.
        logger.debug("unlockRoom")
        val json = JSONObject()
        json.put("id", "lock-room")
        json.put("save", 0)
        json.put("to", "_all_")
        json.put("name", "lock-room")
        json.put("callWeb", true)
        RxBus.send(SocketEventData("del-msg", json))
    }

    /**
     * 全体静音
     */
    fun allMute(relieve: Boolean) {
        // Saved under "all_mute" with the relieve flag in the body. relieveAllMute deletes that
        // id, and the "allMute" tag is passed as the third argument.
        logger.debug("allMute/全体静音")
        val json = JSONObject()
        json.put("id", "all_mute")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "all_mute")
        val body = JSONObject()
        body.put("relieve", relieve)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json,"allMute"))
    }

    /**
     * 解除静音
     */
    fun relieveAllMute() {
        // Deletes the saved "all_mute" entry, so no body is needed.
        logger.debug("relieveAllMute/解除全体静音")
        val json = JSONObject()
        json.put("id", "all_mute")
        json.put("save", 0)
        json.put("to", "_all_")
        json.put("name", "all_mute")
        RxBus.send(SocketEventData("del-msg", json,"relieveAllMute"))
    }
    /**
     * 设置共享权限
     */
    fun canShare(role: String) {
        // Publishes the role allowed to share and keeps it with save 1 under "can_share".
        logger.debug("can_share")
        val json = JSONObject()
        json.put("id", "can_share")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "can_share")
        val body = JSONObject()
        body.put("role", role)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }
    /**
     * 设置替换共享权限
     */
    fun canReplaceShare(role: String) {
        // Works like canShare but uses the separate id "can_replace_share".
        logger.debug("can_replace_share")
        val json = JSONObject()
        json.put("id", "can_replace_share")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "can_replace_share")
        val body = JSONObject()
        body.put("role", role)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }

    /**
     *  设备控制
     */
    fun deviceControl(peerName: String, type: String, deviceId: String, open:Boolean) {
        // Sent only to peerName, with a numeric id of 1 and save 0, so the command is not kept.
        logger.debug("deviceControl")
        val json = JSONObject()
        json.put("id", 1)
        json.put("save", 0)
        json.put("to", peerName)
        json.put("name", "deviceControl")
        val body = JSONObject()
        body.put("type", type)
        body.put("deviceId", deviceId)
        body.put("open", open)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }
    /**
     * 服务器布局控制
     */
    fun changeLayout(layout: String) {
        // The layout string is kept under the id "layout", so each new call replaces the previous
        // value.
        logger.debug("layout")
        val json = JSONObject()
        json.put("id", "layout")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "layout")
        val body = JSONObject()
        body.put("layout", layout)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }
    /**
     * 视频广播
     */
    fun broadcast(peerName: String, producerId: String, deviceId: String,broadcast:Boolean) {
        // A "set-producer-data" request: the producer and device are identified at the top level,
        // and the broadcast flag sits in data.
        logger.debug("broadcast")
        val json = JSONObject()
        json.put("to", "_all_and_sender_")
        json.put("target", peerName)
        json.put("producerId", producerId)
        json.put("deviceId", deviceId)
        val data = JSONObject()
        data.put("broadcast", broadcast)
        json.put("data", data)
        RxBus.send(SocketEventData("set-producer-data", json))
    }
    /**
     * 当前设备开关状态
     */
    fun deviceStatus(peerName:String,deviceId:String,isBroadcast:Boolean) {
        // No save key is set here, and the id is the string "1". An empty deviceId is left out, so
        // deviceStatus("p", "", true) sends the body {"broadcast":true}.
        logger.debug("deviceStatus")
        val json = JSONObject()
        json.put("id", "1")
        json.put("to", peerName)
        json.put("name", "deviceStatus")
        val body = JSONObject()
        if (deviceId.isNotEmpty()) {
            body.put("deviceId",deviceId)
        }
        body.put("broadcast", isBroadcast)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg",json))
    }

    /**
     *  获取服务器历史信息
     */
    fun serverHistory(){
        logger.debug("server_history")
        // The request carries no payload.
        RxBus.send(SocketEventData("server-history",null))
    }

    /**
     *  聊天信息
     *  @param to 接收方，为空时发给全员 _all_
     */
    fun sendChatMessage(msg: ChatMessage,to: String?) {
        logger.debug("sendChatMessage")
        // The id joins "chat:" with a random number, so each chat message is distinct.
        val json = JSONObject()
        json.put("id", "chat:" + Utils.randomNumber())
        json.put("save", 0)
        // A null to is sent to everyone, using "_all_".
        json.put("to", to ?: "_all_")
        json.put("name", "chat")
        val body = JSONObject()
        body.put("type", msg.type)
        body.put("text", msg.text)
        // The time recorded is when the message was sent, not a time taken from msg.
        body.put("time", System.currentTimeMillis())
        body.put("name", msg.name)
        body.put("sender", msg.sender)
        body.put("picture", msg.picture)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }

    /**
     *  语音识别
     *  @param confId 会议ID
     *  @param srcText 识别文本
     */
    fun sendSpeechRecognitionContent(confId:String, nickname:String, srcLanCode:String, srcText:String) {
        logger.debug("sendSpeechRecognitionContent confId = $confId nickname = $nickname srcLanCode = $srcLanCode srcText = srcText ")
        // Empty recognized text produces no message.
        if (srcText.isEmpty()) {
            return
        }
        val json = JSONObject()
        try {
            // The id and cap_id each read the clock in a separate call, so the two values can
            // differ.
            json.put("id", System.currentTimeMillis())
            json.put("save", 0)
            json.put("to", "_all_")
            json.put("name", "Recognizer")
            val body = JSONObject()
            body.put("cap_id", System.currentTimeMillis())
            // conf_id is sent as a number, which requires confId to be a decimal integer string.
            body.put("conf_id", confId.toLong())
            body.put("nickname", nickname)
            body.put("srcLanCode", srcLanCode)
            body.put("srcText", srcText)
            json.put("body",body)
        } catch (e:Exception) {
            logger.error("sendSpeechRecognitionContent ${e.message}")
            e.printStackTrace()
        }
        RxBus.send(SocketEventData("pub-msg",json))
    }
    /********************************高级功能*******************************/
    /**
     *  开启多语种同声传译
     */
    fun openMultilingualSimultaneousInterpreting(){
        logger.debug("openMultilingualSimultaneousInterpreting")
        // Opening saves "multSiminterpreting" with save 1, and
        // closeMultilingualSimultaneousInterpreting deletes that same id.
        val json = JSONObject()
        json.put("id", "multSiminterpreting")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "multSiminterpreting")
        RxBus.send(SocketEventData("pub-msg",json))
    }
    /**
     *  关闭多语种同声传译
     */
    fun closeMultilingualSimultaneousInterpreting(){
        logger.debug("closeMultilingualSimultaneousInterpreting")
        // Withdraws the saved "multSiminterpreting" entry.
        val json = JSONObject()
        json.put("id", "multSiminterpreting")
        json.put("save", 0)
        json.put("to", "_all_")
        json.put("name", "multSiminterpreting")
        RxBus.send(SocketEventData("del-msg",json))
    }
    /**
     *  开启同声记录
     */
    fun openChineseShorthand(){
        logger.debug("openMultilingualSimultaneousInterpreting")
        // Works like the interpreting pair but uses the id "chineseShorthand".
        val json = JSONObject()
        json.put("id", "chineseShorthand")
        json.put("save", 1)
        json.put("to", "_all_")
        json.put("name", "chineseShorthand")
        RxBus.send(SocketEventData("pub-msg",json))
    }
    /**
     *  关闭同声记录
     */
    fun closeChineseShorthand(){
        logger.debug("closeMultilingualSimultaneousInterpreting")
        // Deletes the saved "chineseShorthand" entry.
        val json = JSONObject()
        json.put("id", "chineseShorthand")
        json.put("save", 0)
        json.put("to", "_all_")
        json.put("name", "chineseShorthand")
        RxBus.send(SocketEventData("del-msg",json))
    }

    /**
     *  举手/放手
     */
    fun raiseHand(peerId:String?,state:Int){
        // A null peerId returns before anything is sent.
        if (peerId == null) return
        logger.debug("raiseHand  peerId: $peerId")
        val json = JSONObject()
        json.put("to", "_all_and_sender_")
        json.put("target", peerId)
        val data = JSONObject()
        data.put("type", "raise-hand")
        // Only a state of 1 raises the hand. A state of 0, 2 or any other value is sent as false.
        data.put("raiseHandState", state == 1)
        // The timestamp gives each raise or lower request its own send time.
        data.put("ts", System.currentTimeMillis())
        json.put("data", data)
        RxBus.send(SocketEventData("set-peer-data", json,"raiseHand"))
    }

    /**
     *  选择焦点视频
     */
    fun selectFocusVideo(peerId:String,deviceId:String,producerId:String,consumerId:String) {
        // Builds the same message as setFocusVideo: the focused stream is kept under "focusVideo"
        // until cancelFocusVideo deletes it.
        logger.debug("setFocusVideo")
        val json = JSONObject()
        json.put("id", "focusVideo")
        json.put("save", 1)
        json.put("to", "_all_and_sender_")
        json.put("name", "focusVideo")
        val body = JSONObject()
        body.put("peerId", peerId)
        body.put("deviceId", deviceId)
        body.put("producerId", producerId)
        body.put("consumerId", consumerId)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }
    /**
     * 设置焦点视频
     */
    fun setFocusVideo(peerId:String,deviceId:String,producerId:String,consumerId:String) {
        logger.debug("setFocusVideo")
        val json = JSONObject()
        json.put("id", "focusVideo")
        json.put("save", 1)
        json.put("to", "_all_and_sender_")
        json.put("name", "focusVideo")
        val body = JSONObject()
        body.put("peerId", peerId)
        body.put("deviceId", deviceId)
        body.put("producerId", producerId)
        body.put("consumerId", consumerId)
        json.put("body", body)
        RxBus.send(SocketEventData("pub-msg", json))
    }
    /**
     * 取消对焦视频
     */
    fun cancelFocusVideo() {
        // Removes the saved "focusVideo" entry, which clears the focus set by either select or
        // set.
        logger.debug("cancelFocusVideo")
        val json = JSONObject()
        json.put("id", "focusVideo")
        json.put("to", "_all_and_sender_")
        json.put("name", "focusVideo")
        RxBus.send(SocketEventData("del-msg", json))
    }
}
