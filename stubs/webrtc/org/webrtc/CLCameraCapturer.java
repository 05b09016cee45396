// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
// The capturer of the app maker's CLCamera1Enumerator / CLCamera2Enumerator (its own addition to org.webrtc).
package org.webrtc;

/** A stand-in camera capturer that also takes a zoom level. */
class CLCameraCapturer extends CameraCapturer implements CLCameraOptInterface {
    CLCameraCapturer(CameraEnumerator enumerator, String cameraName, CameraEventsHandler events) {
        super(enumerator, cameraName, events);
    }

    @Override
    public void changeZoom(int zoom) {
    }
}
