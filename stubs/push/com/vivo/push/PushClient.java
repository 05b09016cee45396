// Stand-in for vivo push (com.vivo.push.PushClient, not served): a service not rebuilt here; turning push on
// reports a failure state (0 would be success) and there is no registration id.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final int PUSH_NOT_AVAILABLE = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(PUSH_NOT_AVAILABLE);
    }

    public String getRegId() {
        return null;
    }
}
