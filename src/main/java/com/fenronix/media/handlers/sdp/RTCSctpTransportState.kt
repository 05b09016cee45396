package com.fenronix.media.handlers.sdp

/**
 * Declaration order fixes ordinal, so reordering changes any comparison that relies on ordinal.
 */
enum class RTCSctpTransportState {
    connecting,
    connected,      // negotiation complete
    closed          // closed by transport
}
