package com.fenronix.media.handlers.webRtc

/**
 * Format of a saved audio recording.
 */
enum class AudioFileExtension(val extension: String) {
    AMR(".amr")
}
