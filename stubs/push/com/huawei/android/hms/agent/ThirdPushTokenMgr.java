// Stand-in for the vendor push token keeper (com.huawei.android.hms.agent.ThirdPushTokenMgr, not served):
// keeps the token a vendor push service gave; offline push to IM is a service not rebuilt here, so the
// token is not registered anywhere and mIsTokenSet stays false.
package com.huawei.android.hms.agent;

public class ThirdPushTokenMgr {
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    public boolean mIsTokenSet = false;
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
    }
}
