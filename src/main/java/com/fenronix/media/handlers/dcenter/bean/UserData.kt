/*
 * Wraps peer state with routing strings that default to empty.
 */
package com.fenronix.media.handlers.dcenter.bean

class UserData {
    var data: PeerData? = null
    var to = ""
    var target = ""
    var extra : Extra? = null
    var focusData: FocusData? = null
}
