/*
 * Represents one peer as an IUser, holding its host and share roles as strings and the producers
 * it owns. setHostType and setShareType store only known values and fall back to "none", so the
 * is-queries can simply compare strings. Producers enter through addProducer, which also registers
 * a close listener that removes each one again. Content lookups such as the default video, audio
 * or screen then search that live list in insertion order.
 */
package com.fenronix.media

import org.json.JSONObject

class  LPeer (var id:String,var nickName:String?): IUser {
    var appData: PeerAppData? = null
    var isOW: Boolean = false
    private var isVideo: Int = 0;
    var uiIsOpen: Boolean = false
    private var  mHostType: String = "none"
    private var mShareType: String = "none";
    private val logger = Logger(LPeer::class.java.simpleName)
    var mAppDataJson: JSONObject = JSONObject()

    /**
     * Created on first use; producers() and getContents() return this list itself, not a copy.
     */
    private val producers: ArrayList<Producer> by lazy { ArrayList()}
    override fun getAppDataJson(): JSONObject {
        return mAppDataJson;
    }

    override fun setPeerAppData(peerAppData: PeerAppData) {
       appData = peerAppData;
    }

    /**
     * True only for the three content kinds setShareType can store, so "none" and the initial
     * default give false.
     */
    override fun isShare(): Boolean {
        return when(mShareType){
            "whiteboard","document","application" ->{
               true
            }
            "none" -> {
                false }
            else -> {
                false
            }
        }

    }

    override fun isHost(): Boolean {
        return mHostType == "auto" ||  mHostType == "user"
    }

    override fun isJointHost(): Boolean {
        return  mHostType == "cohost"
    }

    /**
     * Any value outside cohost, auto and user, null included, resets the type to "none"; e.g.
     * setHostType("admin") makes getHostType() return "none" and isHost() false.
     */
    override fun setHostType(host: String?) {
       when(host){
           "cohost",  "auto",  "user"->   mHostType = host;
           "none"-> {
                mHostType = "none";
            }
           null -> {
               mHostType = "none";
           }
           else   -> mHostType = "none"
       }
    }

     override fun setShareType(share: String?) {
        when(share){
            "none"->{
                mShareType = "none"
            }
            "whiteboard","document","application"->{
                mShareType = share
            }
            null ->{
                mShareType = "none"
            }
            else  ->{
                mShareType = "none"
            }
        }
    }
    override fun getHostType(): String {
        return  mHostType;
    }

    override fun getShareType(): String {
       return mShareType
    }

    override fun isOwner(): Boolean {
        return isOW
    }

    @Throws(Exception::class)
    fun addProducer(producer: Producer) {
        // drop the producer from the list once it is closed
        producer.on(EventNotification.CLOSE) { producers.remove(producer) }
        // Duplicates are not checked, so adding the same producer twice stores it twice.
        producers.add(producer)
    }
    fun producers(): ArrayList<Producer> {
        return producers
    }
    override fun setVideo(type: Int) {
       isVideo = type;
    }

    override fun getVideo():Int{
        return isVideo;
    }

    override fun getID(): String {
        return id;
    }

    override fun getINickname(): String? {
      return nickName
    }

    override fun getContents(): List<IContent> {
      return  producers();
    }

    /**
     * Null when no producer has source "screen", including producers whose appData is null.
     */
    override fun getScreen(): IContent? = producers.firstOrNull { it.appData?.source == "screen" }

    override fun getDefaultVideoContent(): IContent? {
            if(producers.isEmpty()){
                return null;
            }
            // First video producer in insertion order, e.g. [audio, video1, video2] yields video1;
            // null when none is video.
            return producers.firstOrNull { it.kind() == "video" }
        }

    override fun getDefaultAudioContent(): IContent? {
            if(producers.isEmpty()){
                return null;
            }
            return producers.firstOrNull { it.kind() == "audio" }
        }

    override fun getExtrasContents(): List<IContent> {
           return emptyList()
        }
    override fun getPeerAppData(): PeerAppData? = appData


    /**
     * A null argument only reads the flag; otherwise the value is stored and echoed, so
     * uiIsOpened(true) returns true, as does a later uiIsOpened(null).
     */
    override fun uiIsOpened(isOpen: Boolean?): Boolean {
        if(isOpen==null){
            return uiIsOpen;
        }
        uiIsOpen=  isOpen
        return isOpen
    }

    override fun isClosed(): Boolean {
        return false;
    }
}
