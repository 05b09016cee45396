/*
 * Holds an optional map from string keys to integers, plus an enabled flag that starts false.
 */
package com.fenronix.media

import java.util.HashMap

class SimulcastOptions {
    var simulcast: HashMap<String, Int>? = null
    var enabled = false
}
