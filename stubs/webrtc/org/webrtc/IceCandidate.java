// Stand-in for org.webrtc (Google WebRTC for Android), which no registry serves for the JVM. A plain engine: no native code, no network, no devices.
package org.webrtc;

/** An ICE candidate; only its type is used, as this engine gathers none. */
public class IceCandidate {
}
