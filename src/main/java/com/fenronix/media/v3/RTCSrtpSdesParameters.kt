/*
 * SDES parameter record; both collections are nullable and may also contain null elements.
 */
package com.fenronix.media.v3

public class RTCSrtpSdesParameters {
    public var tag: Number? = null
    public var cryptoSuite: String? = null
    public var keyParams: Collection<RTCSrtpKeyParam?>? = null
    public var sessionParams: Collection<String?>? = null
}
