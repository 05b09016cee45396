// Stand-in for westone CX share (cn.com.westone.sdk.entity.CXMediaMessage, not served): a shared message.
package cn.com.westone.sdk.entity;

import cn.com.westone.sdk.msgmodle.CXJumpAppObject;

public class CXMediaMessage {
    public CXJumpAppObject mMediaObject;
    public String mTitle;
    public byte[] mThumbData;
    public String mLogoUrl;
    public String mAppName;

    public CXMediaMessage(CXJumpAppObject mediaObject) {
        mMediaObject = mediaObject;
    }
}
