/*
 * Stand-in for the conference signalling server that com.fenronix.khbuilib.app.Appv32 reaches at
 * KHBConfConfig.server (not available here). A socket.io server (netty-socketio, Engine.IO 3 as socket.io-client
 * 1.0.x speaks) on localhost. Plain: it routes, it carries no media. It keeps rooms, peers with their peer data,
 * transports, producers, consumers, saved messages and chat history in memory.
 *
 * A client connects to `<server>/?peerId=..&roomId=..` and emits:
 * - "request" {method, target, data} with an ack: the media layer's requests (getRouterRtpCapabilities,
 *   createWebRtcTransport, connectWebRtcTransport, join, produce, closeProducer, pause/resumeProducer,
 *   pause/resumeConsumer, setConsumerPreferedLayers). The ack is
 *   (null, data) on success, ({code, msg}) on failure.
 * - "notification" {method: "leave"}; "pub-msg" {id, save, to, name, body}; "del-msg" {id, to};
 *   "set-peer-data" {to, target, data, extra?, focus?}; "set-producer-data" {to, target, producerId, data};
 *   "server-history" — each with an optional ack of the same shape.
 * It pushes "notification" (newPeer, peerClosed, consumerClosed, consumerPaused, consumerResumed), "request"
 * (newConsumer: a producer of another peer to consume), "pub-msg", "del-msg", "peer-data-changed",
 * "producer-data-changed", "server-history" {msgs} (after join) and "cl-closed" {code, msg, msgType, action}
 * (code 1: something refused; 7: removed from the room).
 * `to` is "_all_" (the others), "_all_and_sender_", "_server_" (the server acts: remove-peer) or a peer id.
 * What needs a host (host, owner or co-host): the messages of HOST_ONLY, data of another peer; making a host needs
 * the host or the owner. The owner is made host ("auto") on joining a room without one. A locked room
 * ("lock-room" saved) refuses others. With room ids given, other rooms do not exist.
 *
 * Start: mvn -q compile exec:java@signalling [-Dexec.args="PORT [ROOM ...]"]
 */
package com.fenronix.signalling;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SignallingServer {

    static final String ROUTER_CAPABILITIES = "{\"codecs\":["
            + "{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,\"channels\":2,\"preferredPayloadType\":100,\"parameters\":{},"
            + "\"rtcpFeedback\":[{\"type\":\"transport-cc\",\"parameter\":\"\"}]},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/VP8\",\"clockRate\":90000,\"preferredPayloadType\":101,\"parameters\":{},\"rtcpFeedback\":" + "%1$s},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/rtx\",\"clockRate\":90000,\"preferredPayloadType\":102,\"parameters\":{\"apt\":101},\"rtcpFeedback\":[]},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/H264\",\"clockRate\":90000,\"preferredPayloadType\":103,\"parameters\":"
            + "{\"packetization-mode\":1,\"profile-level-id\":\"42e01f\",\"level-asymmetry-allowed\":1},\"rtcpFeedback\":%1$s},"
            + "{\"kind\":\"video\",\"mimeType\":\"video/rtx\",\"clockRate\":90000,\"preferredPayloadType\":104,\"parameters\":{\"apt\":103},\"rtcpFeedback\":[]}],"
            + "\"headerExtensions\":["
            + "{\"kind\":\"audio\",\"uri\":\"urn:ietf:params:rtp-hdrext:sdes:mid\",\"preferredId\":1},"
            + "{\"kind\":\"video\",\"uri\":\"urn:ietf:params:rtp-hdrext:sdes:mid\",\"preferredId\":1},"
            + "{\"kind\":\"audio\",\"uri\":\"urn:ietf:params:rtp-hdrext:ssrc-audio-level\",\"preferredId\":10},"
            + "{\"kind\":\"video\",\"uri\":\"http://www.ietf.org/id/draft-holmer-rmcat-transport-wide-cc-extensions-01\",\"preferredId\":5},"
            + "{\"kind\":\"video\",\"uri\":\"urn:3gpp:video-orientation\",\"preferredId\":11}]}";
    static final String VIDEO_FEEDBACK = "[{\"type\":\"nack\",\"parameter\":\"\"},{\"type\":\"nack\",\"parameter\":\"pli\"},"
            + "{\"type\":\"ccm\",\"parameter\":\"fir\"},{\"type\":\"goog-remb\",\"parameter\":\"\"},{\"type\":\"transport-cc\",\"parameter\":\"\"}]";
    /** pub-msg names and del-msg ids only a host may send. */
    static final Set<String> HOST_ONLY = Set.of("remove-peer", "end-conf", "all_mute", "lock-room", "can_share",
            "can_replace_share", "layout", "deviceControl", "focusVideo", "multSiminterpreting", "chineseShorthand");

    static class Room {
        final String id;
        final Map<String, Peer> peers = new LinkedHashMap<>();
        /** saved messages by id (save 1) and chat messages, in the order they came */
        final Map<String, Map> history = new LinkedHashMap<>();
        Room(String id) { this.id = id; }
    }

    static class Peer {
        final String id;
        final SocketIOClient client;
        final Room room;
        boolean joined;
        Map appData = new LinkedHashMap();
        Map rtpCapabilities;
        final Map<String, Map> transports = new HashMap<>();
        final Map<String, Producer> producers = new LinkedHashMap<>();
        final Map<String, Consumer> consumers = new LinkedHashMap<>();
        Peer(String id, SocketIOClient client, Room room) { this.id = id; this.client = client; this.room = room; }
        String host() { return String.valueOf(appData.get("host")); }
        boolean isHost() { return host().equals("user") || host().equals("auto"); }
        boolean isOwner() { return Boolean.TRUE.equals(appData.get("isOwner")); }
        boolean mayManage() { return isHost() || isOwner() || host().equals("cohost"); }
    }

    static class Producer {
        final String id = UUID.randomUUID().toString();
        final Peer peer;
        final String kind;
        final Map rtpParameters;
        Map appData;
        boolean paused;
        final List<Consumer> consumers = new ArrayList<>();
        Producer(Peer peer, String kind, Map rtpParameters) { this.peer = peer; this.kind = kind; this.rtpParameters = rtpParameters; }
    }

    static class Consumer {
        final String id = UUID.randomUUID().toString();
        final Peer peer;
        final Producer producer;
        boolean paused;
        Consumer(Peer peer, Producer producer) { this.peer = peer; this.producer = producer; }
    }

    /** A refused request or message: answered as {code, msg}. */
    static class Refused extends RuntimeException {
        final int code;
        Refused(int code, String msg) { super(msg); this.code = code; }
    }

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Set<String> knownRooms;
    private final Map<SocketIOClient, Peer> peersByClient = new HashMap<>();
    private SocketIOServer server;
    private int transportPort = 40000;
    /** what a handler does once its answer is sent (the joiner hears its history after the join answer) */
    private final List<Runnable> later = new ArrayList<>();

    /** @param roomIds the rooms that exist; none given: every room id opens a room */
    public SignallingServer(String... roomIds) {
        knownRooms = Set.of(roomIds);
    }

    /** Starts on localhost; port 0 takes a free one. Returns the URL KHBConfConfig.server takes. */
    public String start(int port) throws Exception {
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(this::connected);
        server.addDisconnectListener(client -> { synchronized (this) { close(peersByClient.get(client)); } });
        on("request", (peer, msg) -> request(peer, (String) msg.get("method"), (Map) msg.getOrDefault("data", Map.of())));
        on("notification", (peer, msg) -> {
            if ("leave".equals(msg.get("method"))) {
                close(peer);
                connected(peer.client); // the same connection may join again
            }
            return Map.of();
        });
        on("pub-msg", this::pubMsg);
        on("del-msg", this::delMsg);
        on("set-peer-data", this::setPeerData);
        on("set-producer-data", this::setProducerData);
        on("server-history", (peer, msg) -> { Map h = history(peer); peer.client.sendEvent("server-history", h); return h; });
        server.start();
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }

    interface Handler { Object handle(Peer peer, Map msg); }

    private void on(String event, Handler handler) {
        server.addEventListener(event, Map.class, (client, received, ack) -> {
            Map data = received == null ? new LinkedHashMap() : received;
            Object[] answer;
            List<Runnable> then;
            String action = "";
            synchronized (this) {
                Peer peer = peersByClient.get(client);
                try {
                    if (peer == null) throw new Refused(6, "room not found");
                    if (data.get("data") instanceof Map && ((Map) data.get("data")).containsKey("host")) action = "applyHost";
                    if ("del-msg".equals(event) && "all_mute".equals(data.get("id"))) action = "relieveAllMute";
                    answer = new Object[]{null, handler.handle(peer, data)};
                } catch (Refused e) {
                    answer = new Object[]{map("code", e.code, "msg", e.getMessage())};
                    later.clear();
                    if (peer != null && !event.equals("request")) {
                        peer.client.sendEvent("cl-closed", map("code", 1, "msg", e.getMessage(), "msgType", event, "action", action));
                    }
                }
                then = new ArrayList<>(later);
                later.clear();
            }
            if (ack.isAckRequested()) ack.sendAckData(answer);
            synchronized (this) {
                for (Runnable r : then) r.run();
            }
        });
    }

    private synchronized void connected(SocketIOClient client) {
        String roomId = client.getHandshakeData().getSingleUrlParam("roomId");
        String peerId = client.getHandshakeData().getSingleUrlParam("peerId");
        if (roomId == null || roomId.isEmpty() || peerId == null || peerId.isEmpty()
                || !knownRooms.isEmpty() && !knownRooms.contains(roomId)) return; // its requests are refused
        Room room = rooms.computeIfAbsent(roomId, Room::new);
        close(room.peers.get(peerId)); // the same peer again (a reconnect): the old one is gone
        Peer peer = new Peer(peerId, client, room);
        room.peers.put(peerId, peer);
        peersByClient.put(client, peer);
    }

    // ---- the media layer's requests ----

    private Object request(Peer peer, String method, Map data) throws Refused {
        switch (String.valueOf(method)) {
            case "getRouterRtpCapabilities":
                return routerCapabilities();
            case "createWebRtcTransport": {
                Map transport = map("id", UUID.randomUUID().toString(), "iceParameters", iceParameters(),
                        "iceCandidates", List.of(map("foundation", "udpcandidate", "priority", 1076302079, "ip", "127.0.0.1",
                                "address", "127.0.0.1", "protocol", "udp", "port", transportPort++, "type", "host")),
                        "dtlsParameters", map("role", "auto", "fingerprints", List.of(map("algorithm", "sha-256", "value", fingerprint()))));
                peer.transports.put((String) transport.get("id"), map("producing", data.get("producing"), "consuming", data.get("consuming")));
                return transport;
            }
            case "connectWebRtcTransport":
                transport(peer, data).put("dtlsParameters", data.get("dtlsParameters"));
                return Map.of();
            case "join":
                return join(peer, data);
            case "produce":
                return produce(peer, data);
            case "closeProducer":
                closeProducer(producer(peer, data));
                return Map.of();
            case "pauseProducer":
            case "resumeProducer": {
                Producer producer = producer(peer, data);
                producer.paused = method.equals("pauseProducer");
                for (Consumer c : producer.consumers) {
                    notify(c.peer, producer.paused ? "consumerPaused" : "consumerResumed", map("consumerId", c.id));
                }
                return Map.of();
            }
            case "pauseConsumer":
            case "resumeConsumer":
            case "setConsumerPreferedLayers": {
                Consumer consumer = peer.consumers.get(String.valueOf(data.get("consumerId")));
                if (consumer == null) throw new Refused(1, "consumer not found");
                if (method.endsWith("Consumer")) consumer.paused = method.equals("pauseConsumer");
                return Map.of();
            }
            default:
                throw new Refused(1, "unknown method " + method);
        }
    }

    private Map transport(Peer peer, Map data) {
        Map transport = peer.transports.get(String.valueOf(data.get("transportId")));
        if (transport == null) throw new Refused(1, "transport not found");
        return transport;
    }

    private Producer producer(Peer peer, Map data) {
        Producer producer = peer.producers.get(String.valueOf(data.get("producerId")));
        if (producer == null) throw new Refused(1, "producer not found");
        return producer;
    }

    private Map join(Peer peer, Map data) {
        if (peer.joined) throw new Refused(1, "already joined");
        Room room = peer.room;
        if (room.history.containsKey("lock-room") && !Boolean.TRUE.equals(((Map) data.getOrDefault("appData", Map.of())).get("isOwner"))) {
            throw new Refused(7, "the room is locked");
        }
        peer.appData = new LinkedHashMap((Map) data.getOrDefault("appData", Map.of()));
        peer.rtpCapabilities = (Map) data.get("rtpCapabilities");
        boolean autoHost = peer.isOwner() && room.peers.values().stream().noneMatch(p -> p.joined && p.isHost());
        if (autoHost) peer.appData.put("host", "auto");
        List<Map> others = new ArrayList<>();
        for (Peer other : joinedPeers(room, peer)) {
            others.add(map("id", other.id, "appData", other.appData));
            notify(other, "newPeer", map("id", peer.id, "appData", peer.appData));
        }
        peer.joined = true;
        // after the answer: the history, the host and the producers of the others
        later.add(() -> {
            if (!peer.joined) return;
            peer.client.sendEvent("server-history", history(peer));
            if (autoHost) route(peer, "_all_and_sender_", "peer-data-changed", map("to", "_all_and_sender_", "target", peer.id, "data", map("host", "auto")));
            for (Peer other : joinedPeers(room, peer)) {
                for (Producer producer : other.producers.values()) consume(peer, producer);
            }
        });
        return map("peers", others);
    }

    private Map produce(Peer peer, Map data) {
        Map transport = transport(peer, data);
        if (!Boolean.TRUE.equals(transport.get("producing"))) throw new Refused(1, "not a sending transport");
        Producer producer = new Producer(peer, (String) data.get("kind"), (Map) data.get("rtpParameters"));
        producer.appData = (Map) data.get("appData");
        producer.paused = Boolean.TRUE.equals(data.get("paused"));
        peer.producers.put(producer.id, producer);
        later.add(() -> {
            if (peer.producers.containsKey(producer.id)) for (Peer other : joinedPeers(peer.room, peer)) consume(other, producer);
        });
        return map("id", producer.id);
    }

    /** A consumer of the producer for the peer, if it can receive one of its codecs: sent as a "newConsumer" request. */
    private void consume(Peer peer, Producer producer) {
        Map rtp = consumerRtpParameters(producer, peer.rtpCapabilities);
        if (rtp == null) return;
        Consumer consumer = new Consumer(peer, producer);
        producer.consumers.add(consumer);
        peer.consumers.put(consumer.id, consumer);
        peer.client.sendEvent("request", map("method", "newConsumer", "target", "peer", "data", map("id", consumer.id,
                "producerId", producer.id, "peerId", producer.peer.id, "kind", producer.kind, "rtpParameters", rtp,
                "producerPaused", producer.paused, "appData", producer.appData, "type", "simple")));
    }

    /** The producer's codecs as the receiving device takes them (its payload types), new SSRCs, shared extensions. */
    private Map consumerRtpParameters(Producer producer, Map capabilities) {
        if (capabilities == null) return null;
        List<Map> capCodecs = (List<Map>) capabilities.getOrDefault("codecs", List.of());
        List<Map> codecs = new ArrayList<>();
        for (Map codec : (List<Map>) producer.rtpParameters.getOrDefault("codecs", List.of())) {
            String mime = String.valueOf(codec.get("mimeType")).toLowerCase();
            if (mime.endsWith("/rtx")) continue;
            Map params = (Map) codec.getOrDefault("parameters", Map.of());
            for (Map cap : capCodecs) {
                Map capParams = (Map) cap.getOrDefault("parameters", Map.of());
                if (!String.valueOf(cap.get("mimeType")).equalsIgnoreCase(mime) || !Objects.equals(cap.get("clockRate"), codec.get("clockRate"))
                        || mime.equals("video/h264") && !Objects.equals(String.valueOf(capParams.get("packetization-mode")), String.valueOf(params.get("packetization-mode")))) {
                    continue;
                }
                Object pt = cap.get("preferredPayloadType");
                codecs.add(map("mimeType", cap.get("mimeType"), "payloadType", pt, "clockRate", cap.get("clockRate"),
                        "channels", cap.get("channels"), "parameters", params, "rtcpFeedback", cap.getOrDefault("rtcpFeedback", List.of())));
                for (Map rtx : capCodecs) {
                    if (String.valueOf(rtx.get("mimeType")).equalsIgnoreCase(producer.kind + "/rtx")
                            && Objects.equals(((Map) rtx.getOrDefault("parameters", Map.of())).get("apt"), pt)) {
                        codecs.add(map("mimeType", rtx.get("mimeType"), "payloadType", rtx.get("preferredPayloadType"),
                                "clockRate", rtx.get("clockRate"), "parameters", map("apt", pt), "rtcpFeedback", List.of()));
                    }
                }
                break;
            }
            if (!codecs.isEmpty()) break; // the first codec the device takes, with its rtx
        }
        if (codecs.isEmpty()) return null;
        List<Map> extensions = new ArrayList<>();
        for (Map ext : (List<Map>) producer.rtpParameters.getOrDefault("headerExtensions", List.of())) {
            for (Map cap : (List<Map>) capabilities.getOrDefault("headerExtensions", List.of())) {
                if (Objects.equals(cap.get("uri"), ext.get("uri")) && Objects.equals(cap.getOrDefault("kind", producer.kind), producer.kind)) {
                    extensions.add(map("uri", ext.get("uri"), "id", cap.get("preferredId")));
                }
            }
        }
        long ssrc = 100000000L + random.nextInt(900000000);
        Map encoding = codecs.size() > 1 ? map("ssrc", ssrc, "rtx", map("ssrc", ssrc + 1)) : map("ssrc", ssrc);
        Map rtcp = (Map) producer.rtpParameters.getOrDefault("rtcp", Map.of());
        return map("codecs", codecs, "headerExtensions", extensions, "encodings", List.of(encoding),
                "rtcp", map("cname", rtcp.get("cname"), "reducedSize", true, "mux", true));
    }

    private void closeProducer(Producer producer) {
        producer.peer.producers.remove(producer.id);
        for (Consumer c : producer.consumers) {
            c.peer.consumers.remove(c.id);
            notify(c.peer, "consumerClosed", map("consumerId", c.id));
        }
    }

    /** The peer leaves (leave, disconnect, removed): its producers' consumers close, the others hear peerClosed. */
    private void close(Peer peer) {
        if (peer == null || peer.room.peers.get(peer.id) != peer) return;
        peer.room.peers.remove(peer.id);
        peersByClient.remove(peer.client);
        for (Producer producer : new ArrayList<>(peer.producers.values())) closeProducer(producer);
        for (Consumer c : peer.consumers.values()) c.producer.consumers.remove(c);
        if (peer.joined) for (Peer other : joinedPeers(peer.room, peer)) notify(other, "peerClosed", map("peerId", peer.id));
        peer.joined = false;
    }

    // ---- messages and peer data ----

    private Object pubMsg(Peer peer, Map msg) {
        String name = String.valueOf(msg.get("name"));
        if (HOST_ONLY.contains(name) && !peer.mayManage()) throw new Refused(1, "only a host may send " + name);
        Map out = new LinkedHashMap(msg);
        out.put("from", peer.id);
        out.put("ts", System.currentTimeMillis());
        String to = String.valueOf(msg.get("to"));
        if (to.equals("_server_")) {
            if (name.equals("remove-peer")) removePeer(peer.room, (Map) msg.getOrDefault("body", Map.of()), out);
            return map("id", msg.get("id"), "ts", out.get("ts"));
        }
        if (Objects.equals(msg.get("save"), 1) || name.equals("chat")) peer.room.history.put(String.valueOf(msg.get("id")), out);
        route(peer, to, "pub-msg", out);
        return map("id", msg.get("id"), "ts", out.get("ts"));
    }

    private void removePeer(Room room, Map body, Map msg) {
        Peer target = room.peers.get(String.valueOf(body.get("target")));
        if (target == null || !target.joined) throw new Refused(1, "no such peer");
        for (Peer p : joinedPeers(room, null)) p.client.sendEvent("pub-msg", msg);
        Object message = body.get("message");
        target.client.sendEvent("cl-closed", map("code", 7, "msg", message == null ? "removed from the room" : message,
                "msgType", "remove-peer", "action", "remove-peer"));
        close(target);
        target.client.disconnect();
    }

    private Object delMsg(Peer peer, Map msg) {
        String id = String.valueOf(msg.get("id"));
        Map saved = peer.room.history.get(id);
        boolean own = saved != null && peer.id.equals(saved.get("from"));
        if ((HOST_ONLY.contains(id) || saved != null && !own) && !peer.mayManage()) throw new Refused(1, "only a host may delete " + id);
        if (saved == null && id.equals("all_mute")) throw new Refused(1, "all mute is not on");
        peer.room.history.remove(id);
        Map out = new LinkedHashMap(msg);
        out.put("from", peer.id);
        route(peer, String.valueOf(msg.getOrDefault("to", "_all_")), "del-msg", out);
        return map("id", id);
    }

    private Object setPeerData(Peer peer, Map msg) {
        Peer target = peer.room.peers.get(String.valueOf(msg.get("target")));
        if (target == null || !target.joined) throw new Refused(1, "no such peer");
        Map data = (Map) msg.getOrDefault("data", Map.of());
        if (data.containsKey("host") && !(peer.isHost() || peer.isOwner())) throw new Refused(1, "only the host may change hosts");
        if (target != peer && !peer.mayManage()) throw new Refused(1, "only a host may change another peer's data");
        String to = String.valueOf(msg.getOrDefault("to", "_all_"));
        if ("user".equals(data.get("host")) || "auto".equals(data.get("host"))) {
            for (Peer other : joinedPeers(peer.room, target)) {
                if (!other.isHost()) continue;
                other.appData.put("host", "none");
                route(peer, "_all_and_sender_", "peer-data-changed", map("to", to, "target", other.id, "data", map("host", "none")));
            }
        }
        target.appData.putAll(data);
        Map out = map("to", to, "target", target.id, "data", data, "from", peer.id);
        if (msg.containsKey("focus")) out.put("focusData", map("focus", msg.get("focus")));
        route(peer, to, "peer-data-changed", out);
        return map("target", target.id);
    }

    private Object setProducerData(Peer peer, Map msg) {
        Peer target = peer.room.peers.get(String.valueOf(msg.get("target")));
        if (target == null) throw new Refused(1, "no such peer");
        if (target != peer && !peer.mayManage()) throw new Refused(1, "only a host may change another peer's producers");
        Producer producer = target.producers.get(String.valueOf(msg.get("producerId")));
        Map data = (Map) msg.getOrDefault("data", Map.of());
        if (producer != null) {
            producer.appData = producer.appData == null ? new LinkedHashMap() : new LinkedHashMap(producer.appData);
            producer.appData.putAll(data);
        }
        Map out = new LinkedHashMap(msg);
        out.put("from", peer.id);
        route(peer, String.valueOf(msg.getOrDefault("to", "_all_")), "producer-data-changed", out);
        return map("producerId", msg.get("producerId"));
    }

    /** The saved and chat messages the peer may see: to everyone, to it or from it. */
    private Map history(Peer peer) {
        List<Map> msgs = new ArrayList<>();
        for (Map m : peer.room.history.values()) {
            Object to = m.get("to");
            if ("_all_".equals(to) || "_all_and_sender_".equals(to) || peer.id.equals(to) || peer.id.equals(m.get("from"))) msgs.add(m);
        }
        return map("msgs", msgs);
    }

    private void route(Peer sender, String to, String event, Map msg) {
        for (Peer p : joinedPeers(sender.room, null)) {
            boolean all = to.equals("_all_") && p != sender || to.equals("_all_and_sender_");
            if (all || p.id.equals(to)) p.client.sendEvent(event, msg);
        }
    }

    private void notify(Peer peer, String method, Map data) {
        peer.client.sendEvent("notification", map("method", method, "target", "peer", "notification", true, "data", data));
    }

    private static List<Peer> joinedPeers(Room room, Peer except) {
        List<Peer> list = new ArrayList<>();
        for (Peer p : room.peers.values()) if (p.joined && p != except) list.add(p);
        return list;
    }

    // ---- values ----

    private Map routerCapabilities() {
        try {
            return json.readValue(String.format(ROUTER_CAPABILITIES, VIDEO_FEEDBACK), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map iceParameters() {
        return map("usernameFragment", hex(8, ""), "password", hex(16, ""), "iceLite", true);
    }

    private String fingerprint() {
        return hex(32, ":").toUpperCase();
    }

    private String hex(int bytes, String separator) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(i > 0 ? separator : "").append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    static Map map(Object... keysAndValues) {
        Map m = new LinkedHashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        String url = new SignallingServer(Arrays.copyOfRange(args, Math.min(1, args.length), args.length)).start(port);
        System.out.println("signalling stand-in at " + url + " (KHBConfConfig.server)");
    }
}
