/*
 * Contract for a participant: role and state checks, and its IContent list with default video,
 * audio and screen lookups. It also has get and set for peer app data and accessors for share
 * type, host type, video type and nickname; the host-type pair carries the HostType annotation.
 */
package com.fenronix.media

import org.json.JSONObject

interface IUser {
    fun isHost(): Boolean
    fun isJointHost(): Boolean
    fun isOwner(): Boolean
    fun isShare(): Boolean
    fun isClosed(): Boolean
    fun getID(): String

    fun getContents(): List<IContent>

    fun getDefaultVideoContent(): IContent ?
    fun getDefaultAudioContent(): IContent?
    fun getScreen(): IContent?
    fun getExtrasContents(): List<IContent>

    fun setPeerAppData(peerAppData: PeerAppData)
    fun getPeerAppData(): PeerAppData?

    fun getAppDataJson(): JSONObject?


    fun getShareType():String
    fun setShareType(share:String?)

     @HostType fun getHostType():String
    @HostType fun setHostType(host:String?)

    fun getVideo():Int
    fun setVideo(type:Int)
    fun getINickname():String?
    fun uiIsOpened(isOpen :Boolean?):Boolean
}
