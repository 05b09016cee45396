package com.fenronix.media.v3

class RoomOptions(
    private var roomSettings: QueryRoomResponse? = null,
    private var spy: Boolean = false,
    var requestTimeout: Long = 20000
) {
    fun getRoomSettings(): QueryRoomResponse? = roomSettings

    fun getSpy(): Boolean = spy
}
