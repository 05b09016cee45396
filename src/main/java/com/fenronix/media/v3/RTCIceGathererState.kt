package com.fenronix.media.v3

/**
 * The first constant is new_, so its name() is not the plain word new.
 */
enum class RTCIceGathererState {
    /**
     * The RTCIceGatherer has just been created and does not yet have any ICE candidates to propose.
     *
     */
    new_,

    /**
     * The RTCIceGatherer is gathering ice candidates.
     *
     */
    gathering,

    /**
     * The RTCIceGatherer has finished gathering ICE candidates.
     *
     */
    complete
}
