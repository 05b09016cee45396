// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, not served): the signed-in account of a
// platform; empty, as no one signs in here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String token = "";
    private long expiresIn;

    public String exportData() {
        return "{\"userID\":\"" + userId + "\",\"token\":\"" + token + "\",\"expiresIn\":" + expiresIn + "}";
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
