/*
 * Event holding the VideoConfig that applies after an encodings change.
 */
package com.fenronix.media.v3

import com.fenronix.media.utils.VideoConfig

data class EventEncodingsChange(var videoConfig: VideoConfig)
