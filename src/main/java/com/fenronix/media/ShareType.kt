package com.fenronix.media

/**
 * What a peer shares: "whiteboard" | "document" | "webpage" | "application" | "none".
 */
object ShareType {
    const val None = "none"
}
