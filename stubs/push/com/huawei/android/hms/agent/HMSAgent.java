// Stand-in for Huawei's HMS agent (com.huawei.android.hms.agent, not served): Huawei push is a service not
// rebuilt here; connecting and asking for a token report that HMS is not available.
package com.huawei.android.hms.agent;

import android.app.Activity;

public class HMSAgent {
    private static final int HMS_NOT_AVAILABLE = -1000;

    public interface ConnectHandler {
        void onConnect(int rst);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(HMS_NOT_AVAILABLE);
    }

    public static class Push {
        public interface GetTokenHandler {
            void onResult(int rst);
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE);
        }
    }
}
