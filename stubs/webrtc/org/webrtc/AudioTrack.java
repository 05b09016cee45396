// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

/** An audio track; there is no playout here. */
public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
