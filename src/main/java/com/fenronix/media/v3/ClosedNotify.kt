/*
 * Notification built with "closed" and "peer", carrying only untyped app data.
 */
package com.fenronix.media.v3

class ClosedNotify : MediasoupNotify ("closed", "peer"){
    var appData: Any? = null

}
