// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc.audio;

/** Audio input and output of the engine (only its type is used). */
public interface AudioDeviceModule {
}
