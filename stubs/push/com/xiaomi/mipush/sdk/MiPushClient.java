// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient, not served): a service not rebuilt here;
// registering does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
