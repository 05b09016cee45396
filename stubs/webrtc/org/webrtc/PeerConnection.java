// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
// Offers and answers are real SDP built from the transceivers and tracks (one m= section per transceiver, codecs, RTP header
// extensions, SSRCs, ICE and DTLS parameters); no ICE or DTLS runs: once an offer/answer is complete, ICE reports checking, then connected.
package org.webrtc;

import com.dingsoft.sdptransform.MediaAttributes;
import com.dingsoft.sdptransform.SdpTransform;
import com.dingsoft.sdptransform.SessionDescription.Media;
import com.dingsoft.sdptransform.SessionAttributes;
import com.dingsoft.sdptransform.SharedAttributes;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import static org.webrtc.RtpTransceiver.RtpTransceiverDirection;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    /** Only its type is used: nothing here builds one, and this engine runs no ICE. */
    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Events of the connection; called on the thread that caused them. */
    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);
    }

    /** A codec of this engine, with its preferred payload type. */
    private static final class Codec {
        final String kind, name, channels, fmtp;
        final int pt, rate;
        final List<String> feedback;

        Codec(String kind, int pt, String name, int rate, String channels, String fmtp, String... feedback) {
            this.kind = kind;
            this.pt = pt;
            this.name = name;
            this.rate = rate;
            this.channels = channels;
            this.fmtp = fmtp;
            this.feedback = Arrays.asList(feedback);
        }
    }

    private static final String[] VIDEO_FB = {"goog-remb", "transport-cc", "ccm fir", "nack", "nack pli"};
    private static final List<Codec> CODECS = List.of(
            new Codec("audio", 111, "opus", 48000, "2", "minptime=10;useinbandfec=1", "transport-cc"),
            new Codec("video", 96, "VP8", 90000, null, null, VIDEO_FB),
            new Codec("video", 97, "rtx", 90000, null, "apt=96"),
            new Codec("video", 98, "VP9", 90000, null, "profile-id=0", VIDEO_FB),
            new Codec("video", 99, "rtx", 90000, null, "apt=98"),
            new Codec("video", 102, "H264", 90000, null, "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f", VIDEO_FB),
            new Codec("video", 103, "rtx", 90000, null, "apt=102"));
    private static final String ABS_SEND_TIME = "http://www.webrtc.org/experiments/rtp-hdrext/abs-send-time";
    private static final String TRANSPORT_CC = "http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01";
    private static final String MID = "urn:ietf:params:rtp-hdrext:sdes:mid";
    private static final Map<String, Map<Integer, String>> EXTENSIONS = Map.of(
            "audio", extensions(1, "urn:ietf:params:rtp-hdrext:ssrc-audio-level", 2, ABS_SEND_TIME, 3, TRANSPORT_CC, 4, MID),
            "video", extensions(14, "urn:ietf:params:rtp-hdrext:toffset", 2, ABS_SEND_TIME, 13, "urn:3gpp:video-orientation",
                    3, TRANSPORT_CC, 12, "http://www.webrtc.org/experiments/rtp-hdrext/playout-delay", 4, MID,
                    10, "urn:ietf:params:rtp-hdrext:sdes:rtp-stream-id", 11, "urn:ietf:params:rtp-hdrext:sdes:repaired-rtp-stream-id"));
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    /** Transceivers in the order of their m= sections. */
    private final List<RtpTransceiver> mLines = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private String iceUfrag = randomString(4);
    private String icePwd = randomString(24);
    private final String fingerprint;
    private final String cname = randomString(16);
    private final long sessionId = RANDOM.nextLong() >>> 2;
    private long sessionVersion = 2;

    PeerConnection(Observer observer) {
        this.observer = observer;
        StringBuilder fp = new StringBuilder();
        for (int i = 0; i < 32; i++) fp.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
        fingerprint = fp.toString();
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** This engine runs no ICE and sends no media: the configuration and the bitrate have nothing to change. */
    public synchronized boolean setConfiguration(RTCConfiguration config) {
        return !isClosed();
    }

    public synchronized boolean setBitrate(Integer min, Integer current, Integer max) {
        return !isClosed();
    }

    public synchronized RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        checkOpen();
        for (RtpTransceiver t : transceivers) {
            if (!t.isStopped() && t.sender.track() == null && !t.direction.sends() && t.mediaType == MediaStreamTrack.mediaType(track.kind())) {
                t.sender.setTrack(track, false);
                t.sender.streamIds.clear();
                t.sender.streamIds.addAll(streamIds);
                t.direction = RtpTransceiverDirection.of(true, t.direction.receives());
                return t.sender;
            }
        }
        return addTransceiver(track, new RtpTransceiver.RtpTransceiverInit(RtpTransceiverDirection.SEND_RECV, streamIds)).sender;
    }

    /** Stops sending the sender's track; takes effect at the next negotiation. */
    public synchronized boolean removeTrack(RtpSender sender) {
        for (RtpTransceiver t : transceivers) {
            if (t.sender == sender && !t.isStopped()) {
                sender.setTrack(null, false);
                t.direction = RtpTransceiverDirection.of(false, t.direction.receives());
                return true;
            }
        }
        return false;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track) {
        return addTransceiver(track, new RtpTransceiver.RtpTransceiverInit());
    }

    public synchronized RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        return newTransceiver(track.kind(), track, init, null);
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType) {
        return addTransceiver(mediaType, new RtpTransceiver.RtpTransceiverInit());
    }

    public synchronized RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        return newTransceiver(MediaStreamTrack.kindOf(mediaType), null, init, null);
    }

    public synchronized List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    public synchronized List<RtpSender> getSenders() {
        List<RtpSender> list = new ArrayList<>();
        for (RtpTransceiver t : transceivers) if (!t.isStopped()) list.add(t.sender);
        return list;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (isClosed()) {
                sdpObserver.onCreateFailure("CreateOffer failed because the session was shut down");
                return;
            }
            if (constraints != null && "true".equalsIgnoreCase(constraints.get("IceRestart"))) {
                iceUfrag = randomString(4);
                icePwd = randomString(24);
            }
            for (RtpTransceiver t : transceivers) {
                if (t.isStopped() || mLines.contains(t)) continue;
                t.mid = nextMid();
                int recycled = -1;
                for (int i = 0; i < mLines.size() && recycled < 0; i++) if (mLines.get(i).isStopped()) recycled = i;
                if (recycled >= 0) mLines.set(recycled, t); else mLines.add(t);
            }
            com.dingsoft.sdptransform.SessionDescription s = session();
            for (RtpTransceiver t : mLines) {
                String kind = MediaStreamTrack.kindOf(t.mediaType);
                Media m = section(kind, t.isStopped() ? 0 : 9, t.mid, "actpass");
                for (Codec c : CODECS) if (c.kind.equals(kind)) addCodec(m, c.pt, c.name, c.rate, c.channels, c.fmtp, c.feedback);
                for (Map.Entry<Integer, String> e : EXTENSIONS.get(kind).entrySet()) m.ext.add(new MediaAttributes.Ext(e.getKey(), e.getValue()));
                m.direction = t.direction.sdp();
                addSsrcs(m, t);
                s.media.add(m);
            }
            sdp = write(s);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
    }

    /** Answers the remote offer with the codecs, header extensions and directions both sides support. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is in a wrong state.");
                return;
            }
            com.dingsoft.sdptransform.SessionDescription offer = new SdpTransform().parse(remoteDescription.description);
            com.dingsoft.sdptransform.SessionDescription s = session();
            for (int i = 0; i < offer.media.size(); i++) s.media.add(answerSection(offer, offer.media.get(i), mLines.get(i)));
            sdp = write(s);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        setDescription(sdpObserver, sdp, true);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        setDescription(sdpObserver, sdp, false);
    }

    private void setDescription(SdpObserver sdpObserver, SessionDescription sdp, boolean local) {
        String error = null;
        synchronized (this) {
            String what = "Failed to set " + (local ? "local " : "remote ") + sdp.type.canonicalForm() + " sdp: ";
            SignalingState expected = sdp.type == SessionDescription.Type.OFFER ? SignalingState.STABLE
                    : local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
            boolean again = sdp.type == SessionDescription.Type.OFFER
                    && signalingState == (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER);
            com.dingsoft.sdptransform.SessionDescription parsed = null;
            if (sdp.type != SessionDescription.Type.OFFER && sdp.type != SessionDescription.Type.ANSWER) {
                error = what + "Unsupported type.";
            } else if (signalingState != expected && !again) {
                error = what + "Called in wrong state: " + signalingState;
            } else {
                try {
                    parsed = new SdpTransform().parse(sdp.description);
                    if (parsed.origin == null || parsed.media.isEmpty() && !transceivers.isEmpty()) throw new IllegalArgumentException("no session or media lines");
                } catch (RuntimeException e) {
                    error = what + "SessionDescription is NULL or could not be parsed: " + e.getMessage();
                }
            }
            if (error == null) {
                if (local) applyLocal(sdp, parsed); else applyRemote(sdp, parsed);
            }
        }
        if (error != null) sdpObserver.onSetFailure(error); else sdpObserver.onSetSuccess();
    }

    private void applyLocal(SessionDescription sdp, com.dingsoft.sdptransform.SessionDescription parsed) {
        localDescription = sdp;
        for (Media m : parsed.media) {
            RtpTransceiver t = byMid(m.mid);
            if (t == null) continue;
            if (sdp.type == SessionDescription.Type.OFFER) {
                takeSsrcs(t, m);
            } else if (m.port == 0) {
                stop(t);
            }
        }
        signalingState = sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE;
        connectIfNegotiated();
    }

    private void applyRemote(SessionDescription sdp, com.dingsoft.sdptransform.SessionDescription parsed) {
        remoteDescription = sdp;
        boolean offer = sdp.type == SessionDescription.Type.OFFER;
        List<RtpTransceiver> lines = new ArrayList<>();
        for (Media m : parsed.media) {
            RtpTransceiver t = byMid(m.mid);
            if (t == null && offer) {
                for (RtpTransceiver x : transceivers) {
                    if (t == null && x.mid == null && !x.isStopped() && x.mediaType == MediaStreamTrack.mediaType(m.type)) t = x;
                }
                if (t == null) {
                    t = newTransceiver(m.type, null, new RtpTransceiver.RtpTransceiverInit(RtpTransceiverDirection.RECV_ONLY), msid(m));
                }
                t.mid = m.mid;
            }
            if (t == null) continue;
            lines.add(t);
            RtpTransceiverDirection remote = RtpTransceiverDirection.fromSdp(m.direction);
            if (m.port == 0) stop(t);
            t.receiving = m.port != 0 && remote.sends() && t.direction.receives();
        }
        if (offer) {
            mLines.clear();
            mLines.addAll(lines);
        }
        signalingState = offer ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE;
        connectIfNegotiated();
    }

    private void stop(RtpTransceiver t) {
        if (t.isStopped()) return;
        t.receiving = false;
        t.stop();
    }

    /** Negotiation done: this engine has no network, so ICE goes straight to connected. */
    private void connectIfNegotiated() {
        if (signalingState != SignalingState.STABLE || localDescription == null || remoteDescription == null
                || iceConnectionState != IceConnectionState.NEW) return;
        boolean active = false;
        for (RtpTransceiver t : mLines) active |= !t.isStopped();
        if (!active) return;
        setIceState(IceConnectionState.CHECKING);
        setIceState(IceConnectionState.CONNECTED);
    }

    private void setIceState(IceConnectionState ice) {
        iceConnectionState = ice;
        observer.onIceConnectionChange(ice);
    }

    /** Takes the SSRCs a (possibly edited) local offer gives a sender: an a=ssrc-group:SIM makes one encoding per SSRC. */
    private void takeSsrcs(RtpTransceiver t, Media m) {
        if (m.ssrcs == null || m.ssrcs.isEmpty() || t.sender.track() == null) return;
        List<Long> media = new ArrayList<>();
        Map<Long, Long> rtx = new HashMap<>();
        if (m.ssrcGroups != null) {
            for (MediaAttributes.SsrcGroup g : m.ssrcGroups) {
                String[] ids = g.ssrcs.trim().split("\\s+");
                if (g.semantics.equals("SIM")) for (String id : ids) media.add(Long.parseLong(id));
                if (g.semantics.equals("FID") && ids.length > 1) rtx.put(Long.parseLong(ids[0]), Long.parseLong(ids[1]));
            }
        }
        if (media.isEmpty()) media.add(m.ssrcs.get(0).id);
        long[] ssrcs = new long[media.size()];
        long[] rtxSsrcs = new long[media.size()];
        for (int i = 0; i < ssrcs.length; i++) {
            ssrcs[i] = media.get(i);
            rtxSsrcs[i] = rtx.getOrDefault(ssrcs[i], 0L);
        }
        t.sender.setSsrcs(ssrcs, rtxSsrcs);
    }

    private Media answerSection(com.dingsoft.sdptransform.SessionDescription offer, Media o, RtpTransceiver t) {
        String setup = o.setup != null ? o.setup : offer.setup;
        Media a = section(o.type, 9, o.mid, "active".equals(setup) ? "passive" : "active");
        SdpTransform transform = new SdpTransform();
        Map<Integer, Codec> accepted = new LinkedHashMap<>();
        Map<Integer, Integer> rtxApt = new HashMap<>();
        for (int pass = 0; pass < 2 && o.rtp != null; pass++) {
            for (MediaAttributes.Rtp r : o.rtp) {
                Map<String, Object> params = transform.parseParams(fmtp(o, r.payload));
                if (pass == 0 && !r.codec.equalsIgnoreCase("rtx")) {
                    Codec c = match(o.type, r, params);
                    if (c != null) accepted.put(r.payload, c);
                } else if (pass == 1 && r.codec.equalsIgnoreCase("rtx") && params.get("apt") instanceof Integer
                        && accepted.containsKey(params.get("apt"))) {
                    rtxApt.put(r.payload, (Integer) params.get("apt"));
                }
            }
        }
        if (t.isStopped() || o.port == 0 || accepted.isEmpty()) {
            a.port = 0;
            a.direction = "inactive";
            a.payloads = o.payloads;
            a.rtp = o.rtp;
            return a;
        }
        for (MediaAttributes.Rtp r : o.rtp) {
            Codec c = accepted.get(r.payload);
            if (c != null) {
                List<String> fb = new ArrayList<>();
                if (o.rtcpFb != null) {
                    for (MediaAttributes.RtcpFb f : o.rtcpFb) {
                        String name = f.type + (f.subtype == null ? "" : " " + f.subtype);
                        if (f.payload.equals(String.valueOf(r.payload)) && c.feedback.contains(name)) fb.add(name);
                    }
                }
                String offered = fmtp(o, r.payload);
                addCodec(a, r.payload, r.codec, r.rate, r.encoding, c.name.equals("opus") || offered == null ? c.fmtp : offered, fb);
            } else if (rtxApt.containsKey(r.payload)) {
                addCodec(a, r.payload, r.codec, r.rate, null, "apt=" + rtxApt.get(r.payload), List.of());
            }
        }
        if (o.ext != null) {
            for (MediaAttributes.Ext e : o.ext) {
                if (EXTENSIONS.get(o.type).containsValue(e.uri)) a.ext.add(new MediaAttributes.Ext(e.value, e.uri));
            }
        }
        RtpTransceiverDirection remote = RtpTransceiverDirection.fromSdp(o.direction);
        a.direction = RtpTransceiverDirection.of(t.direction.sends() && remote.receives(), t.direction.receives() && remote.sends()).sdp();
        if (o.rtcpMux == null) a.rtcpMux = null;
        if (o.rtcpRsize == null) a.rtcpRsize = null;
        addSsrcs(a, t);
        return a;
    }

    private static Codec match(String kind, MediaAttributes.Rtp r, Map<String, Object> params) {
        for (Codec c : CODECS) {
            if (c.kind.equals(kind) && c.name.equalsIgnoreCase(r.codec) && r.rate != null && c.rate == r.rate
                    && (c.channels == null || c.channels.equals(r.encoding == null ? "1" : r.encoding))
                    && (!c.name.equals("H264") || Objects.equals(params.get("packetization-mode"), 1))) {
                return c;
            }
        }
        return null;
    }

    private static String fmtp(Media m, int payload) {
        if (m.fmtp != null) for (MediaAttributes.Fmtp f : m.fmtp) if (f.payload == payload) return f.config;
        return null;
    }

    private com.dingsoft.sdptransform.SessionDescription session() {
        com.dingsoft.sdptransform.SessionDescription s = new com.dingsoft.sdptransform.SessionDescription();
        s.version = "0";
        s.origin = new com.dingsoft.sdptransform.SessionDescription.Origin("-", sessionId, sessionVersion++, "IN", 4, "127.0.0.1");
        s.name = "-";
        s.timing = new com.dingsoft.sdptransform.SessionDescription.Timing(0, 0);
        Set<String> streams = new LinkedHashSet<>();
        for (RtpTransceiver t : mLines) if (!t.isStopped() && t.sender.track() != null) streams.addAll(t.sender.streamIds);
        s.msidSemantic = new SessionAttributes.MsidSemantic("WMS", streams.isEmpty() ? null : String.join(" ", streams));
        return s;
    }

    private String write(com.dingsoft.sdptransform.SessionDescription s) {
        List<String> mids = new ArrayList<>();
        for (Media m : s.media) if (m.port != 0) mids.add(m.mid);
        if (!mids.isEmpty()) s.groups = new ArrayList<>(List.of(new SessionAttributes.Group("BUNDLE", String.join(" ", mids))));
        return new SdpTransform().write(s);
    }

    private Media section(String kind, int port, String mid, String setup) {
        Media m = new Media(kind, port, "UDP/TLS/RTP/SAVPF", "");
        m.connection = new SharedAttributes.Connection(4, "0.0.0.0");
        m.rtcp = new MediaAttributes.Rtcp(9, "IN", 4, "0.0.0.0");
        m.iceUfrag = iceUfrag;
        m.icePwd = icePwd;
        m.iceOptions = "trickle";
        m.fingerprint = new SharedAttributes.Fingerprint("sha-256", fingerprint);
        m.setup = setup;
        m.mid = mid;
        m.rtcpMux = "rtcp-mux";
        m.rtcpRsize = "rtcp-rsize";
        m.ext = new ArrayList<>();
        m.rtp = new ArrayList<>();
        m.rtcpFb = new ArrayList<>();
        m.fmtp = new ArrayList<>();
        return m;
    }

    private static void addCodec(Media m, int pt, String name, Integer rate, String channels, String fmtp, List<String> feedback) {
        m.payloads = m.payloads.isEmpty() ? String.valueOf(pt) : m.payloads + " " + pt;
        m.rtp.add(new MediaAttributes.Rtp(pt, name, rate, channels));
        for (String f : feedback) {
            int sp = f.indexOf(' ');
            m.rtcpFb.add(new MediaAttributes.RtcpFb(String.valueOf(pt), sp < 0 ? f : f.substring(0, sp), sp < 0 ? null : f.substring(sp + 1)));
        }
        if (fmtp != null) m.fmtp.add(new MediaAttributes.Fmtp(pt, fmtp));
    }

    /** a=msid and a=ssrc lines of a sending track (with RTX and simulcast groups for video). */
    private void addSsrcs(Media m, RtpTransceiver t) {
        RtpSender s = t.sender;
        if (m.port == 0 || s.track() == null || !RtpTransceiverDirection.fromSdp(m.direction).sends()) return;
        String msid = (s.streamIds.isEmpty() ? "-" : s.streamIds.get(0)) + " " + s.track().id();
        m.msid = msid;
        m.ssrcs = new ArrayList<>();
        m.ssrcGroups = new ArrayList<>();
        boolean rtx = false;
        for (MediaAttributes.Rtp r : m.rtp) rtx |= r.codec.equalsIgnoreCase("rtx");
        StringBuilder sim = new StringBuilder();
        for (int i = 0; i < s.ssrcs.length; i++) {
            sim.append(i == 0 ? "" : " ").append(s.ssrcs[i]);
            if (rtx && s.rtxSsrcs[i] != 0) m.ssrcGroups.add(new MediaAttributes.SsrcGroup("FID", s.ssrcs[i] + " " + s.rtxSsrcs[i]));
        }
        if (s.ssrcs.length > 1) m.ssrcGroups.add(0, new MediaAttributes.SsrcGroup("SIM", sim.toString()));
        for (int i = 0; i < s.ssrcs.length; i++) {
            for (long ssrc : rtx && s.rtxSsrcs[i] != 0 ? new long[]{s.ssrcs[i], s.rtxSsrcs[i]} : new long[]{s.ssrcs[i]}) {
                m.ssrcs.add(new MediaAttributes.Ssrc(ssrc, "cname", cname));
                m.ssrcs.add(new MediaAttributes.Ssrc(ssrc, "msid", msid));
            }
        }
    }

    /** Stream and track id of a remote m= section, from a=msid or a=ssrc msid. */
    private static String[] msid(Media m) {
        String value = m.msid;
        if (value == null && m.ssrcs != null) {
            for (MediaAttributes.Ssrc s : m.ssrcs) if (value == null && "msid".equals(s.attribute)) value = s.value;
        }
        if (value == null) return null;
        String[] parts = value.trim().split("\\s+");
        return parts.length > 1 ? parts : new String[]{parts[0], UUID.randomUUID().toString()};
    }

    private RtpTransceiver newTransceiver(String kind, MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init, String[] remoteMsid) {
        checkOpen();
        String trackId = remoteMsid != null ? remoteMsid[1] : UUID.randomUUID().toString();
        MediaStreamTrack remoteTrack = MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind) ? new VideoTrack(trackId) : new AudioTrack(trackId);
        RtpSender sender = new RtpSender(kind, track, init.streamIds, init.sendEncodings);
        RtpTransceiver t = new RtpTransceiver(MediaStreamTrack.mediaType(kind), sender, new RtpReceiver(remoteTrack), init.direction);
        transceivers.add(t);
        return t;
    }

    private RtpTransceiver byMid(String mid) {
        if (mid == null) return null;
        for (RtpTransceiver t : transceivers) if (mid.equals(t.mid)) return t;
        return null;
    }

    private String nextMid() {
        for (int i = 0; ; i++) if (byMid(String.valueOf(i)) == null) return String.valueOf(i);
    }

    private boolean isClosed() {
        return signalingState == SignalingState.CLOSED;
    }

    private void checkOpen() {
        if (isClosed()) throw new IllegalStateException("PeerConnection is closed.");
    }

    /** Reports the RTP streams of the connection (no media flows here, so the counters stay 0). */
    public void getStats(RTCStatsCollectorCallback callback) {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        synchronized (this) {
            for (RtpTransceiver t : mLines) {
                if (t.isStopped()) continue;
                String kind = MediaStreamTrack.kindOf(t.mediaType);
                if (t.sender.track() != null && t.direction.sends()) {
                    for (long ssrc : t.sender.ssrcs) {
                        stats.put("OT" + ssrc, new RTCStats(now, "outbound-rtp", "OT" + ssrc, Map.of("ssrc", ssrc, "kind", kind,
                                "mid", t.mid, "trackIdentifier", t.sender.track().id(), "packetsSent", 0L, "bytesSent", 0L)));
                    }
                }
                if (t.receiving) {
                    stats.put("IT" + t.mid, new RTCStats(now, "inbound-rtp", "IT" + t.mid, Map.of("kind", kind, "mid", t.mid,
                            "trackIdentifier", t.receiver.track().id(), "packetsReceived", 0L, "bytesReceived", 0L)));
                }
            }
        }
        callback.onStatsDelivered(new RTCStatsReport(now, stats));
    }

    public void close() {
        synchronized (this) {
            if (isClosed()) return;
            for (RtpTransceiver t : transceivers) stop(t);
            signalingState = SignalingState.CLOSED;
            setIceState(IceConnectionState.CLOSED);
        }
    }

    public void dispose() {
        close();
        transceivers.clear();
        mLines.clear();
    }

    static long randomSsrc() {
        return 1 + (RANDOM.nextInt() & 0x7fffffffL);
    }

    private static String randomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    private static Map<Integer, String> extensions(Object... idUri) {
        Map<Integer, String> map = new LinkedHashMap<>();
        for (int i = 0; i < idUri.length; i += 2) map.put((Integer) idUri[i], (String) idUri[i + 1]);
        return map;
    }
}
