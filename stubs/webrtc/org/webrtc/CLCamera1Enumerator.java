// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
// CLCamera1Enumerator is the app maker's own addition to org.webrtc: a Camera1Enumerator whose capturers zoom.
package org.webrtc;

/** Camera1 enumerator whose capturers implement CLCameraOptInterface. */
public class CLCamera1Enumerator extends Camera1Enumerator {
    public CLCamera1Enumerator(boolean captureToTexture) {
        super(captureToTexture);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CLCameraCapturer(this, deviceName, eventsHandler);
    }
}
