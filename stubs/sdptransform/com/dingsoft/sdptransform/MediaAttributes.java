// Stand-in for the com.dingsoft.sdptransform library (SDP parser/writer), which no registry serves.
package com.dingsoft.sdptransform;

import java.util.List;

/** Attributes of an m= section. Flags (rtcpMux, rtcpRsize, endOfCandidates) hold their own name when present. */
public class MediaAttributes extends SharedAttributes {
    public String mid;
    public String msid;
    public Rtcp rtcp;
    public List<Rtp> rtp;
    public List<Fmtp> fmtp;
    public List<RtcpFb> rtcpFb;
    public List<Ext> ext;
    public List<Ssrc> ssrcs;
    public List<SsrcGroup> ssrcGroups;
    public List<Candidate> candidates;
    public String endOfCandidates;
    public String rtcpMux;
    public String rtcpRsize;
    public List<Rid> rids;
    public Simulcast simulcast;
    public Integer sctpPort;
    public Integer maxMessageSize;

    /** a=rtpmap:&lt;payload&gt; &lt;codec&gt;/&lt;rate&gt;[/&lt;encoding&gt;] */
    public static class Rtp {
        public int payload;
        public String codec;
        public Integer rate;
        public String encoding;

        public Rtp(int payload, String codec, Integer rate, String encoding) {
            this.payload = payload;
            this.codec = codec;
            this.rate = rate;
            this.encoding = encoding;
        }
    }

    /** a=fmtp:&lt;payload&gt; &lt;config&gt; */
    public static class Fmtp {
        public int payload;
        public String config;

        public Fmtp(int payload, String config) {
            this.payload = payload;
            this.config = config;
        }
    }

    /** a=rtcp-fb:&lt;payload&gt; &lt;type&gt;[ &lt;subtype&gt;]; payload may be "*". */
    public static class RtcpFb {
        public String payload;
        public String type;
        public String subtype;

        public RtcpFb(String payload, String type, String subtype) {
            this.payload = payload;
            this.type = type;
            this.subtype = subtype;
        }
    }

    /** a=extmap:&lt;value&gt;[/&lt;direction&gt;] &lt;uri&gt;[ &lt;config&gt;] */
    public static class Ext {
        public int value;
        public String direction;
        public String uri;
        public String config;

        public Ext(int value, String uri) {
            this.value = value;
            this.uri = uri;
        }
    }

    /** a=ssrc:&lt;id&gt; &lt;attribute&gt;[:&lt;value&gt;] */
    public static class Ssrc {
        public long id;
        public String attribute;
        public String value;

        public Ssrc(long id, String attribute, String value) {
            this.id = id;
            this.attribute = attribute;
            this.value = value;
        }
    }

    /** a=ssrc-group:&lt;semantics&gt; &lt;ssrcs&gt; */
    public static class SsrcGroup {
        public String semantics;
        public String ssrcs;

        public SsrcGroup(String semantics, String ssrcs) {
            this.semantics = semantics;
            this.ssrcs = ssrcs;
        }
    }

    /** a=candidate:&lt;foundation&gt; &lt;component&gt; &lt;transport&gt; &lt;priority&gt; &lt;ip&gt; &lt;port&gt; typ &lt;type&gt; ... */
    public static class Candidate {
        public String foundation;
        public int component;
        public String transport;
        public long priority;
        public String ip;
        public int port;
        public String type;
        public String raddr;
        public Integer rport;
        public String tcptype;
        public Integer generation;

        public Candidate() {
        }

        public Candidate(String foundation, int component, String transport, long priority, String ip, int port, String type) {
            this.foundation = foundation;
            this.component = component;
            this.transport = transport;
            this.priority = priority;
            this.ip = ip;
            this.port = port;
            this.type = type;
        }
    }

    /** a=rtcp:&lt;port&gt;[ &lt;netType&gt; IP&lt;ipVer&gt; &lt;address&gt;] */
    public static class Rtcp {
        public int port;
        public String netType;
        public Integer ipVer;
        public String address;

        public Rtcp(int port, String netType, Integer ipVer, String address) {
            this.port = port;
            this.netType = netType;
            this.ipVer = ipVer;
            this.address = address;
        }
    }

    /** a=rid:&lt;id&gt; &lt;direction&gt;[ &lt;params&gt;] */
    public static class Rid {
        public String id;
        public String direction;
        public String params;

        public Rid(String id, String direction, String params) {
            this.id = id;
            this.direction = direction;
            this.params = params;
        }
    }

    /** a=simulcast:&lt;dir1&gt; &lt;list1&gt;[ &lt;dir2&gt; &lt;list2&gt;] */
    public static class Simulcast {
        public String dir1;
        public String list1;
        public String dir2;
        public String list2;

        public Simulcast(String dir1, String list1, String dir2, String list2) {
            this.dir1 = dir1;
            this.list1 = list1;
            this.dir2 = dir2;
            this.list2 = list2;
        }
    }
}
