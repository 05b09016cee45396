// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

import java.util.Collections;
import java.util.List;

/** A sender and a receiver sharing one m= section (mid) of the SDP. */
public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED;

        boolean sends() {
            return this == SEND_RECV || this == SEND_ONLY;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }

        static RtpTransceiverDirection of(boolean send, boolean recv) {
            return send ? (recv ? SEND_RECV : SEND_ONLY) : (recv ? RECV_ONLY : INACTIVE);
        }

        /** From an SDP direction attribute (null means sendrecv). */
        static RtpTransceiverDirection fromSdp(String direction) {
            if (direction == null) return SEND_RECV;
            switch (direction) {
                case "sendonly": return SEND_ONLY;
                case "recvonly": return RECV_ONLY;
                case "inactive": return INACTIVE;
                default: return SEND_RECV;
            }
        }

        String sdp() {
            return this == STOPPED ? "inactive" : name().toLowerCase().replace("_", "");
        }
    }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;
        final List<String> streamIds;
        final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds, List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = streamIds;
            this.sendEncodings = sendEncodings;
        }
    }

    final MediaStreamTrack.MediaType mediaType;
    final RtpSender sender;
    final RtpReceiver receiver;
    String mid;
    RtpTransceiverDirection direction;
    /** Whether the remote side currently sends on this m= section. */
    boolean receiving;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpSender sender, RtpReceiver receiver, RtpTransceiverDirection direction) {
        this.mediaType = mediaType;
        this.sender = sender;
        this.receiver = receiver;
        this.direction = direction;
    }

    public String getMid() {
        return mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public boolean isStopped() {
        return direction == RtpTransceiverDirection.STOPPED;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    /** Takes effect at the next negotiation. */
    public boolean setDirection(RtpTransceiverDirection direction) {
        if (isStopped() || direction == RtpTransceiverDirection.STOPPED) return false;
        this.direction = direction;
        return true;
    }

    public void stop() {
        direction = RtpTransceiverDirection.STOPPED;
        receiver.track().state = MediaStreamTrack.State.ENDED;
    }
}
