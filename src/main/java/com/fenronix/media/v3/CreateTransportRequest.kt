/*
 * Holds transport creation options. producing defaults to true and consuming to false, so a
 * request left at its defaults asks only to produce.
 */
package com.fenronix.media.v3

class CreateTransportRequest {
    var id:Int = 0
    var options:TransportOptions? = null
    var consuming:Boolean = false
    var producing:Boolean = true
    var direction: String = ""
    var appData:Any? = null
    var dtlsParameters: RTCDtlsParameters? = null
    var forceTcp:Boolean = false
}
