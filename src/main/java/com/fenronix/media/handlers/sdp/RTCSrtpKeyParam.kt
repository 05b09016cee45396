/*
 * Describes one SRTP key parameter; all five fields are nullable and mutable.
 */
package com.fenronix.media.handlers.sdp

class RTCSrtpKeyParam {
    var keyMethod: String? = null
    var keySalt: String? = null
    var lifetime: String? = null
    var mkiLength: Number? = null
    var mkiValue: Number? = null
}
