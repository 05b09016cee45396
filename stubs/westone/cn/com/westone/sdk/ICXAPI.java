// Stand-in for the westone CX share API (cn.com.westone.sdk, not served), the type of KHBApplication.icxapi.
package cn.com.westone.sdk;

import cn.com.westone.sdk.entity.SendMessageReq;

public interface ICXAPI {
    boolean sendReq(SendMessageReq req);
}
