// Stand-in for the com.dingsoft.sdptransform library (SDP parser/writer), which no registry serves.
package com.dingsoft.sdptransform;

/** Attributes that may stand at session level and in an m= section alike. */
public class SharedAttributes {
    public Connection connection;
    public Fingerprint fingerprint;
    public String iceUfrag;
    public String icePwd;
    public String iceOptions;
    public String setup;
    public String direction;
    public String extmapAllowMixed;
    /** a= lines this parser does not know, written back unchanged (without "a="). */
    public java.util.List<String> invalid;

    public void setFingerprint(Fingerprint fingerprint) {
        this.fingerprint = fingerprint;
    }

    /** c=IN IP&lt;version&gt; &lt;ip&gt; */
    public static class Connection {
        public int version;
        public String ip;

        public Connection(int version, String ip) {
            this.version = version;
            this.ip = ip;
        }
    }

    /** a=fingerprint:&lt;type&gt; &lt;hash&gt; */
    public static class Fingerprint {
        public String type;
        public String hash;

        public Fingerprint(String type, String hash) {
            this.type = type;
            this.hash = hash;
        }
    }
}
