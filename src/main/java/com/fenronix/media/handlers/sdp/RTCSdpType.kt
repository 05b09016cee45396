/*
 * Enumerates the four types a session description can carry.
 */
package com.fenronix.media.handlers.sdp

enum class RTCSdpType {
    offer,
    pranswer,
    answer,
    rollback
}
