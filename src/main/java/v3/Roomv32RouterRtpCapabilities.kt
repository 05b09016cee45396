/*
 * Emits the router RTP capabilities held in the shared reference once per subscriber. The
 * reference must be filled before subscription, or !! throws.
 */
package v3

import com.fenronix.media.v3.RTCRtpCapabilities
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.atomic.AtomicReference

internal class Roomv32RouterRtpCapabilities(private val rtpCap : AtomicReference<RTCRtpCapabilities?>) : ObservableOnSubscribe<RTCRtpCapabilities> {
    override fun subscribe(it: ObservableEmitter<RTCRtpCapabilities>) {
        it.onNext(rtpCap.get()!!)
    }
}
