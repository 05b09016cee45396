/*
 * Turns raw JSON messages, each tagged with a type string, into typed event objects and posts them
 * on RxBus. pushMsg is the only public entry point. It hands each message to parsed, which
 * switches on the type. Peer-data and published-message payloads go on to parsedUserData and
 * parsedPubMsgData, which choose an event tag from the payload's fields. A single lazily created
 * instance is shared, and its only state is a logger and a Gson decoder, both built on first use.
 */
package com.fenronix.media.handlers.dcenter

import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.MsgData
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.ProducerChangeData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.RoomData
import com.fenronix.media.handlers.dcenter.bean.ServerHistoryData
import com.fenronix.media.handlers.dcenter.bean.UserData
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The private constructor limits callers to the shared instance from the companion object.
 */
class MsgReceiveTransferStation private constructor() : MsgTransferStation {

    companion object {
        const val TYPE_MGS = 1
        const val TYPE_NOTICE = 2
        const val TYPE_USER_DATA = 3
        const val TYPE_ROOM_DATA = 4
        const val TYPE_MSG_WHITE_BOARD = 5

        /**
         * Gives Java callers a static accessor to the same lazy singleton.
         */
        @JvmStatic
        fun getInstance(): MsgReceiveTransferStation = instance

        /**
         * Renames the property getter so that it does not clash in Java with the explicit
         * getInstance() method, whose JVM signature would otherwise be the same.
         */
        @get:JvmName("instanceValue")
        val instance: MsgReceiveTransferStation by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MsgReceiveTransferStation()
        }
    }

    private val logger by lazy {
        Logger(javaClass.simpleName)
    }

    private val mGson: Gson by lazy {
        Gson()
    }

    /**
     * Any exception from parsing is logged and dropped, so one malformed or incomplete message
     * never reaches the caller. This includes Gson syntax errors and the null assertions in
     * parsedUserData.
     */
    override fun pushMsg(jStr: String, type: String) {
        try {
            parsed(jStr, type)
        } catch (e: Exception) {
            logger.error(e.message.toString())
        }
    }

    /**
     * Logs the whole raw payload at debug level before dispatching on the type.
     */
    private fun parsed(jStr: String, type: String) {
        logger.debug("parsed jStr = $jStr")
        // The value of the matched branch, when not null, is posted to the bus as well
        when (type) {
            "" -> {
                parseData(jStr, UserData::class.java)
            }
            "" -> {
                parseData(jStr, RoomData::class.java)
            }
            "peer-data-changed" -> {
                // The payload is decoded as UserData, and parsedUserData chooses the peer-change
                // tag.
                parsedUserData(parseData(jStr, UserData::class.java))
            }
            "producer-data-changed" -> {
                try {
                    // The payload is read once with org.json to inspect keys, and again below with
                    // Gson for the typed object.
                    val jsonObject = JSONObject(jStr)
                    if (jsonObject.has("data")) {
                        val data = jsonObject.getJSONObject("data")
                        // When "data" contains both keys, "broadcast" wins because it is checked
                        // first. When it contains neither, the tag is "none".
                        val instructType = when {
                            data.has("broadcast") -> "broadcast"
                            data.has("mainDevice") -> "mainDevice"
                            else -> "none"
                        }

                        val producerChangeData = parseData(jStr, ProducerChangeData::class.java)
                        producerChangeData.instructType = instructType
                        // Nothing is sent when the top-level "data" key is missing. Failures are
                        // printed here and not passed on to pushMsg.
                        RxBus.send(producerChangeData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            "pub-msg" -> {
                try {
                    val jsonObject = JSONObject(jStr)
                    // Messages named "draw" or "document" are forwarded as whiteboard events.
                    // Every other name is decoded into MsgData below.
                    if (jsonObject.has("name") && (jsonObject.getString("name") == "draw" || jsonObject.getString("name") == "document")) {
                        if (jsonObject.has("body")) {
                            val o = jsonObject.get("body")
                            // A string body is forwarded unchanged. An object body is serialized
                            // back to JSON text, so subscribers always get a string. A missing
                            // body, or one of any other type, sends nothing.
                            if (o is String) {
                                RxBus.send(WhiteboardEventData("whiteboard", o))
                            } else if (o is JSONObject) {
                                val jsonObject: JSONObject = o
                                RxBus.send(
                                    WhiteboardEventData(
                                        "whiteboard",
                                        jsonObject.toString()
                                    )
                                )
                            } else null
                        } else null
                    } else {
                        // Live published messages and the history replay below share this
                        // dispatcher.
                        parsedPubMsgData(parseData(jStr, MsgData::class.java))
                    }
                } catch (e: Exception) {
                    logger.error(e.message.toString())
                }

            }
            "server-history" -> {
                // Each stored message is dispatched in list order, as if it had just been
                // published. A null msgs list sends nothing.
                parseData(jStr, ServerHistoryData::class.java).msgs?.also {
                    it.forEach { pubMsgDate ->
                        parsedPubMsgData(pubMsgDate)
                    }
                }
                Unit
            }
            "del-msg" -> {
                try {
                    val jsonObject = JSONObject(jStr)
                    // Deleting a known id posts the matching reversing event with an empty
                    // MsgData. For example, id "lock-room" posts "unlock-room". Unknown ids and
                    // payloads without "id" are ignored.
                    if (jsonObject.has("id")) {
                        val any = jsonObject.get("id")
                        // The id is read as Any, so a non-string id never matches any of these
                        // names.
                        if (any == "all_mute") {
                            RxBus.send(PubMsgEventData("relieve_all_mute", MsgData()))
                        } else if (any == "lock-room") {
                            RxBus.send(PubMsgEventData("unlock-room", MsgData()))
                        } else if (any == "multSiminterpreting") {
                            RxBus.send(PubMsgEventData("closeMultSiminterpreting", MsgData()))
                        } else if (any == "chineseShorthand") {
                            RxBus.send(PubMsgEventData("closeChineseShorthand", MsgData()))
                        } else if (any == "focusVideo") {
                            RxBus.send(PubMsgEventData("cancelFocusVideo", MsgData()))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            "cl-closed" -> {
                RxBus.send(parseData(jStr, CLCloseEventData::class.java))
            }
            else -> null
        }?.also {
            RxBus.send(it)
        }
    }

    /**
     * The checks run in priority order, and at most one event is posted. For example, a payload
     * with both host and share set yields only "host". The !! assertions throw when the nested
     * data object is absent, and pushMsg catches that.
     */
    private fun parsedUserData(data: UserData) {
        if (!data.data!!.host.isNullOrEmpty()) {
            logger.debug("parsedUserData" + data.data!!.host)
            RxBus.send(PeerDataChangeEventData("host", data))
        } else if (data.data!!.share.isNotEmpty()) {
            logger.debug("parsedUserData" + data.data!!.share)
            RxBus.send(PeerDataChangeEventData("share", data))
        } else if (data.data!!.videoList != null) {
            logger.debug("parsedUserData" + data.data!!.share)
            RxBus.send(PeerDataChangeEventData("video_list", data))
        } else if (data.focusData != null) {
            logger.debug("parsedUserData" + data.focusData)
            RxBus.send(PeerDataChangeEventData("focus", data))
        } else if (data.data?.raiseHandState != null) {
            logger.debug("parsedUserData" + data.data)
            RxBus.send(PeerDataChangeEventData("hand_state", data))
        }
    }

    /**
     * Most names are re-posted with a tag equal to the name. "chat" is converted into a
     * ChatEventData instead. Names not listed here are ignored.
     */
    private fun parsedPubMsgData(data: MsgData) {
        if (data.name == "can_share") {
            RxBus.send(PubMsgEventData("can_share", data))
        } else if (data.name == "can_replace_share") {
            RxBus.send(PubMsgEventData("can_replace_share", data))
        } else if (data.name == "lock-room") {
            RxBus.send(PubMsgEventData("lock-room", data))
        } else if (data.name == "remove-peer") {
            RxBus.send(PubMsgEventData("remove-peer", data))
        } else if (data.name == "layout") {
            RxBus.send(PubMsgEventData("layout", data))
        } else if (data.name == "deviceStatus") {
            RxBus.send(PubMsgEventData("deviceStatus", data))
        } else if (data.name == "deviceControl") {
            RxBus.send(PubMsgEventData("deviceControl", data))
        }else if (data.name == "all_mute") {
            RxBus.send(PubMsgEventData("all_mute", data))
        }else if(data.name == "chat"){
            // Missing chat fields get defaults: the type becomes "message", and text, name, sender
            // and from become empty strings. A non-string id becomes "" as well.
            RxBus.send(
                    ChatEventData(
                            data.to,
                            data.id as? String ?: "",
                            data.save,
                            ChatMessage(
                                    data.body?.type?: "message",
                                    data.body?.text ?: "",
                                    data.body?.name ?: ""
                            ).apply {
                                picture = data.body?.picture
                                sender = data.body?.sender ?:""
                            }
                    ).apply {
                        from = data.from ?:""
                        ts = data.ts
                    }
            )
        }else if(data.name == "Recognizer"){
            RxBus.send(PubMsgEventData("Recognizer",data))
        }else if(data.name == "multSiminterpreting"){
            RxBus.send(PubMsgEventData("multSiminterpreting",data))
        }else if(data.name == "chineseShorthand"){
            RxBus.send(PubMsgEventData("chineseShorthand",data))
        }else if(data.name == "end-conf"){
            RxBus.send(PubMsgEventData("end-conf",data))
        }else if(data.name == "focusVideo"){
            RxBus.send(PubMsgEventData("focusVideo",data))
        }
    }

    /**
     * This throws Gson's parse exceptions on malformed JSON. Callers rely on the surrounding try
     * blocks or on pushMsg to catch them.
     */
    private fun <T> parseData(jStr: String, clazz: Class<T>): T {
        return mGson.fromJson(jStr, clazz)
    }
}
