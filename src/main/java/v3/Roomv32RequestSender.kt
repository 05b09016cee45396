/*
 * Turns one request into an observable that either emits the response string once or fails. On
 * subscription it starts a timeout timer, builds a success callback and an error callback, and
 * hands the request with both callbacks to the room's safeEmit under "request". A shared done flag
 * lets a late answer, after a timeout or after an earlier answer, be ignored.
 */
package v3

import com.fenronix.media.TimeoutError
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.MediasoupRequest
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Timer
import java.util.TimerTask

internal class Roomv32RequestSender(private val room: Roomv32,private val request : MediasoupRequest) : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        // This is set by whichever outcome comes first. The callback and errback check it, so an
        // answer arriving after the timeout is dropped.
        var done = false
        val timer = Timer()
        // Timer.schedule takes milliseconds. For example, a requestTimeout of 20000 fails the
        // request with TimeoutError after 20 s if no answer came.
        timer.schedule(object : TimerTask() {
            override fun run() {
                room.logger.error("request failed [method:" + request.method + "]: timeout")
                done = true
                it.onError(TimeoutError("timeout"))
            }

        }, room._settings.requestTimeout)
        val callback: (String) -> Unit = callback@{ response ->
            if (!done) {
                done = true
                // Cancelling stops the pending timeout task, so it cannot call onError after a
                // result.
                timer.cancel()
                // Even a successful response becomes an error if the room closed while the request
                // was waiting.
                if (room.closed()) {
                    room.logger.error("request failed [method:" + request.method + "]: Room closed")
                    it.onError(java.lang.Error("Room closed"))
                    return@callback
                }
                room.logger.debug("request succeeded [method:" + request.method + ", response:" + response + "]")
                // No onComplete follows, so subscribers get exactly one value and no completion.
                it.onNext(response)
            }
        }
        val errback: (Throwable) -> Unit = errback@{ error ->
            if (!done) {
                done = true
                timer.cancel()
                // A closed room takes precedence: the transport's own error is not passed on in
                // that case.
                if (room.closed()) {
                    room.logger.error("request failed [method:" + request.method + "]: Room closed")
                    it.onError(java.lang.Error("Room closed"))
                    return@errback
                }
                room.logger.error("request failed [method:" + request.method + "]:" + error.message)
                it.onError(error)
            }
        }
        // The request is serialized only for the debug log; safeEmit receives the object itself.
        val s = JSONUtils.getInstance().toJson(request)
        room.logger.debug("Room sendRequest : $s ")
        // This runs last, after the timer and both callbacks exist, so a listener that answers
        // synchronously still finds them ready.
        room.safeEmit("request", request, callback, errback)

    }

}
