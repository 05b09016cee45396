/*
 * Wraps a NewConsumerResponse payload in a "newConsumer" notification aimed at a peer.
 */
package com.fenronix.media.v3

class NewConsumerNotify :
  MediasoupNotify("newConsumer", "peer") {
  var data: NewConsumerResponse? = null
}
