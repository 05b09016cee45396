// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
// CLCameraOptInterface is the app maker's own addition to org.webrtc: camera options of its capturers.
package org.webrtc;

/** Camera options of the maker's capturers. */
public interface CLCameraOptInterface {
    void changeZoom(int zoom);
}
