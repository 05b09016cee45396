/*
 * Receives WebRTC camera lifecycle callbacks (opening, first frame, freeze, error, disconnect and
 * close) and only writes each one, with its argument, to the debug log, taking no other action.
 */
package com.fenronix.media.handlers.webRtc

import com.fenronix.media.Logger

import org.webrtc.CameraVideoCapturer

/**
 * Keeps no state besides its logger, tagged with the class's simple name; error and freeze
 * descriptions appear only in the log text.
 */
class CameraEventsHandler : CameraVideoCapturer.CameraEventsHandler {

    private val logger = Logger(CameraEventsHandler::class.java.simpleName)

    override fun onCameraClosed() {
        logger.debug("CameraEventsHandler.onCameraClosed")
    }

    override fun onCameraDisconnected() {
        logger.debug("CameraEventsHandler.onCameraDisconnected")
    }

    override fun onCameraError(errorDescription: String) {
        logger.debug("CameraEventsHandler.onCameraError: errorDescription=$errorDescription")
    }

    override fun onCameraFreezed(errorDescription: String) {
        logger.debug("CameraEventsHandler.onCameraFreezed: errorDescription=$errorDescription")
    }

    override fun onCameraOpening(cameraName: String) {
        logger.debug("CameraEventsHandler.onCameraOpening: cameraName=$cameraName")
    }

    override fun onFirstFrameAvailable() {
        logger.debug("CameraEventsHandler.onFirstFrameAvailable")
    }

}
