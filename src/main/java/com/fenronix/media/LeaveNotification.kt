/*
 * Leave notice for the peer target, carrying untyped app data.
 */
package com.fenronix.media

class LeaveNotification : MediasoupNotify("leave","peer",false ) {
    var appData: Any? = null
}
