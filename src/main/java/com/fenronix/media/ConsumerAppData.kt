/*
 * Holds mutable per-consumer metadata and extends AppData; the strings start empty, audioIsEnable
 * starts true and the other flags start false.
 */
package com.fenronix.media

import com.fenronix.media.v3.AppData

class ConsumerAppData (// 发送者id
    var deviceId: String = "", // 发送者名称
    var deviceName: String = "", // 发送者是否正在广播或分享
    var broadcast: Boolean = false, // 发送者是否是主房间
    var mainDevice: Boolean = false, // 当前音频流是否启用，默认是true
    var audioIsEnable: Boolean = true, // 当前消费者流的类型
    var source: String = ""
) :
    AppData() {
}
