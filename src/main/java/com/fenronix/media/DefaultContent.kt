/*
 * Fallback IContent bound to an IUser, whose ID and user come from that user. The only state it
 * keeps is the UI-open flag, which setMediaUIOpen writes and isMediaUIOpen reads. Every other
 * method returns a fixed value: no track, a new empty ConsumerAppData on each call, kind "video",
 * true from all three pause checks, and false from resume and pause.
 */
package com.fenronix.media

import com.google.gson.JsonElement

import org.webrtc.MediaStreamTrack

class DefaultContent(var user: IUser) : IContent {

    var isUiOpen = false
    override fun isMainDevice(): Boolean {
        return true
    }

    override fun getID() = user.getID()
    override fun user(): IUser {
         return user
    }

    override fun getContentAppData(): ConsumerAppData {
        return ConsumerAppData()
    }

    override fun getMediaTrack(): MediaStreamTrack? {
        return null
    }

    /**
     * Does nothing, because getMediaTrack gives no track to enable.
     */
    override fun enableTrack(enable: Boolean) {
    }

    override fun isMediaUIOpen(): Boolean {
        return isUiOpen
    }

    override fun setMediaUIOpen(isOpen: Boolean) {
        isUiOpen = isOpen
    }

    override fun mirror(): Boolean {
        return false;
    }


    override fun resume(appData: Any?): Boolean {
        return false
    }

    override fun pause(appData: Any?): Boolean {
        return false
    }


    override fun localPaused(): Boolean {
        return true
    }


    override fun paused(): Boolean {
        return true
    }


    override fun remotePaused(): Boolean {
        return true
    }



    override fun broadcast(): Boolean = false


    override fun closed(): Boolean = false


    override fun getAppDataValue(key: String): JsonElement? {
        return null
    }


    override fun getIKind(): String {
        return "video"
    }

    override fun remoteEnable(): Boolean {
        return false
    }


}
