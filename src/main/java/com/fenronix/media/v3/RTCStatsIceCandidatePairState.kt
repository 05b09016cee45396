package com.fenronix.media.v3

/**
 * Six candidate-pair check states; inprogress is written as one word with no separator.
 */
public enum class RTCStatsIceCandidatePairState {
    frozen, waiting, inprogress, failed, succeeded, cancelled
}
