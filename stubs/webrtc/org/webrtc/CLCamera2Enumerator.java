// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
// CLCamera2Enumerator is the app maker's own addition to org.webrtc: a Camera2Enumerator whose capturers zoom.
package org.webrtc;

import android.content.Context;

/** Camera2 enumerator whose capturers implement CLCameraOptInterface. */
public class CLCamera2Enumerator extends Camera2Enumerator {
    public CLCamera2Enumerator(Context context) {
        super(context);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CLCameraCapturer(this, deviceName, eventsHandler);
    }
}
