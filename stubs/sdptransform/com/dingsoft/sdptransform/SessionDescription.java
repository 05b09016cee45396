// Stand-in for the com.dingsoft.sdptransform library (SDP parser/writer), which no registry serves.
package com.dingsoft.sdptransform;

import java.util.ArrayList;
import java.util.List;

/** A parsed SDP: session-level lines and attributes, and its m= sections. */
public class SessionDescription extends SharedAttributes {
    public String version;
    public Origin origin;
    public String name;
    public Timing timing;
    public String icelite;
    public SessionAttributes.MsidSemantic msidSemantic;
    public List<SessionAttributes.Group> groups;
    public List<Media> media = new ArrayList<>();

    public void setIcelite(String icelite) {
        this.icelite = icelite;
    }

    /** o=&lt;username&gt; &lt;sessionId&gt; &lt;sessionVersion&gt; &lt;netType&gt; IP&lt;ipVer&gt; &lt;address&gt; */
    public static class Origin {
        public String username;
        public long sessionId;
        public long sessionVersion;
        public String netType;
        public int ipVer;
        public String address;

        public Origin(String username, long sessionId, long sessionVersion, String netType, int ipVer, String address) {
            this.username = username;
            this.sessionId = sessionId;
            this.sessionVersion = sessionVersion;
            this.netType = netType;
            this.ipVer = ipVer;
            this.address = address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIpVer(int ipVer) {
            this.ipVer = ipVer;
        }
    }

    /** t=&lt;start&gt; &lt;stop&gt; */
    public static class Timing {
        public long start;
        public long stop;

        public Timing(long start, long stop) {
            this.start = start;
            this.stop = stop;
        }
    }

    /** m=&lt;type&gt; &lt;port&gt; &lt;protocol&gt; &lt;payloads&gt; and the section's attributes. */
    public static class Media extends MediaAttributes {
        public String type;
        public int port;
        public String protocol;
        public String payloads;

        public Media() {
        }

        public Media(String type, int port, String protocol, String payloads) {
            this.type = type;
            this.port = port;
            this.protocol = protocol;
            this.payloads = payloads;
        }
    }
}
