/*
 * Enumerates the six signaling states, from stable through pending offers and pranswers to closed.
 */
package com.fenronix.media.handlers.sdp

enum class RTCSignalingState {
    stable, have_local_offer, have_remote_offer, have_local_pranswer, have_remote_pranswer, closed
}
