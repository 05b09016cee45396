/*
 * Contract for one media content of a user. It covers identity and owner, app data and key
 * lookups, the WebRTC track and its enabling, and the UI-open state. It also covers three pause
 * checks plus resume and pause calls, which return a Boolean.
 */
package com.fenronix.media

import com.google.gson.JsonElement

import org.webrtc.MediaStreamTrack

interface IContent {

    fun getID(): String

    fun isMainDevice(): Boolean

    fun mirror(): Boolean

    fun closed(): Boolean

    fun getContentAppData(): ConsumerAppData?

    fun getAppDataValue(key: String): JsonElement?

    fun broadcast(): Boolean

    fun getMediaTrack(): MediaStreamTrack?

    fun enableTrack(enable: Boolean)

    fun remoteEnable(): Boolean

    fun isMediaUIOpen(): Boolean

    fun setMediaUIOpen(isOpen: Boolean)


    fun getIKind(): String
     // main local consumer pause
    fun localPaused(): Boolean

    // aux remote consumer pause
    fun remotePaused(): Boolean

    fun paused(): Boolean

    fun resume(appData: Any?): Boolean
    fun pause(appData: Any?): Boolean

    fun user():IUser?
}
