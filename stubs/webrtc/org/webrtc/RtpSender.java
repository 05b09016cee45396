// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** The sending half of a transceiver: its track, stream ids, SSRCs and encodings. */
public class RtpSender {
    final String kind;
    private MediaStreamTrack track;
    final List<String> streamIds;
    /** Media SSRCs (one per encoding) and their RTX SSRCs (video only, 0 for none). */
    long[] ssrcs;
    long[] rtxSsrcs;
    private List<RtpParameters.Encoding> encodings;

    RtpSender(String kind, MediaStreamTrack track, List<String> streamIds, List<RtpParameters.Encoding> sendEncodings) {
        this.kind = kind;
        this.track = track;
        this.streamIds = streamIds != null ? new ArrayList<>(streamIds) : new ArrayList<>();
        this.encodings = sendEncodings != null && !sendEncodings.isEmpty()
                ? RtpParameters.copy(sendEncodings) : new ArrayList<>(List.of(new RtpParameters.Encoding(null, true, null)));
        setSsrcs(new long[this.encodings.size()], null);
    }

    /** Sets the SSRCs (a 0 entry gets a fresh one) and sizes the encodings to match. */
    void setSsrcs(long[] media, long[] rtx) {
        ssrcs = media;
        rtxSsrcs = new long[media.length];
        for (int i = 0; i < media.length; i++) {
            if (ssrcs[i] == 0) ssrcs[i] = PeerConnection.randomSsrc();
            rtxSsrcs[i] = rtx != null ? rtx[i] : MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind) ? PeerConnection.randomSsrc() : 0;
        }
        while (encodings.size() < media.length) encodings.add(new RtpParameters.Encoding(null, true, null));
        while (encodings.size() > media.length) encodings.remove(encodings.size() - 1);
        for (int i = 0; i < media.length; i++) encodings.get(i).ssrc = ssrcs[i];
    }

    public MediaStreamTrack track() {
        return track;
    }

    /** Replaces the track without renegotiation; a track of the other kind is refused. */
    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        if (track != null && !track.kind().equals(kind)) return false;
        this.track = track;
        return true;
    }

    /** A copy of the current parameters; change it and hand it to setParameters. */
    public RtpParameters getParameters() {
        return new RtpParameters(RtpParameters.copy(encodings));
    }

    /** Applies changed encodings; their number and SSRCs may not change. */
    public boolean setParameters(RtpParameters parameters) {
        if (parameters.encodings.size() != encodings.size()) return false;
        List<RtpParameters.Encoding> next = RtpParameters.copy(parameters.encodings);
        for (int i = 0; i < next.size(); i++) next.get(i).ssrc = ssrcs[i];
        encodings = next;
        return true;
    }
}
