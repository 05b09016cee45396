// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

/** Lists the cameras and makes capturers for them. */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
