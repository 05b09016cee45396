/*
 * Open stats base whose three lateinit fields throw UninitializedPropertyAccessException if read
 * before assignment.
 */
package com.fenronix.media.v3

public open class RTCStats {
    public lateinit var timestamp: Number
    public lateinit var type: RTCStatsType
    public lateinit var id: String
}
