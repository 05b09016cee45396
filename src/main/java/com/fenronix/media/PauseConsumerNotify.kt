/*
 * Pause notice for a consumer identified by integer id, with typed app data.
 */
package com.fenronix.media

class PauseConsumerNotify : MediasoupNotify("pauseConsumer","peer",false) {
    var id:Int = 0
    var appData:ConsumerAppData? = null;
}
