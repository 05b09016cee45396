/*
 * Handles the send transport's connect step. It reads the DTLS parameters, a callback and an
 * errback from the argument array, then sends a connectWebRtcTransport request with the send
 * transport id. The server's reply goes to the callback and any error to the errback.
 */
package v3

import com.fenronix.media.v3.MediasoupRequest
import io.reactivex.functions.Consumer
import java.util.HashMap

internal class Roomv32SendTransportConnect(private val room : Roomv32) : (Array<Any?>) -> Unit {

    override operator fun invoke(outterArgs: Array<Any?>) {
        room.logger.debug("sendTransport is connected!")
        // Argument order is fixed: index 0 holds the DTLS parameters, 1 the success callback and 2
        // the error callback. The casts throw if the types differ.
        val dtlsParameters = outterArgs[0]
        val callback = outterArgs[1] as (Any) -> Unit
        val errback = outterArgs[2] as (Throwable) -> Unit
        //上报DTLS给服务器
        val request = MediasoupRequest("connectWebRtcTransport", "")
        val data = HashMap<String, Any?>()
        data["transportId"] = room.sendTransport?.id ?: errback(Throwable("transportID must not is null!"))
        data["dtlsParameters"] = dtlsParameters
        request.data = data
        // The returned subscription is not kept; the outcome is reported only through the callback
        // or the errback.
        room._sendRequest(request).subscribe(
            Consumer { callback(it) },
            Consumer { errback(it) }
        )

    }

}
