/*
 * Carries a consumer id, a peer id and an effective profile string.
 */
package com.fenronix.media

class ConsumerEffectiveProfileChangedNotify : MediasoupNotify("consumerEffectiveProfileChanged","peer"){
    var id : Int = 0
    var peerId : String = ""
    var profile : String = ""
}
