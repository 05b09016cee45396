/*
 * Carries a consumer id, a peer name and a preferred profile string.
 */
package com.fenronix.media

class ConsumerPreferredProfileSetNotify : MediasoupNotify("consumerPreferredProfileSet","peer"){
    var id : Int = 0
    var peerName : String = ""
    var profile : String = ""
}
