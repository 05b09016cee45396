/*
 * Mutable peer state: strings start empty, while the nullable Booleans and the video list start
 * null.
 */
package com.fenronix.media.handlers.dcenter.bean

import com.fenronix.media.PeerDevice
import java.util.ArrayList

class PeerData {
    var host: String =""
    var share: String=""
    var raiseHandState: Boolean? = null
    var broadcast: Boolean? = null
    var videoList: ArrayList<PeerDevice>? = null;
}
