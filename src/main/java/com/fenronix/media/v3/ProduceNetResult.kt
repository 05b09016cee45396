/*
 * A mutable data holder pairing an id with a local id.
 */
package com.fenronix.media.v3

data class ProduceNetResult(var id: String, var localId: String)
