/*
 * Reply to enabling a consumer; effectiveProfile starts as "default" but may be null.
 */
package com.fenronix.media.v3

class EnableConsumerResponse {
    var paused: Boolean = false
    var preferredProfile: String = ""
    var effectiveProfile: String? = "default"
}
