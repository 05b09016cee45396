/*
 * Defines a "pauseProducer" notification with a numeric id, 0 by default, and untyped app data.
 */
package com.fenronix.media.v3

class PauseProducerNotify : MediasoupNotify("pauseProducer", "peer")
{
  var appData: Any? = null
  var id: Int = 0
}
