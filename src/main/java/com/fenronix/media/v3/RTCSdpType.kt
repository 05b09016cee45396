package com.fenronix.media.v3

/**
 * SDP types as lowercase constants; name() returns these lowercase spellings directly.
 */
public enum class RTCSdpType {
    offer, pranswer, answer, rollback
}
