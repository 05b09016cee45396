package com.fenronix.media.handlers.webRtc

import org.webrtc.EglBase

/**
 * The EGL context shared by the video renderers, the capturers and the codec factories.
 */
object EglUtil {
    private var rootEglBase: EglBase? = null

    val rootEglBaseContext: EglBase.Context?
        @JvmName("rootContext") get() = getRootEglBaseContext()

    @Synchronized
    fun getRootEglBaseContext(): EglBase.Context? {
        if (rootEglBase == null) rootEglBase = EglBase.create()
        return rootEglBase?.eglBaseContext
    }

    @Synchronized
    fun release() {
        rootEglBase?.release()
        rootEglBase = null
    }
}
