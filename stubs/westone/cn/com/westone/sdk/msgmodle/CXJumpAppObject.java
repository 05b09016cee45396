// Stand-in for westone CX share (cn.com.westone.sdk.msgmodle.CXJumpAppObject, not served): a message that
// opens an activity of the receiving app with some data.
package cn.com.westone.sdk.msgmodle;

public class CXJumpAppObject {
    public String mClassName;
    public String mAppData;
}
