/*
 * Groups SDES crypto settings, holding collections of key parameters and session parameter
 * strings.
 */
package com.fenronix.media.handlers.sdp

class RTCSrtpSdesParameters {
    var cryptoSuite: String? = null
    var keyParams: Collection<RTCSrtpKeyParam>? = null
    var sessionParams: Collection<String>? = null
    var tag: Number? = null
}
