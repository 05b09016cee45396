/*
 * A "setConsumerPreferredProfile" notify for "peer", carrying an integer id (default 0) and a
 * profile string.
 */
package com.fenronix.media.v3

class SetConsumerPreferredProfileNotify : MediasoupNotify("setConsumerPreferredProfile", "peer") {
    var id: Int = 0
    var profile: String = ""
}
