/*
 * Models one remote participant: it keeps the participant's app data and a map of its Consumers,
 * and exposes them through IUser as default video, default audio, screen and extra contents.
 * Consumers enter through addConsumer, which emits "newconsumer" and registers a "@close" listener
 * that drops the entry from the map again. close and remoteClose shut down the consumers, set
 * closed, and emit "@close" followed by "close" tagged "local" or "remote". Host and share setters
 * map unknown values to "none" and write the result into appData, which may be null.
 */
package com.fenronix.media

import org.json.JSONObject

class Peer(
    var id: String, // remote peer.
    var appData: PeerAppData?,
    private val logger: Logger = Logger("Peer")
) :
    EnhancedEventEmitter(logger), IUser {
    private var _consumers: MutableMap<String, Consumer> = mutableMapOf()

    var closed = false
    var isOW = false

    private var mHostType = "none" // "auto" | "user" | "cohost" | "none"

    private var mShareType = "none" // "whiteboard" | "document" | "webpage" | "application" | "none"
    var mAppDataJson: JSONObject = JSONObject()

    override fun getAppDataJson(): JSONObject {
        return mAppDataJson
    }

    override fun isClosed(): Boolean {
        return closed
    }

    override fun isShare(): Boolean {
        // Only these four share values count as sharing; a null appData or a "none" value gives
        // false.
        return when (appData?.share) {
            "whiteboard", "document", "webpage", "application" -> true
            else -> false
        }
    }

    override fun isHost(): Boolean {
        return appData?.host == "auto" || appData?.host == "user"
    }

    override fun isJointHost(): Boolean {
        return appData?.host == "cohost"
    }

    override fun setHostType(host: String?) {
        // Any other value, including null, becomes "none"; if appData is null only mHostType
        // changes, and getHostType still reports "none".
        val hostType = when (host) {
            "user", "auto", "cohost" -> host
            else -> "none"
        }
        mHostType = hostType
        appData?.host = hostType
    }

    override fun setShareType(share: String?) {
        val shareType = when (share) {
            "whiteboard", "document", "webpage", "application" -> share
            else -> "none"
        }
        mShareType = shareType
        appData?.share = shareType
    }

    override fun getHostType(): String {
        return appData?.host ?: "none"
    }

    override fun getShareType(): String {
        return appData?.share ?: "none"
    }

    override fun isOwner(): Boolean {
        return appData?.isOwner ?: false
    }

    @Throws(Exception::class)
    fun close() {
        logger.debug("close()")
        // A second close returns here, so events fire once per peer.
        if (this.closed) return
        _consumers.values.forEach {
            logger.debug("close() consumers = ${_consumers.size}${it}  ")
            it.close()
        }
        this.closed = true
        this.emit("@close")
        this.safeEmit("close", "local")

    }

    @Throws(Exception::class)
    fun remoteClose(appData: Any? = null) {
        logger.debug("remoteClose()")
        if (this.closed) return
        // Closed is set before the consumers close, and the loop runs over a copied list so
        // removals by the "@close" listener cannot disturb it.
        this.closed = true
        _consumers.values.toMutableList().forEach {
            logger.debug("close() consumers = ${_consumers.size}${it}  ")
            it.remoteClose()
        }
        this.emit("@close")
        // The extra argument is added to the event only when the caller passed one.
        if (appData == null) {
            this.safeEmit("close", "remote")
        } else {
            this.safeEmit("close", "remote", appData)
        }

    }

    fun getConsumerById(id: String): Consumer? {
        return _consumers[id]
    }

    fun addConsumer(consumer: Consumer) {
        // A duplicate id throws before anything is stored, so an existing consumer is never
        // replaced.
        if (_consumers.containsKey(consumer.id)) {
            throw  Exception("Consumer already exists [id:${consumer.id}]")
        }
        _consumers[consumer.id] = consumer
        consumer.on("@close") {
            this._consumers.remove(consumer.id)
        }
        this.safeEmit("newconsumer", consumer)
    }

    fun consumers(): List<Consumer> {
        // Returns a snapshot list, so callers cannot change the map through it.
        return _consumers.values.toMutableList()
    }

    /**
     * Stores whatever int setVideo receives; nothing here interprets it.
     */
    private var isVideo = 0
    override fun setVideo(type: Int) {
        isVideo = type
    }

    override fun getVideo(): Int {
        return isVideo
    }


    override fun getID(): String {
        return this.id
    }

    override fun getINickname(): String? {
        return appData?.displayName
    }

    override fun getContents(): List<IContent> {
        // Drops consumers whose source is "screen"; a consumer with null content app data is kept,
        // because null differs from "screen".
        return consumers().filter { it.getContentAppData()?.source != "screen" }
    }


    override fun getScreen(): IContent? {
        return consumers().firstOrNull { it.appData?.source == "screen" }
    }

    override fun getDefaultVideoContent(): IContent? {
        if (consumers().isEmpty()) return null
        var currentVideoContent: Consumer? = null
        try {
            // A main-device consumer wins; otherwise the first non-screen video consumer is taken,
            // and any exception leaves the result null.
            currentVideoContent = consumers().firstOrNull { it.isMainDevice() }
            if (currentVideoContent == null) {
                currentVideoContent =
                    consumers().firstOrNull { it.track.kind() == "video" && it.appData?.source != "screen" }
            }
        } catch (e: Exception) {
            // a failing lookup yields no default content
        }
        return currentVideoContent
    }

    override fun getDefaultAudioContent(): IContent? {
        if (consumers().isEmpty()) return null
        var currentAudioContent: Consumer? = null
        try {
            currentAudioContent = consumers().firstOrNull { it.track.kind() == "audio" }
        } catch (e: Exception) {
            // a failing lookup yields no default content
        }
        return currentAudioContent
    }

    override fun getExtrasContents(): List<IContent> {
        // Example: consumers mic (audio), cam (main video), cam2 (video) and screen give contents
        // mic, cam and cam2, and extras cam2 only.
        val currentVideoContent = getDefaultVideoContent()
        val currentAudioContent = getDefaultAudioContent()
        val contents = getContents()
        if (contents.isNotEmpty()) {
            val videoId = currentVideoContent?.getID()
            val audioId = currentAudioContent?.getID()
            return contents.filter { it ->
                it.getID() != audioId && it.getID() != videoId
            }
        }
        return emptyList()
    }

    var uiIsOpen = false

    override fun getPeerAppData(): PeerAppData? {
        return appData
    }

    override fun setPeerAppData(peerAppData: PeerAppData) {
        appData = peerAppData;
    }

    override fun uiIsOpened(isOpen: Boolean?): Boolean {
        // A null argument makes this a plain getter that leaves the flag unchanged.
        if (isOpen == null) return uiIsOpen
        this.uiIsOpen = isOpen
        return uiIsOpen
    }


}
