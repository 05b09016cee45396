/*
 * Turns the media-projection permission Intent into a WebRTC screen capturer and sets its capture
 * size and frame rate from the caller's constraint map. The constructor builds the capturer and
 * reads the "mandatory" entries. startCapture then binds the capturer to a lazily made
 * SurfaceTextureHelper and to the VideoSource's observer, and starts it at width x height x fps.
 * stopCapture halts frames, and dispose releases both the capturer and the helper so they can be
 * rebuilt.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

class ScreenCaptureController(
    var mediaProjectionPermissionResultData: Intent? = null,
    constraints: HashMap<*, *>
) {

    companion object {
        private var DEFAULT_WIDTH = 1280
        private var DEFAULT_HEIGHT = 720
        private var DEFAULT_FPS = 30
    }

    private val logger = Logger("VideoCaptureController")
    private var width = DEFAULT_WIDTH
    private var height = DEFAULT_HEIGHT
    private var fps = DEFAULT_FPS
    private val cameraEventsHandler = CameraEventsHandler()
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    var videoCapturer: VideoCapturer? = null
        private set

    init {

        // The "mandatory" entry is used only if it is present and a HashMap; otherwise it is null
        // and the 1280x720 at 30 fps defaults stay.
        @Suppress("UNCHECKED_CAST")
        val mandatoryConstraints =( if (constraints.containsKey("mandatory") && constraints["mandatory"] is HashMap<*, *>)
            constraints["mandatory"]
        else
            null) as java.util.HashMap<*, *>?
        videoCapturer = createScreenCapturer(mediaProjectionPermissionResultData)
        if (mandatoryConstraints != null) {
            // Each value must be a numeric String, e.g. a "minWidth" of "1920" gives width 1920; a
            // missing key falls back to its default.
            width = if (mandatoryConstraints.containsKey("minWidth")) (mandatoryConstraints["minWidth"] as String).toInt() else DEFAULT_WIDTH
            height = if (mandatoryConstraints.containsKey("minHeight")) (mandatoryConstraints["minHeight"] as String).toInt() else DEFAULT_HEIGHT
            fps = if (mandatoryConstraints.containsKey("minFrameRate")) (mandatoryConstraints["minFrameRate"] as String).toInt() else DEFAULT_FPS
        }
    }

    fun dispose() {
        if (videoCapturer != null) {
            videoCapturer?.dispose()
            videoCapturer = null
        }
        // Nulling the helper makes the next startCapture create a fresh one.
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
    }

    fun startCapture(videoSource: VideoSource) {
        try {
            // The helper is created once, on a thread named CaptureThread with the shared root EGL
            // context, and is reused on later starts.
            val helper = surfaceTextureHelper
                ?: SurfaceTextureHelper.create("CaptureThread", EglUtil.rootEglBaseContext).also { surfaceTextureHelper = it }
            videoCapturer!!.initialize(helper, KHBLib.instance.getAppContext(), videoSource.capturerObserver)
            videoCapturer!!.startCapture(width, height, fps)
        } catch (e: RuntimeException) {
            logger.error(e.message ?: e.toString())
        }
    }

    /**
     * 结束捕获
     */
    fun stopCapture(): Boolean {
        return try {
            // Returns false only when stopping is interrupted.
            videoCapturer!!.stopCapture()
            true
        } catch (e: InterruptedException) {
            false
        }
    }

    /**
     * 创建屏幕捕获器
     */
    private fun createScreenCapturer(mediaProjectionPermissionResultData: Intent?): VideoCapturer? {
        if (mediaProjectionPermissionResultData == null) {
            return null
        }
        return ScreenCapturerAndroid(
            mediaProjectionPermissionResultData,
            object : MediaProjection.Callback() {
                override fun onStop() {
                }
            }
        )
    }

    /**
     * Scans the "optional" list and returns the first map's "sourceId" String, or null.
     */
    private fun getSourceIdConstraint(mediaConstraints: HashMap<*, *>?): String? {
        if (mediaConstraints != null) {
            if (mediaConstraints.containsKey("optional") && mediaConstraints["optional"] is ArrayList<*>) {
                val optionalConstraints = mediaConstraints["optional"] as ArrayList<*>
                val it = optionalConstraints.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (item is java.util.HashMap<*, *>) {
                        if (item.containsKey("sourceId") && (item["sourceId"] is String)) return item["sourceId"] as String
                    }
                }
            }
        }
        return null
    }
}
