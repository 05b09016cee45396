/*
 * Consumer-resumed notification with an id, a peer name and a nullable ConsumerAppData.
 */
package com.fenronix.media

class ConsumerResumedNotify : MediasoupNotify("consumerResumed","peer"){
    var id : Int = 0
    var peerName : String = ""
    var appData : ConsumerAppData? = null
}
