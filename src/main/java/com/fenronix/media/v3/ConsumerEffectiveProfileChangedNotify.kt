/*
 * Carries a consumerEffectiveProfileChanged notification: the consumer id, the profile name such
 * as "medium", and the peer id.
 */
package com.fenronix.media.v3

/**
 * {"method":"consumerEffectiveProfileChanged","peerName":"...","data":{"id":25,"peerId":"...","profile":"medium"}}
 */
class ConsumerEffectiveProfileChangedNotify : MediasoupNotify("consumerEffectiveProfileChanged", "peer") {
    var id:Int = 0
    var profile:String = ""
    var peerId:String = ""
}
