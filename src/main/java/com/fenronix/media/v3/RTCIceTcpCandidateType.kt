/*
 * Lists three TCP candidate types; each constant's name() is its lowercase identifier.
 */
package com.fenronix.media.v3

enum class RTCIceTcpCandidateType {

    active,
    passive,
    so
}
