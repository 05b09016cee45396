/*
 * Callback receiving a finished audio recording's path, file extension and duration.
 */
package com.fenronix.media.app.listener

import com.fenronix.media.handlers.webRtc.AudioFileExtension

interface KHBAudioRecordCallback {

     fun recordComplete(path: String, extension: AudioFileExtension, duration: Long)
}
