/*
 * Defines a "leave" notification aimed at a peer, carrying untyped app data.
 */
package com.fenronix.media.v3

class LeaveNotification : MediasoupNotify("leave", "peer") {
  var appData: Any? = null
}
