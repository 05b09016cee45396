// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Sending parameters of an RtpSender: its encodings (one per simulcast stream). */
public class RtpParameters {
    public final List<Encoding> encodings;

    public static class Encoding {
        public String rid;
        public boolean active = true;
        public Integer maxBitrateBps;
        public Integer maxFramerate;
        public Double scaleResolutionDownBy;
        public Long ssrc;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }

        Encoding copy() {
            Encoding e = new Encoding(rid, active, scaleResolutionDownBy);
            e.maxBitrateBps = maxBitrateBps;
            e.maxFramerate = maxFramerate;
            e.ssrc = ssrc;
            return e;
        }
    }

    RtpParameters(List<Encoding> encodings) {
        this.encodings = encodings;
    }

    static List<Encoding> copy(List<Encoding> list) {
        List<Encoding> out = new ArrayList<>();
        for (Encoding e : list) out.add(e.copy());
        return out;
    }
}
