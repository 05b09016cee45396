package com.fenronix.media.v3

/**
 * Three SCTP transport states; ordinal follows declaration order, so connecting is 0.
 */
public enum class RTCSctpTransportState {
    connecting, connected, closed
}
