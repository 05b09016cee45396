/*
 * Negotiates media capabilities once and then builds transports from them. load combines the
 * native capabilities from Handler with the router's through Ortc. It stores the extended
 * capabilities, whether audio and video can be sent, and the receive capabilities, and then marks
 * the device loaded. rtpCapabilities and createTransport check loaded, so load's Observable must
 * be subscribed and must have emitted before they are used. The send and receive factories only
 * fix the direction string and delegate to createTransport, which gives each new Transport the
 * stored extended capabilities and per-kind send flags.
 */
package com.fenronix.media.v3

import io.reactivex.Observable
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection

class Device {

    /**
     * Becomes true only inside load's pipeline, after all three capability values are stored; it
     * blocks a second load and any use before loading.
     */
    var loaded: Boolean = false
    /**
     * Null until load has run; createTransport force-unwraps it, and its loaded check guarantees
     * it is set by then.
     */
    var extendedRtpCapabilities: RTCExtendedRtpCapabilities? = null
    var recvRtpCapabilities: RTCRtpCapabilities? = null
    /**
     * Filled by load under the keys "audio" and "video" only.
     */
    var canProduceByKind = HashMap<String, Boolean>()
    /**
     * Throws "not loaded" rather than returning null before load has finished.
     */
    val rtpCapabilities: RTCRtpCapabilities?
        get() {
            if (!loaded) {
                throw Exception("not loaded")
            }
            return recvRtpCapabilities
        }


    /**
     * Returns a cold Observable, so nothing is queried and loaded stays false until it is
     * subscribed, while the already-loaded check runs at call time.
     */
    fun load(routerRtpCapabilities: RTCRtpCapabilities): Observable<Any> {

        logger.debug("load() [routerRtpCapabilities:${routerRtpCapabilities}]")

        if (loaded)
            throw Exception("already loaded")

        return Observable.just(Unit)
            .flatMap {
                Handler.getNativeRtpCapabilities()
            }
            .flatMap { nativeRtpCapabilities ->
                logger.debug("load() | got native RTP capabilities:${nativeRtpCapabilities}")
                extendedRtpCapabilities =
                    Ortc.getExtendedRtpCapabilities(
                        nativeRtpCapabilities,
                        routerRtpCapabilities
                    )

                logger.debug("load() | got extended RTP capabilities:${extendedRtpCapabilities}")

                // Each kind's flag comes from the extended capabilities, so it depends on both the
                // native and the router side.
                this.canProduceByKind["audio"] =
                    Ortc.canSend("audio", this.extendedRtpCapabilities!!)

                this.canProduceByKind["video"] =
                    Ortc.canSend("video", this.extendedRtpCapabilities!!)

                this.recvRtpCapabilities = Ortc.getRecvRtpCapabilities(this.extendedRtpCapabilities!!)

                logger.debug("load() | got receiving RTP capabilities:${recvRtpCapabilities} succeeded")

                // Set last, so an exception from any Ortc call above ends the stream with an error
                // and leaves the device unloaded.
                loaded = true
                // Emits a single Unit to report success.
                return@flatMap Observable.create<Any> {
                    it.onNext(Unit)
                }
            }
    }

    fun canProduce(kind: String): Boolean {
        // Throws NullPointerException for any kind other than "audio" or "video", and for those as
        // well before load has stored them.
        return canProduceByKind[kind]!!
    }

    @Throws(Exception::class)
    fun createSendTransport(
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        logger.debug("createSendTransport")

        return createTransport(
            "send",
            id,
            iceParameters,
            iceCandidates,
            dtlsParameters,
            iceServers,
            iceTransportPolicy,
            proprietaryConstraints,
            appData
        )
    }

    @Throws(Exception::class)
    fun createRecvTransport(
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        logger.debug("createRecvTransport")

        return createTransport(
            "recv",
            id,
            iceParameters,
            iceCandidates,
            dtlsParameters,
            iceServers,
            iceTransportPolicy,
            proprietaryConstraints,
            appData
        )

    }

    /**
     * Checks loaded before id, so an unloaded device reports "not loaded" even when the id is
     * empty.
     */
    @Throws(Exception::class)
    fun createTransport(
        direction: String,
        id: String,
        iceParameters: RTCIceParameters,
        iceCandidates: List<RTCIceCandidateDictionary>,
        dtlsParameters: RTCDtlsParameters,
        iceServers: List<PeerConnection.IceServer>,
        iceTransportPolicy: String,
        proprietaryConstraints: MediaConstraints,
        appData: TransPortAppData
    ): Transport {
        if (!loaded)
            throw Exception("not loaded")
        else if (id.isEmpty())
            throw Exception("missing id")

        return Transport(
            direction,
            id,
            iceParameters,
            iceCandidates,
            dtlsParameters,
            iceServers,
            iceTransportPolicy,
            proprietaryConstraints,
            appData,
            extendedRtpCapabilities!!,
            canProduceByKind
        )


    }

    override fun toString(): String {
        return "Device(loaded=$loaded, extendedRtpCapabilities=$extendedRtpCapabilities, recvRtpCapabilities=$recvRtpCapabilities, canProduceByKind=$canProduceByKind)"
    }
}
