/*
 * Response fields: a paused flag, a preferred profile and a nullable effective profile that
 * defaults to "default".
 */
package com.fenronix.media

class EnableConsumerResponse {
    var paused : Boolean = false
    var preferredProfile : String  = ""
    var effectiveProfile : String ?= "default"
}
