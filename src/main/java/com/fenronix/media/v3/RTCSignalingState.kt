/*
 * Six signaling states; the two-word states use underscores, such as have_local_offer.
 */
package com.fenronix.media.v3

public enum class RTCSignalingState {
    stable, have_local_offer, have_remote_offer, have_local_pranswer, have_remote_pranswer, closed
}
