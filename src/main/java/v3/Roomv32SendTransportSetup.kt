/*
 * Turns the server's transport-creation JSON into the room's sending WebRTC transport and links
 * its events to server requests. Connect is delegated to Roomv32SendTransportConnect. Produce
 * copies the producer options into a produce request sent through room._sendRequest, and the reply
 * or error reaches the transport's callbacks through Roomv32ProduceRequestSuccess and
 * Roomv32ProduceRequestFailure. The returned Observable emits one Unit.
 */
package v3

import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.CreateProducerRequest
import com.fenronix.media.v3.CreateTransportResponse
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.TransPortAppData
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.webrtc.MediaConstraints
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32SendTransportSetup(private val room: Roomv32) :
    Function<String, Observable<Unit>> {
    override fun apply(it: String): Observable<Unit> {
        room.logger.debug("createWebRtcTransport producing transportInfo = $it")
        val produceTransportResponse = JSONUtils.instance.fromJson(
            it,
            CreateTransportResponse::class.java
        )
        // A null mDevice leaves sendTransport null, so none of the handlers below are registered.
        room.sendTransport = room.mDevice?.createSendTransport(
            produceTransportResponse.id,
            produceTransportResponse.iceParameters,
            produceTransportResponse.iceCandidates,
            produceTransportResponse.dtlsParameters,
            ArrayList(),
            "",
            MediaConstraints(),
            TransPortAppData()
        )

        room.sendTransport?.on(
            "connect",
            Roomv32SendTransportConnect(room)
        )
        room.sendTransport?.on(
            "produce"
        ) {
            room.logger.debug("sendTransport is produce!")
            val producerOptions: CreateProducerRequest = it[0] as CreateProducerRequest
            @Suppress("UNCHECKED_CAST")
            val callback = AtomicReference<((Any) -> Unit)?>(it[1] as (Any) -> Unit)
            @Suppress("UNCHECKED_CAST")
            val errorback = AtomicReference<((Throwable) -> Unit)?>(it[2] as (Throwable) -> Unit)
            // Request fields are copied one by one from the producer options into a plain map that
            // becomes the request data.
            val requestPrams: HashMap<String, Any?> = HashMap()
            requestPrams["transportId"] = producerOptions.transportId
            requestPrams["kind"] = producerOptions.kind
            requestPrams["codecOptions"] = producerOptions.codecOptions
            requestPrams["appData"] = producerOptions.appData
            requestPrams["paused"] = producerOptions.paused

            val rtpParameters: HashMap<String, Any?> = HashMap()
            rtpParameters["codecs"] = producerOptions.rtpParameters?.codecs
            rtpParameters["headerExtensions"] = producerOptions.rtpParameters?.headerExtensions
            rtpParameters["rtcp"] = producerOptions.rtpParameters?.rtcp
            rtpParameters["mid"] = producerOptions.rtpParameters?.mid
            // The map is stored before encodings are set, and the later write still shows because
            // the same map object is referenced.
            requestPrams["rtpParameters"] = rtpParameters
            // Only video producers send encodings. For audio the key is absent, while a video
            // producer without encodings sends an explicit null.
            if (producerOptions.kind == "video") {
                rtpParameters["encodings"] = producerOptions.rtpParameters?.encodings ?: null
            }
            val request = MediasoupRequest("produce", "")
            request.data = requestPrams
            room._sendRequest(request)
                .subscribe(
                    Roomv32ProduceRequestSuccess(callback),
                    Roomv32ProduceRequestFailure(errorback)
                )
        }
        room.sendTransport?.on("connectionstatechange") {
            room.logger.debug("connectionstatechange")
        }
        room.logger.debug("sendTransport = ${room.sendTransport}")
        return Observable.create<Unit> { it.onNext(Unit) }
    }
}
