// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

/** An audio track; there is no playout here, so the volume is only kept. */
public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
