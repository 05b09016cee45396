/*
 * SRTP key parameter record whose five fields, text and numeric alike, all default to null.
 */
package com.fenronix.media.v3

public class RTCSrtpKeyParam {
    public var keyMethod: String? = null
    public var keySalt: String? = null
    public var lifetime: String? = null
    public var mkiValue: Number? = null
    public var mkiLength: Number? = null
}
