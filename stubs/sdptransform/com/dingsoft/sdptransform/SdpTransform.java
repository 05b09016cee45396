// Stand-in for the com.dingsoft.sdptransform library (SDP parser/writer), which no registry serves.
package com.dingsoft.sdptransform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Parses SDP text into a {@link SessionDescription} and writes one back; parse(write(x)) gives x again. */
public class SdpTransform {

    public SessionDescription parse(String sdp) {
        SessionDescription session = new SessionDescription();
        SessionDescription.Media media = null;
        for (String raw : sdp.split("\n")) {
            String line = raw.endsWith("\r") ? raw.substring(0, raw.length() - 1) : raw;
            if (line.length() < 2 || line.charAt(1) != '=') continue;
            String value = line.substring(2);
            String[] p = value.split(" ");
            SharedAttributes current = media != null ? media : session;
            switch (line.charAt(0)) {
                case 'v': session.version = value; break;
                case 'o':
                    session.origin = new SessionDescription.Origin(p[0], toLong(p[1]), toLong(p[2]), p[3], ipVer(p[4]), p[5]);
                    break;
                case 's': session.name = value; break;
                case 't': session.timing = new SessionDescription.Timing(toLong(p[0]), toLong(p[1])); break;
                case 'c': current.connection = new SharedAttributes.Connection(ipVer(p[1]), p[2]); break;
                case 'm':
                    media = new SessionDescription.Media(p[0], Integer.parseInt(p[1].split("/")[0]), p[2],
                            String.join(" ", java.util.Arrays.copyOfRange(p, 3, Math.max(3, p.length))));
                    session.media.add(media);
                    break;
                case 'a': parseAttribute(session, media, current, value); break;
                default: break;
            }
        }
        return session;
    }

    private void parseAttribute(SessionDescription session, MediaAttributes m, SharedAttributes current, String line) {
        int colon = line.indexOf(':');
        String name = colon < 0 ? line : line.substring(0, colon);
        String value = colon < 0 ? "" : line.substring(colon + 1);
        String[] p = value.split(" ");
        switch (name) {
            case "ice-lite": session.icelite = name; return;
            case "group": {
                int sp = value.indexOf(' ');
                if (session.groups == null) session.groups = new ArrayList<>();
                session.groups.add(new SessionAttributes.Group(sp < 0 ? value : value.substring(0, sp), sp < 0 ? "" : value.substring(sp + 1)));
                return;
            }
            case "msid-semantic": {
                String v = value.trim();
                int sp = v.indexOf(' ');
                session.msidSemantic = new SessionAttributes.MsidSemantic(sp < 0 ? v : v.substring(0, sp), sp < 0 ? null : v.substring(sp + 1));
                return;
            }
            case "ice-ufrag": current.iceUfrag = value; return;
            case "ice-pwd": current.icePwd = value; return;
            case "ice-options": current.iceOptions = value; return;
            case "fingerprint": current.fingerprint = new SharedAttributes.Fingerprint(p[0], p[1]); return;
            case "setup": current.setup = value; return;
            case "extmap-allow-mixed": current.extmapAllowMixed = name; return;
            case "sendrecv": case "sendonly": case "recvonly": case "inactive": current.direction = name; return;
            default: break;
        }
        if (m == null) {
            unknown(current, line);
            return;
        }
        switch (name) {
            case "mid": m.mid = value; break;
            case "msid": m.msid = value; break;
            case "rtcp":
                m.rtcp = new MediaAttributes.Rtcp(Integer.parseInt(p[0]), p.length > 1 ? p[1] : null,
                        p.length > 2 ? ipVer(p[2]) : null, p.length > 3 ? p[3] : null);
                break;
            case "rtpmap": {
                String[] c = p[1].split("/");
                m.rtp = add(m.rtp, new MediaAttributes.Rtp(Integer.parseInt(p[0]), c[0],
                        c.length > 1 ? Integer.valueOf(c[1]) : null, c.length > 2 ? c[2] : null));
                break;
            }
            case "fmtp":
                m.fmtp = add(m.fmtp, new MediaAttributes.Fmtp(Integer.parseInt(p[0]), rest(value, p[0])));
                break;
            case "rtcp-fb":
                m.rtcpFb = add(m.rtcpFb, new MediaAttributes.RtcpFb(p[0], p[1], p.length > 2 ? rest(value, p[0] + " " + p[1]) : null));
                break;
            case "extmap": {
                String[] id = p[0].split("/");
                MediaAttributes.Ext ext = new MediaAttributes.Ext(Integer.parseInt(id[0]), p[1]);
                ext.direction = id.length > 1 ? id[1] : null;
                ext.config = p.length > 2 ? rest(value, p[0] + " " + p[1]) : null;
                m.ext = add(m.ext, ext);
                break;
            }
            case "ssrc": {
                String attr = rest(value, p[0]);
                int c = attr.indexOf(':');
                m.ssrcs = add(m.ssrcs, new MediaAttributes.Ssrc(Long.parseLong(p[0]),
                        c < 0 ? attr : attr.substring(0, c), c < 0 ? null : attr.substring(c + 1)));
                break;
            }
            case "ssrc-group":
                m.ssrcGroups = add(m.ssrcGroups, new MediaAttributes.SsrcGroup(p[0], rest(value, p[0])));
                break;
            case "candidate": {
                MediaAttributes.Candidate c = new MediaAttributes.Candidate(p[0], Integer.parseInt(p[1]), p[2],
                        Long.parseLong(p[3]), p[4], Integer.parseInt(p[5]), p[7]);
                for (int i = 8; i + 1 < p.length; i += 2) {
                    switch (p[i]) {
                        case "raddr": c.raddr = p[i + 1]; break;
                        case "rport": c.rport = Integer.valueOf(p[i + 1]); break;
                        case "tcptype": c.tcptype = p[i + 1]; break;
                        case "generation": c.generation = Integer.valueOf(p[i + 1]); break;
                        default: break;
                    }
                }
                m.candidates = add(m.candidates, c);
                break;
            }
            case "end-of-candidates": m.endOfCandidates = name; break;
            case "rtcp-mux": m.rtcpMux = name; break;
            case "rtcp-rsize": m.rtcpRsize = name; break;
            case "rid":
                m.rids = add(m.rids, new MediaAttributes.Rid(p[0], p[1], p.length > 2 ? rest(value, p[0] + " " + p[1]) : null));
                break;
            case "simulcast":
                m.simulcast = new MediaAttributes.Simulcast(p[0], p[1], p.length > 3 ? p[2] : null, p.length > 3 ? p[3] : null);
                break;
            case "sctp-port": m.sctpPort = Integer.valueOf(value); break;
            case "max-message-size": m.maxMessageSize = Integer.valueOf(value); break;
            default: unknown(m, line); break;
        }
    }

    public String write(SessionDescription s) {
        StringBuilder b = new StringBuilder();
        line(b, "v=", s.version);
        if (s.origin != null) {
            SessionDescription.Origin o = s.origin;
            line(b, "o=", o.username + " " + o.sessionId + " " + o.sessionVersion + " " + o.netType + " IP" + o.ipVer + " " + o.address);
        }
        line(b, "s=", s.name);
        writeConnection(b, s.connection);
        if (s.timing != null) line(b, "t=", s.timing.start + " " + s.timing.stop);
        line(b, "a=", s.icelite);
        writeShared(b, s);
        if (s.groups != null) {
            for (SessionAttributes.Group g : s.groups) {
                line(b, "a=group:", g.getType() + (g.getMids().isEmpty() ? "" : " " + g.getMids()));
            }
        }
        if (s.msidSemantic != null) {
            String token = s.msidSemantic.getToken();
            line(b, "a=msid-semantic: ", s.msidSemantic.getSemantic() + (token == null ? "" : " " + token));
        }
        writeTail(b, s);
        for (SessionDescription.Media m : s.media) {
            line(b, "m=", m.type + " " + m.port + " " + m.protocol + (m.payloads == null || m.payloads.isEmpty() ? "" : " " + m.payloads));
            writeConnection(b, m.connection);
            if (m.rtcp != null) {
                MediaAttributes.Rtcp r = m.rtcp;
                line(b, "a=rtcp:", r.port + (r.netType == null ? "" : " " + r.netType + " IP" + r.ipVer + " " + r.address));
            }
            writeShared(b, m);
            line(b, "a=mid:", m.mid);
            if (m.ext != null) {
                for (MediaAttributes.Ext e : m.ext) {
                    line(b, "a=extmap:", e.value + (e.direction == null ? "" : "/" + e.direction) + " " + e.uri
                            + (e.config == null ? "" : " " + e.config));
                }
            }
            line(b, "a=", m.direction);
            line(b, "a=msid:", m.msid);
            line(b, "a=", m.rtcpMux);
            line(b, "a=", m.rtcpRsize);
            if (m.rtp != null) {
                for (MediaAttributes.Rtp r : m.rtp) {
                    line(b, "a=rtpmap:", r.payload + " " + r.codec + (r.rate == null ? "" : "/" + r.rate) + (r.encoding == null ? "" : "/" + r.encoding));
                }
            }
            if (m.rtcpFb != null) {
                for (MediaAttributes.RtcpFb f : m.rtcpFb) {
                    line(b, "a=rtcp-fb:", f.payload + " " + f.type + (f.subtype == null ? "" : " " + f.subtype));
                }
            }
            if (m.fmtp != null) {
                for (MediaAttributes.Fmtp f : m.fmtp) line(b, "a=fmtp:", f.payload + " " + f.config);
            }
            if (m.ssrcGroups != null) {
                for (MediaAttributes.SsrcGroup g : m.ssrcGroups) line(b, "a=ssrc-group:", g.semantics + " " + g.ssrcs);
            }
            if (m.ssrcs != null) {
                for (MediaAttributes.Ssrc x : m.ssrcs) {
                    line(b, "a=ssrc:", x.id + " " + x.attribute + (x.value == null ? "" : ":" + x.value));
                }
            }
            if (m.candidates != null) {
                for (MediaAttributes.Candidate c : m.candidates) {
                    line(b, "a=candidate:", c.foundation + " " + c.component + " " + c.transport + " " + c.priority + " " + c.ip + " "
                            + c.port + " typ " + c.type + (c.raddr == null ? "" : " raddr " + c.raddr)
                            + (c.rport == null ? "" : " rport " + c.rport) + (c.tcptype == null ? "" : " tcptype " + c.tcptype)
                            + (c.generation == null ? "" : " generation " + c.generation));
                }
            }
            line(b, "a=", m.endOfCandidates);
            if (m.rids != null) {
                for (MediaAttributes.Rid r : m.rids) line(b, "a=rid:", r.id + " " + r.direction + (r.params == null ? "" : " " + r.params));
            }
            if (m.simulcast != null) {
                MediaAttributes.Simulcast sc = m.simulcast;
                line(b, "a=simulcast:", sc.dir1 + " " + sc.list1 + (sc.dir2 == null ? "" : " " + sc.dir2 + " " + sc.list2));
            }
            if (m.sctpPort != null) line(b, "a=sctp-port:", String.valueOf(m.sctpPort));
            if (m.maxMessageSize != null) line(b, "a=max-message-size:", String.valueOf(m.maxMessageSize));
            writeTail(b, m);
        }
        return b.toString();
    }

    /** "a=1;b=x" -> {a=1, b="x"}; whole-number values become Integer (or Long), the rest stay strings. */
    public LinkedHashMap<String, Object> parseParams(String str) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (str == null) return params;
        for (String part : str.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            String v = part.substring(eq + 1).trim();
            Object value = v;
            if (v.matches("-?(0|[1-9][0-9]{0,17})")) {
                long l = Long.parseLong(v);
                value = l == (int) l ? (Object) (int) l : (Object) l;
            }
            params.put(part.substring(0, eq).trim(), value);
        }
        return params;
    }

    private static void writeShared(StringBuilder b, SharedAttributes a) {
        line(b, "a=ice-ufrag:", a.iceUfrag);
        line(b, "a=ice-pwd:", a.icePwd);
        line(b, "a=ice-options:", a.iceOptions);
        if (a.fingerprint != null) line(b, "a=fingerprint:", a.fingerprint.type + " " + a.fingerprint.hash);
        line(b, "a=setup:", a.setup);
        if (!(a instanceof MediaAttributes)) line(b, "a=", a.direction);
    }

    private static void writeTail(StringBuilder b, SharedAttributes a) {
        line(b, "a=", a.extmapAllowMixed);
        if (a.invalid != null) {
            for (String v : a.invalid) line(b, "a=", v);
        }
    }

    private static void writeConnection(StringBuilder b, SharedAttributes.Connection c) {
        if (c != null) line(b, "c=", "IN IP" + c.version + " " + c.ip);
    }

    private static void line(StringBuilder b, String prefix, String value) {
        if (value != null) b.append(prefix).append(value).append("\r\n");
    }

    private static void unknown(SharedAttributes a, String line) {
        a.invalid = add(a.invalid, line);
    }

    private static <T> List<T> add(List<T> list, T item) {
        List<T> l = list != null ? list : new ArrayList<>();
        l.add(item);
        return l;
    }

    /** The text of value after its leading part and one space. */
    private static String rest(String value, String head) {
        return value.length() > head.length() ? value.substring(head.length() + 1) : "";
    }

    private static int ipVer(String ip) {
        return Integer.parseInt(ip.substring(2));
    }

    private static long toLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return new java.math.BigInteger(v).longValue();
        }
    }
}
