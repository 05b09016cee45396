/*
 * Notify subclass built with "transportClosed" and "peer", holding an id (0 by default) and
 * untyped app data.
 */
package com.fenronix.media

class TransportClosedNotify : MediasoupNotify("transportClosed", "peer") {
    var id = 0
    var appData: Any? = null
}
