// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

/** Source of audio tracks (no microphone here). */
public class AudioSource extends MediaSource {
    AudioSource(MediaConstraints constraints) {
    }
}
