package com.fenronix.media.v3

import com.fenronix.media.CommandQueue
import com.fenronix.media.Consumer
import com.fenronix.media.InvalidStateError
import com.fenronix.media.Producer
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import org.webrtc.MediaStreamTrack
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback

// The steps and refusals of Transport's commands.

private fun failWith(error: Throwable) = ObservableOnSubscribe<Any> { it.onError(error) }

internal fun execCommandSubscriber(command: CommandQueue.Command) = failWith(Exception("unknown method ${command.method}"))

internal fun execErrorSubscriber(e: Exception) = failWith(e)

internal fun consumeRejectedSubscriber(consumeOptions: ConsumeOptions) =
    failWith(Exception("cannot consume this Producer [id:${consumeOptions.id}, kind:${consumeOptions.kind}]"))

internal fun consumerReadySubscriber(consumer: Consumer) = ObservableOnSubscribe<Any> { it.onNext(consumer) }

internal fun producerReadySubscriber(producer: Producer) = ObservableOnSubscribe<Any> { it.onNext(producer) }

internal fun produceUnsupportedKindSubscriber(track: MediaStreamTrack) = failWith(Exception("cannot produce ${track.kind()}"))

internal val restartIceClosedSubscriber = failWith(InvalidStateError("closed"))

internal val restartIceMissingSubscriber = failWith(Exception("missing iceParameters"))

internal val updateIceServersClosedSubscriber = failWith(InvalidStateError("closed"))

internal val produceWrongDirectionSubscriber = failWith(Exception("not a sending Transport"))

internal val produceEndedTrackSubscriber = failWith(InvalidStateError("track ended"))

internal val consumeClosedSubscriber = failWith(InvalidStateError("closed"))

internal val consumeWrongDirectionSubscriber = failWith(Exception("not a receiving Transport"))

/** Stats of one sender of the transport's peer connection. */
internal fun senderStatsSubscriber(transport: Transport, localId: String) = ObservableOnSubscribe<RTCStats> { emitter ->
    val handler = transport.getHandler() ?: return@ObservableOnSubscribe emitter.onError(InvalidStateError("closed"))
    handler.getStats(RTCStatsCollectorCallback { report ->
        val stats = report.statsMap[localId]
        if (stats != null) emitter.onNext(stats) else emitter.onError(Exception("no stats for $localId"))
    })
}

/**
 * After the local SDP gave the RTP parameters of a new track, asks the application (the "produce" event,
 * which answers with the server's {"id"}) for the Producer's id.
 */
internal fun produceNetRequest(transport: Transport, produceOptions: ProduceOptions) =
    Function<Pair<String, RTCRtpParameters>, Observable<ProduceNetResult>> { (localId, rtpParameters) ->
        transport.rtpPam = rtpParameters
        Observable.create { emitter ->
            val request = CreateProducerRequest().apply {
                transportId = transport.id
                kind = produceOptions.track.kind()
                paused = produceOptions.paused
                this.rtpParameters = rtpParameters
                codecOptions = produceOptions.codecOptions
                appData = produceOptions.appData
            }
            val callback: (Any?) -> Unit = { response ->
                val id = if (response is String) JsonParser.parseString(response).asJsonObject.get("id").asString else response.toString()
                emitter.onNext(ProduceNetResult(id, localId))
            }
            val errback: (Throwable) -> Unit = { emitter.tryOnError(it) }
            transport.safeEmit("produce", request, callback, errback)
        }
    }
