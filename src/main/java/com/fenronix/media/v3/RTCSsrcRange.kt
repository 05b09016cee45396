/*
 * Holds the nullable min and max bounds of an SSRC range as generic Number values.
 */
package com.fenronix.media.v3

public class RTCSsrcRange {
    public var min: Number? = null
    public var max: Number? = null
}
