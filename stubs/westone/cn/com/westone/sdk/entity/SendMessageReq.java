// Stand-in for westone CX share (cn.com.westone.sdk.entity.SendMessageReq, not served): a request to share a message.
package cn.com.westone.sdk.entity;

public class SendMessageReq {
    public CXMediaMessage mMessage;
}
