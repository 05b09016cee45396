/*
 * A simulcast flag that starts false, plus an optional string-to-integer map that stays null until
 * assigned.
 */
package com.fenronix.media.v3

class SimulcastOptions {
    var enabled: Boolean = false
    var simulcast: HashMap<String, Int>? = null
}
