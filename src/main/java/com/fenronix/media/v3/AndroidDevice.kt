/*
 * Holds fixed device identification strings, all set once at construction.
 */
package com.fenronix.media.v3

class AndroidDevice {
    var flag: String
    var name: String
    var version: String

    init {
        flag = "android"
        name = "android"
        version = "1.0.0"
    }
}
