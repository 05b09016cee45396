/*
 * Transport creation settings: id, options, direction, DTLS parameters and free-form appData;
 * producing and forceTcp default to true, and consuming defaults to false.
 */
package com.fenronix.media

import com.fenronix.media.handlers.sdp.RTCDtlsParameters

class CreateTransportRequest {
    var id : Int = 0
    var options : TransportOptions? = null
    var direction = ""
    var dtlsParameters : RTCDtlsParameters? = null
    var consuming : Boolean = false
    var producing : Boolean = true
    var forceTcp : Boolean = true
    var appData : Any? = null
}
