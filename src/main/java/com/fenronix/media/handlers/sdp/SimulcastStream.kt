/*
 * Pairs a rid with a profile; both are mutable and neither may be null.
 */
package com.fenronix.media.handlers.sdp

data class SimulcastStream(
    var rid: String,
    var profile: String
)
