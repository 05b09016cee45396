/*
 * Carries a consumerPreferredProfileSet notification: the consumer id, the peer name and the
 * profile name, such as "medium".
 */
package com.fenronix.media.v3

/**
 * {"method":"consumerPreferredProfileSet","peerName":"...","data":{"id":25,"peerId":"...","profile":"medium"}}
 */
class ConsumerPreferredProfileSetNotify : MediasoupNotify("consumerPreferredProfileSet", "peer") {
    var id:Int = 0
    var peerName:String = ""
    var profile:String = ""
}
