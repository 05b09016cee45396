/*
 * Holds a nullable IP address, port and IP version; none has a default, so all three must be
 * given.
 */
package com.fenronix.media.v3

data class PlainRtpParameters(var ip: String?, var port: Int?,
                              var ipVersion: Int?)
