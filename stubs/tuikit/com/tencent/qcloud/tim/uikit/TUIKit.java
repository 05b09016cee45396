package com.tencent.qcloud.tim.uikit;

import android.content.Context;

/**
 * Stand-in for TUIKit (Tencent's IM UI kit, not served): only the application context it keeps after init,
 * which the app's web API client reads. The full TUIKit stand-in (step 7) replaces this file.
 */
public class TUIKit {

    private static Context appContext;

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
