package com.fenronix.media.handlers.webRtc

import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

/**
 * Camera capture of a video track: the camera facing as "facingMode" asks ("user" = front, else back),
 * size and rate from the "mandatory" minWidth/minHeight/minFrameRate.
 */
class VideoCaptureController(private val cameraEnumerator: CameraEnumerator, constraints: HashMap<*, *>) {

    private val logger = Logger("VideoCaptureController")
    private var width = 1280
    private var height = 720
    private var fps = 30
    private val cameraEventsHandler = CameraEventsHandler()
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    var videoCapturer: CameraVideoCapturer? = null
        private set

    init {
        val mandatory = constraints["mandatory"] as? Map<*, *>
        (mandatory?.get("minWidth") as? String)?.let { width = it.toInt() }
        (mandatory?.get("minHeight") as? String)?.let { height = it.toInt() }
        (mandatory?.get("minFrameRate") as? String)?.let { fps = it.toInt() }
        val front = constraints["facingMode"] != "environment"
        val names = cameraEnumerator.deviceNames
        val name = names.firstOrNull { cameraEnumerator.isFrontFacing(it) == front } ?: names.firstOrNull()
        videoCapturer = name?.let { cameraEnumerator.createCapturer(it, cameraEventsHandler) }
    }

    fun startCapture(videoSource: VideoSource) {
        try {
            val helper = surfaceTextureHelper
                ?: SurfaceTextureHelper.create("CaptureThread", EglUtil.getRootEglBaseContext()).also { surfaceTextureHelper = it }
            videoCapturer!!.initialize(helper, KHBLib.instance.getAppContext(), videoSource.capturerObserver)
            videoCapturer!!.startCapture(width, height, fps)
        } catch (e: RuntimeException) {
            logger.error(e.message)
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null
        }
    }

    fun stopCapture(): Boolean {
        return try {
            videoCapturer?.stopCapture()
            true
        } catch (e: InterruptedException) {
            false
        }
    }

    fun switchCamera() {
        videoCapturer?.switchCamera(null)
    }

    fun dispose() {
        videoCapturer?.dispose()
        videoCapturer = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
    }
}
