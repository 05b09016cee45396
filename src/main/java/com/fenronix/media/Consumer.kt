/*
 * Consumer wraps one received WebRTC media track and keeps its pause state in two flags,
 * locallyPaused and remotelyPaused. Their OR is what paused() reports, and together they decide
 * when the underlying track gets re-enabled. Local calls such as pause, resume and
 * setPreferredProfile emit events for listeners, and pause and resume also send "@pause" or
 * "@resume" through safeEmitAsPromise on the io scheduler. The remote* methods only apply state
 * pushed from the other side and emit notifications. Once close, remoteClose or transportClosed
 * sets closed, the track is disabled and many methods return early.
 */
package com.fenronix.media

import com.fenronix.media.v3.RTCRtpParameters
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.webrtc.MediaStreamTrack

class Consumer constructor(
    id: String,
    localId: String,
    producerId: String,
    track: MediaStreamTrack,
    rtpParameters: RTCRtpParameters?,
    appData: ConsumerAppData?,
    private var logger: Logger = Logger("ConsumerLog")
) : EnhancedEventEmitter(logger), IContent {

    var id: String = id
    var localId: String = localId
    var producerId: String = producerId
    var track: MediaStreamTrack = track
    var rtpParameters: RTCRtpParameters? = rtpParameters
    var appData: ConsumerAppData? = appData
    var peerId: String = ""
    var kind: String
    /**
     * Set once from the track's enabled flag; paused() ignores this field and combines the two
     * pause flags instead.
     */
    var paused: Boolean
    var remotelyPaused: Boolean
    /**
     * Remembers the last enableTrack value so resume can restore it for audio instead of forcing
     * the track on.
     */
    private var mEnableTrack: Boolean
    var closed = false
    var peer: Peer? = null
    var effectiveProfile: String? = null
    var maxSpatialLayer = 0
    private var mediaUIOpen = false
    var statsEnabled = false
    var supported = false
    var locallyPaused = false
    /**
     * The only values setPreferredProfile accepts; remoteSetPreferredProfile does not check
     * against this set.
     */
    val PROFILES = setOf("default", "low", "medium", "high")
    val DEFAULT_STATS_INTERVAL = 1000
    var statsInterval = DEFAULT_STATS_INTERVAL
    var _preferredProfile = "default"


    init {

        kind = track.kind()
        paused = !track.enabled()
        // A new consumer starts remotely paused, so paused() is true until remoteResume runs, even
        // if the track itself is enabled.
        remotelyPaused = true

        // Registers the "ended" listener before mEnableTrack is set; the listener only re-emits,
        // so the order has no effect on state.
        handleTrack()

        mEnableTrack = true
    }

    /**
     * 是否未被暂停（本地与远程均未暂停）
     */
    override fun remoteEnable(): Boolean {
        // True only when neither flag is set; for example, locallyPaused false and remotelyPaused
        // true gives false.
        return !this.paused()
    }

    override fun isMainDevice(): Boolean {
        //主流设备
        return appData?.mainDevice ?: false
    }

    /**
     * 断开消费流
     * emit @close
     * 关闭 track & 关闭流
     */
    fun close() {
        // close, transportClosed and remoteClose share this flag, so whichever runs first wins and
        // the others return here.
        if (closed) {
            return;
        }


        logger.debug("producer close()");


        // The flag is set before destroyTrack and emit, so a listener that calls close again
        // returns at the guard.
        closed = true;
        destroyTrack()
        emit("@close");
    }

    /**
     * 传输层关闭
     */
    fun transportClosed() {
        if (closed) {
            return
        }

        logger.debug(
            "transportClosed()"
        )

        closed = true
        destroyTrack()
        // Unlike close and remoteClose, this path emits "transportclose" only and never "@close".
        safeEmit("transportclose");
    }

    /**
     * 获取流状态
     */
    fun getStatsAsync(): Observable<Any> {
        if (closed) {
            // Throws synchronously to the caller rather than returning an error Observable.
            throw Exception("Producer closed");
        }


        return Observable.just(Unit)
            .flatMap {
                Observable.create<Any> {
                    // The created emitter is handed to safeEmitAsPromise, so the Observable only
                    // produces a value if an "@getstats" listener completes it; errors from that
                    // call are only printed.
                    safeEmitAsPromise(it, "@getstats")
                        .subscribe({
                        }, {
                            it.printStackTrace()
                        })
                }

            }
    }

    fun onTrackEnded() {
        logger.debug("track ended event");

        safeEmit("trackended");
    }


    fun handleTrack() {
        // Re-emits "ended" on this emitter as "trackended", the same event that onTrackEnded emits
        // directly.
        on("ended") {
            safeEmit("trackended")
        }
    }

    fun destroyTrack() {
        try {
            removeListener("ended") {

            }

            // Exceptions here are swallowed, so teardown in close and transportClosed still goes
            // on to emit.
            track.setEnabled(false);
        } catch (e: Exception) {

        }
    }

    override fun closed(): Boolean {
        return closed
    }

    override fun broadcast(): Boolean {
        return appData?.broadcast ?: false
    }

    override fun enableTrack(enable: Boolean) {
        this.mEnableTrack = enable
        // Applies regardless of the pause flags, so this can turn the track on while paused() is
        // still true.
        this.track?.setEnabled(enable)
    }

    override fun paused(): Boolean {
        return this.locallyPaused || this.remotelyPaused;
    }

    override fun localPaused(): Boolean {
        return this.locallyPaused
    }

    override fun remotePaused(): Boolean {
        return this.remotelyPaused
    }

    /**
     * 远程端消费关闭
     */
    fun remoteClose(appData: ConsumerAppData? = null) {
        logger.debug("remoteClose() consumer = $this")
        if (this.closed)
            return;
        logger.debug("remoteClose() exe consumer = $this")


        closed = true;
        // destroy only disables the track, whereas close goes through destroyTrack.
        destroy()
        emit("@close");
        // Emits both the internal "@close" and the public "close" event, with "remote" as the
        // reason.
        safeEmit("close", "remote");
    }

    fun destroy() {
        try {
            track?.setEnabled(false)
        } catch (e: Exception) {
        }
    }

    /**
     * 本地消费暂停
     */
    override fun pause(appData: Any?): Boolean {
        logger.debug("pause()");

        if (this.closed) {
            logger.error("pause() | Consumer closed");

            return false;
        }

        // A repeated pause emits nothing and reports true.
        if (this.locallyPaused) {
            return true;
        }

        this.locallyPaused = true


        try {
            if (this.track != null) {
                this.track?.setEnabled(false);
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }


        // appData reaches listeners only if it is a ConsumerAppData; null or any other type
        // becomes a fresh ConsumerAppData.
        this.safeEmit("pause", "local", appData as? ConsumerAppData ?: ConsumerAppData())

        // The "@pause" request runs on the io scheduler and its result is only logged, so the
        // return below does not wait for it.
        Observable.create<Any> {
            this.safeEmitAsPromise(it, "@pause", "local", appData as? ConsumerAppData
                ?: ConsumerAppData())
                .subscribeOn(Schedulers.io()).subscribe()
        }.subscribeOn(Schedulers.io()).subscribe {
            logger.debug("pause() Observable result = $it")
        }



        return this.paused();
    }

    /**
     * 远程消费暂停
     */
    fun remotePause(appData: ConsumerAppData? = null) {
        logger.debug("remotePause()");

        if (this.closed)
            return;
        if (this.remotelyPaused)
            // A duplicate remote pause is ignored without emitting.
            return;


        this.remotelyPaused = true;

        try {
            if (this.track != null) {
                this.track?.setEnabled(false);
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }

        this.safeEmit("pause", "remote", if (appData is ConsumerAppData) {
            appData
        } else {
            ConsumerAppData()
        });
    }

    /**
     * 本地消费重启
     */
    override fun resume(appData: Any?): Boolean {
        logger.debug("resume()");

        if (this.closed) {
            logger.error("resume() | Consumer closed");

            return false;
        }

        if (!this.locallyPaused)
            // Returns true when not locally paused, even if the remote side is still paused.
            return true;

        this.locallyPaused = false;

        // Unlike pause, appData is passed through uncast when it is not null.
        this.safeEmit("resume", "local", appData ?: ConsumerAppData())

        Observable.create<Any> {
            this.safeEmitAsPromise(it, "@resume", "local", appData ?: ConsumerAppData())
                .subscribeOn(Schedulers.io())
                .subscribe()
        }.subscribeOn(Schedulers.io()).subscribe {
            // The track is re-enabled only after the "@resume" Observable emits, and only if not
            // remotely paused. Audio restores mEnableTrack, so audio turned off through
            // enableTrack(false) stays off; video is always turned on.
            try {
                if (track != null) {
                    if (!remotelyPaused) {
                        if (this.kind == "audio") {
                            track?.setEnabled(this.mEnableTrack);
                        } else {
                            track?.setEnabled(true);
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            logger.debug("resume() Observable result = $it")
        }

        // Reports false while remotelyPaused is true; for example, resuming locally during a
        // remote pause returns false.
        return !this.paused();
    }

    /**
     * 远程重启
     */
    fun remoteResume(appData: ConsumerAppData? = null) {
        logger.debug("remoteResume()");

        if (this.closed)
            return;
        if (!this.remotelyPaused) {
            return;
        }

        this.remotelyPaused = false;

        try {
            if (this.track != null) {
                // Enables the track directly without consulting mEnableTrack, and only when there
                // is no local pause.
                if (!locallyPaused) {
                    track?.setEnabled(true);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.safeEmit("resume", "remote", appData
            ?: ConsumerAppData());
    }

    /**
     * 设置偏好
     */
    fun setPreferredProfile(profile: String) {
        logger.debug("setPreferredProfile() [profile:${profile}]");

        if (this.closed) {
            logger.error(
                "setPreferredProfile() | Consumer closed"
            );

            return;
        }

        // The equality check comes before validation, so re-setting the current profile returns
        // without an error log.
        if (profile == this._preferredProfile)
            return;

        if (!PROFILES.contains(profile)) {
            logger.error("setPreferredProfile() | invalid profile ${profile}");

            return;
        }

        this._preferredProfile = profile;

        val notifyProfile: Int
        // "default" and "low" both map to 0, "medium" to 1 and "high" to 2; the else branch cannot
        // be reached after the PROFILES check.
        when (profile) {
            "default" -> notifyProfile = 0
            "low" -> notifyProfile = 0
            "medium" -> notifyProfile = 1
            "high" -> notifyProfile = 2
            else -> notifyProfile = 0
        }


        this.safeEmit("@preferred", notifyProfile);
    }

    /**
     * 远程设置偏好
     */
    fun remoteSetPreferredProfile(profile: String) {
        logger.debug(
            "remoteSetPreferredProfile() [profile:${profile}]")

        if (this.closed) {
            return;
        }

        if (profile == this._preferredProfile) {
            return;
        }

        // Stores any string without validation and emits no event.
        this._preferredProfile = profile;
    }

    /**
     * 远程效果改变
     */
    fun remoteEffectiveProfileChanged(profile: String) {
        logger.debug("remoteEffectiveProfileChanged() [profile:${profile}]");

        if (this.closed) {
            return;
        }

        if (profile == this.effectiveProfile) {
            return;
        }

        this.effectiveProfile = profile;

        // Emitted only when the value changes; repeating the same profile is silent.
        this.safeEmit("effectiveprofilechange", profile);
    }

    /**
     * 开启统计
     */
    fun enableStats(interval: Int = DEFAULT_STATS_INTERVAL) {
        logger.debug("enableStats() [interval:${interval}]");

        if (this.closed) {
            logger.error(
                "enableStats() | Consumer closed"
            );

            return;
        }

        // While stats are enabled, a new interval is ignored; call disableStats first to change
        // it.
        if (statsEnabled) {
            return;
        }

        // Intervals under 1000 fall back to the default; for example, 500 becomes 1000 and 2500
        // stays 2500.
        if (interval < 1000)
            this.statsInterval = DEFAULT_STATS_INTERVAL;
        else
            this.statsInterval = interval;

        this.statsEnabled = true;
    }

    /**
     * 关闭统计
     */
    fun disableStats() {
        logger.debug("disableStats()");

        if (this.closed) {
            logger.error(
                "disableStats() | Consumer closed"
            );

            return;
        }

        if (!this.statsEnabled) {
            return;
        }

        // Only the flag is cleared; statsInterval keeps its last value.
        this.statsEnabled = false;
    }

    /**
     * 流状态
     */
    fun remoteStats(stats: Any) {

        // Has no closed check, so stats are still emitted after close.
        this.safeEmit("stats", stats);

    }

    override fun toString(): String {
        return "Consumer(id=$id, kind='$kind', rtpParameters=$rtpParameters, peer=$peer, appData=$appData, PROFILES=$PROFILES, DEFAULT_STATS_INTERVAL=$DEFAULT_STATS_INTERVAL, closed=$closed, supported=$supported, track=$track, locallyPaused=$locallyPaused, remotelyPaused=$remotelyPaused, statsEnabled=$statsEnabled, statsInterval=$statsInterval, _preferredProfile='$_preferredProfile', effectiveProfile=$effectiveProfile)"
    }

    override fun getID(): String {
        return id
    }

    override fun getIKind(): String {
        // Reads the kind live from the track rather than the kind field, and returns an empty
        // string if that call throws.
        try {
            return track.kind()
        } catch (e: Exception) {
            e.printStackTrace()

            return ""
        }
    }

    override fun getMediaTrack(): MediaStreamTrack? {
        return track
    }

    override fun user(): IUser? {
        // A null peer yields null.
        return this.peer as IUser?
    }

    override fun isMediaUIOpen(): Boolean {
        return mediaUIOpen
    }

    override fun setMediaUIOpen(isOpen: Boolean) {
        mediaUIOpen = isOpen
    }

    override fun mirror(): Boolean {
        return false
    }

    override fun getAppDataValue(key: String): JsonElement? {
        //解析appData
        val obj = appData?.let { Gson().toJsonTree(it) }
        // Serializes appData with Gson into a tree and looks up the key, giving null when appData
        // is null, the tree is not an object, or the key is absent.
        return obj?.takeIf { it.isJsonObject }?.asJsonObject?.get(key)
    }

    override fun getContentAppData(): ConsumerAppData? {
        return appData
    }
}
