/*
 * Pause notice for a producer identified by integer id, with untyped app data.
 */
package com.fenronix.media

class PauseProducerNotify : MediasoupNotify("pauseProducer","peer",false) {
    var id:Int = 0
    var appData:Any? = null;
}
