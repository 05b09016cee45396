/*
 * Wraps one mutable string, type, in a plain holder class.
 */
package com.fenronix.media.handlers

/**
 * Not a data class, so equals compares instances, not type.
 */
class OperaEventData (
        var type: String
){
}
