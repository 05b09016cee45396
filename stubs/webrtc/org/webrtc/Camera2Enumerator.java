// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

import android.content.Context;

/** Cameras through the camera2 API; this stand-in device has a back camera "0" and a front camera "1". */
public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return true;
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"0", "1"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName, eventsHandler);
    }
}
