/*
 * Wraps a locally captured WebRTC media track as a sendable producer and drives its lifecycle
 * through events on the inherited emitter. Local and remote pause flags are kept apart and
 * combined by paused(). Each pause or resume disables or re-enables the track and emits "pause" or
 * "resume" tagged "local" or "remote". Local actions also emit an "@"-prefixed event whose
 * listener answers through an RxJava emitter. Closing, locally or remotely, happens once: it marks
 * the producer closed, releases the track and emits "@close" then "close".
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpParameters
import com.google.gson.Gson
import com.google.gson.JsonElement

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

import org.webrtc.MediaStreamTrack

class Producer(
    var id: String = "",
    var localId: String = "",
    var track: MediaStreamTrack? = null,
    var rtpParameters: RTCRtpParameters? = null,
    var appData: ConsumerAppData? = null,
    private var logger: Logger = Logger("Producer")
) : EnhancedEventEmitter(logger),
    IContent {
    var closed: Boolean = false
    var isBack: Boolean = false
    var isScreen: Boolean = false
    var lPeer: LPeer? = null
    var locallyPaused: Boolean = false
    var maxSpatialLayer: Int = 0
    private var mediaUIOpen: Boolean = false
    var remotelyPaused: Boolean = false
    var statsEnabled: Boolean = false
    var peerId: String = ""
    var paused: Boolean = false
    private var mEnableTrack: Boolean = false

    /**
     * Runs after the properties above but before those declared below it. A producer built without
     * a track, or with a disabled one, starts with the paused field true. mEnableTrack starts
     * true, so an audio resume re-enables the track until enableTrack(false) is called.
     */
    init {
        paused = track == null || track?.enabled() == false
        handleTrack()
        mEnableTrack = true
    }

    override fun remoteEnable(): Boolean {
        return !paused()
    }

    fun close() {
        close(this.appData)
    }

    /**
     * Drops the track through destroyTrack, which also clears the track reference, and emits
     * "transportclose" instead of "close". A second call, or a call after close(), returns early.
     */
    fun transportClosed() {
        if (this.closed) {
            return
        }
        this.logger.debug("transportClosed()")
        this.closed = true
        destroyTrack()
        this.safeEmit("transportclose")
    }

    fun getStatsAsync(): Observable<Any> {
        if (this.closed) {
            throw Exception("Producer closed")
        }
        return Observable.just(Unit) //@getstats
            .flatMap {
                return@flatMap Observable.create<Any>{ subscribe: ObservableEmitter<Any> ->
                    this.safeEmitAsPromise(
                        subscribe,
                        "@getstats"
                    ).subscribe({}, { t -> t.printStackTrace() })
                }
            }
    }


    fun pause() {
        this.logger.debug("Producer pause()")
        this.pause(this.appData)
    }

    fun resume() {
        this.resume(this.appData)
    }


    /**
     * Nothing runs until the result is subscribed; the two closures then run in order for each
     * subscription.
     */
    fun replaceTrack(track: MediaStreamTrack): Observable<Any> {
        this.logger.debug("replaceTrack() [track:${track}]")
       return Observable.just(Unit)
           .flatMap(ProducerReplaceTrackClosure(this,track))
           .flatMap(ProducerReplaceTrackClosure2(this,track))
    }


    /**
     * Both checks throw eagerly. An "audio" track throws "not a video Producer", but a missing
     * track does not: kind() is null then and the chain still runs.
     */
    fun setMaxSpatialLayerAsync(spatialLayer: Int): Observable<Any> {
        return if (this.closed)
            throw Exception("closed")
        else if (this.track?.kind().let { it != null && it != "video" })
            throw Exception("not a video Producer")
        else
            Observable.just(Unit)
                .flatMap(
                    ProducerSetMaxSpatialLayerAsyncClosure(
                        this,
                        spatialLayer
                    )
                )
                .flatMap(
                    ProducerSetMaxSpatialLayerAsyncClosure2(
                        this,
                        spatialLayer
                    )
                )
    }

    fun onTrackEnded() {
        this.logger.debug("track ended event")
        this.safeEmit("trackended")
    }


    fun handleTrack() {
        this.on("ended") { this.safeEmit("trackended") }
    }

    /**
     * The finally block clears the track reference even if disabling throws, so later calls such
     * as pause skip the track.
     */
    fun destroyTrack() {
        try {
            this.removeListener("ended") { }
            this.track?.setEnabled(false)
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
        this.track = null
    }
    }


    override fun closed(): Boolean {
        return this.closed
    }

    override fun broadcast(): Boolean {
        return this.appData?.broadcast ?: false
    }

    /**
     * The stored flag is read again by resume, where an audio track returns to this value rather
     * than to enabled.
     */
    override fun enableTrack(enable: Boolean) {
        this.mEnableTrack = enable
        this.track?.setEnabled(enable)
    }

    fun kind(): String {
        return this.kind
    }

    override fun paused(): Boolean {
        return this.locallyPaused || this.remotelyPaused
    }

    override fun localPaused(): Boolean {
        return this.locallyPaused
    }

    override fun remotePaused(): Boolean {
        return this.remotelyPaused
    }

    fun close(appData: Any?) {
        this.logger.debug("close()")
        if (this.closed) {
            return
        }
        this.closed = true
        if (this.statsEnabled) {
            statsEnabled = false
        }
        destroy()
        emit("@close")
        safeEmit(
            "close",
            as1 = "local", // "local" | "remote"
            as2 = appData ?: ConsumerAppData()
        )
    }

    /**
     * Same steps as close() but tags the event "remote" and leaves statsEnabled unchanged.
     */
    fun remoteClose(appData: Any?) {
        this.logger.debug("remoteClose()")
        if (this.closed) return
        this.closed = true
        this.destroy()
        emit("@close")
        safeEmit(
            "close",
            as1 = "remote", // "local" | "remote"
            as2 = appData ?: ConsumerAppData()
        )
    }

    /**
     * Keeps the track reference, unlike destroyTrack, and disposes the track only when it has not
     * already ended; any exception is swallowed.
     */
    fun destroy() {
        this.rtpParameters = null
        try {
            this.track?.setEnabled(false)
            if (this.track?.state() !== MediaStreamTrack.State.ENDED)
                this.track?.dispose()
        } catch (e: Exception) {

        }
    }

    override fun pause(appData: Any?): Boolean {
        this.logger.debug("pause()")
        if (this.closed) {
            this.logger.error("pause() | Producer closed")
            return false
        }
        if (this.locallyPaused) {
            return true
        }
        this.locallyPaused = true
        if (this.track != null) {
            track?.setEnabled(false)
        }
        safeEmit(
            "pause",
            "local",
            appData ?: ConsumerAppData()
        )
        Observable.create<Any> {
            this.safeEmitAsPromise(
                it,
                "@pause",
                "local",
                appData as? ConsumerAppData ?: ConsumerAppData()
            ).subscribe({}, {})
        }.subscribe { this.logger.debug("pause() Observable result = $it") }
        return paused()
    }

    /**
     * Leaves locallyPaused alone, so a later remoteResume re-enables the track only when no local
     * pause is active.
     */
    fun remotePause(appData: Any?) {
        this.logger.debug("remotePause()")
        if (this.closed || this.remotelyPaused) return
        this.remotelyPaused = true
        if (this.track != null) {
            track?.setEnabled(false)
        }
        safeEmit(
            "pause",
            "remote", // "local" | "remote"
            appData ?: ConsumerAppData()
        )
    }

    override fun resume(appData: Any?): Boolean {
        this.logger.debug("resume()")
        if (this.closed) {
            this.logger.error("resume() | Producer closed")
            return false
        }
        if (!this.locallyPaused) return true
        this.locallyPaused = false
        safeEmit(
            "resume",
            "local", // "local" | "remote"
            appData ?: ConsumerAppData()
        )
        Observable.create<Any> {
            this.safeEmitAsPromise(
                it,
                "@resume",
                "local", // "local" | "remote"
                appData ?: ConsumerAppData()
            ).subscribe(ProducerResumeClosure1x1, ProducerResumeClosure1x2)
        }.subscribe {
            if (this.track != null) {
                if (!this.remotelyPaused) {
                    // After enableTrack(false) on an audio producer, pause then resume leaves the
                    // track disabled; a video track comes back enabled.
                    track?.setEnabled(if (kind() == "audio") mEnableTrack else true)
                }
            }
            this.logger.debug("resume() Observable result = $it")
        }
        return !paused()
    }

    /**
     * Enables the track outright, ignoring kind and the enableTrack flag, but only when no local
     * pause remains; "resume" is emitted either way.
     */
    fun remoteResume(appData: Any?) {
        this.logger.debug("remoteResume()")
        if (this.closed || !this.remotelyPaused) 
            return
        this.remotelyPaused = false
        if (!this.locallyPaused) {
            track?.setEnabled(true)
        }
        safeEmit(
            "resume",
            "remote", // "local" | "remote"
            appData ?: ConsumerAppData()
        )
    }

    /**
     * Intervals below 1000 fall back to the default: 500 gives 1000, 2500 stays 2500. Only the
     * flag and interval are stored, and a closed or already enabled producer keeps its current
     * values.
     */
    fun enableStats(interval: Int = DEFAULT_STATS_INTERVAL) {
        logger.debug("enableStats() [interval:${interval}]")
        if (closed) {
            logger.error("enableStats() | Producer closed")
            return
        }
        if (statsEnabled) return
        if (interval < 1000)
            statsInterval = DEFAULT_STATS_INTERVAL
        else
            statsInterval = interval
        statsEnabled = true
    }

    fun disableStats() {
        this.logger.debug("disableStats()")
        if (this.closed) {
            logger.error("disableStats() | Producer closed")
            return
        }
        if (!this.statsEnabled) {
            return
        }
        this.statsEnabled = false
    }

    fun remoteStats(stats: Any) {
        this.safeEmit(
            "stats", stats
        )
    }

    override fun getIKind(): String = this.kind()

    /**
     * Set only after the first init block has run; the second init block relies on this value
     * already being assigned.
     */
    val DEFAULT_STATS_INTERVAL = 1000

    val SIMULCAST_DEFAULT = mapOf(
        "low" to 100000,
        "medium" to 300000,
        "high" to 1500000
    )

    var simulcast: Any = false
    var statsInterval = 0
    var kind = ""

    /**
     * Runs after every property above. kind is read from the constructor's track here and is empty
     * when there is none.
     */
    init {
        this.simulcast = false
        this.statsInterval = DEFAULT_STATS_INTERVAL
        handleTrack()
        this.kind = track?.kind().orEmpty()
    }

    override fun getMediaTrack(): MediaStreamTrack? {
        return track
    }

    /**
     * Anything not marked as the back camera, screen captures included, reports as mirrored.
     */
    override fun mirror(): Boolean {
        return !this.isBack
    }

    override fun user(): IUser? {
        return this.lPeer
    }

    override fun getID(): String {
      return  this.id;
    }

    /**
     * Serializes appData through Gson on every call. Returns null when appData is null, does not
     * serialize to a JSON object, or lacks the key.
     */
    override fun getAppDataValue(key: String): JsonElement? {
        return appData?.let { Gson().toJsonTree(it) }?.takeIf { it.isJsonObject }?.asJsonObject?.get(key)
    }

    override fun isMainDevice(): Boolean = true

    override fun getContentAppData(): ConsumerAppData? = this.appData

    override fun isMediaUIOpen(): Boolean = mediaUIOpen

    override fun setMediaUIOpen(isOpen: Boolean) {
        mediaUIOpen = isOpen
    }

    /**
     * Discards whatever value it receives.
     */
    object ReplaceTrackSuccessNoOp : Consumer<Any> {
        override fun accept(o: Any) {
        }
    }
}
