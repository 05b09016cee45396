/*
 * Holds an SSRC range as nullable min and max bounds.
 */
package com.fenronix.media.handlers.sdp

class RTCSsrcRange {
    var max: Number? = null
    var min: Number? = null
}
