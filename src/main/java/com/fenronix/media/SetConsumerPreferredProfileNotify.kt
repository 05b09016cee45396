/*
 * Notify subclass built with "setConsumerPreferredProfile" and "peer", holding an id and a profile
 * string that starts empty.
 */
package com.fenronix.media

class SetConsumerPreferredProfileNotify : MediasoupNotify("setConsumerPreferredProfile", "peer") {
    var id = 0
    var profile = ""
}
