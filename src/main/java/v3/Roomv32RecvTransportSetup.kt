/*
 * Turns the server's transport-creation JSON into the room's receiving WebRTC transport and
 * registers its event handlers. The parsed id, ICE and DTLS fields feed
 * room.mDevice.createRecvTransport. On connect, the DTLS parameters and transport id go to the
 * server as connectWebRtcTransport through room._sendRequest, and the transport's callbacks are
 * resolved with the outcome. The returned Observable emits one Unit.
 */
package v3

import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.CreateTransportResponse
import com.fenronix.media.v3.MediasoupRequest
import com.fenronix.media.v3.TransPortAppData
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.webrtc.MediaConstraints

internal class Roomv32RecvTransportSetup(private val room: Roomv32) :
    Function<String, Observable<Unit>> {
    override fun apply(it: String): Observable<Unit> {
        room.logger.debug("createWebRtcTransport consuming transportInfo = $it")
        val produceTransportResponse = JSONUtils.instance.fromJson(
            it,
            CreateTransportResponse::class.java
        )
        // If mDevice is null, recvTransport becomes null and every ?. call below is skipped, so no
        // handlers are registered.
        room.recvTransport = room.mDevice?.createRecvTransport(
            produceTransportResponse.id,
            produceTransportResponse.iceParameters,
            produceTransportResponse.iceCandidates,
            produceTransportResponse.dtlsParameters,
            ArrayList(),
            "",
            MediaConstraints(),
            TransPortAppData()
        )
        room.recvTransport?.on(
            "connect"
        ) {
            room.logger.debug("recvTransport is connected!")
            // Arguments arrive by position: DTLS parameters first, then the success callback, then
            // the error callback.
            val dtlsParameters = it[0]
            @Suppress("UNCHECKED_CAST")
            val callback = it[1] as (Any) -> Unit
            @Suppress("UNCHECKED_CAST")
            val errorback = it[2] as (Throwable) -> Unit
            val request = MediasoupRequest("connectWebRtcTransport", "")
            val data = HashMap<String, Any?>()
            data["transportId"] =
                room.recvTransport?.id
                    ?: errorback(Throwable("transportID must not is null!"))
            data["dtlsParameters"] = dtlsParameters
            request.data = data
            // The server reply goes to callback, and any request error goes to errorback.
            room._sendRequest(request)
                .subscribe({
                    callback(it)
                }, { errorback(it) })
        }
        room.recvTransport?.on("consume") {
            room.logger.debug("new consumer is consume!")
        }
        room.logger.debug("recvTransport = ${room.recvTransport}")
        return Observable.create<Unit> { it.onNext(Unit) }
    }

}
