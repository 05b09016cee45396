package com.fenronix.media

import android.util.Log

/**
 * Tagged logger of the media layer; LOG_ENABLE switches all output off.
 */
class Logger(private val tag: String) {

    companion object {
        var LOG_ENABLE = true
    }

    fun debug(message: String?) {
        if (LOG_ENABLE) Log.d(tag, message ?: "")
    }

    fun warn(message: String?) {
        if (LOG_ENABLE) Log.w(tag, message ?: "")
    }

    fun error(message: String?) {
        if (LOG_ENABLE) Log.e(tag, message ?: "")
    }
}
