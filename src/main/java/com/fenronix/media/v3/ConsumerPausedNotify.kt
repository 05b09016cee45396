/*
 * Carries the fields of a consumerPaused notification and passes "consumerPaused" and "peer" to
 * MediasoupNotify. Until filled in, id is 0, peerName is empty and appData is null.
 */
package com.fenronix.media.v3

import com.fenronix.media.ConsumerAppData

/**
 * {"method":"consumerPaused","peerName":"...","data":{"id":25,"appData":{"stream_id":"...","stream_name":"...","media_type":["video"],"user_id":...,"virtual_user_id":...,"players":[{"type":"record_video"}],"publish_key":"...","app_id":"...","publisher_id":"...","room_id":"...","action":1,"stream_path":"..."}}}
 */
class ConsumerPausedNotify : MediasoupNotify("consumerPaused", "peer") {
    var id:Int = 0
    var peerName:String = ""
    var appData: ConsumerAppData? = null
}
