// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static Context appContext;
    /** a 1:1 video call is ringing (set by the mainCall / mainCancel signals) */
    private static boolean isCall;
    /** this user is in a call screen */
    private static boolean isPresence;

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static boolean isIsCall() {
        return isCall;
    }

    public static void setIsCall(boolean call) {
        isCall = call;
    }

    public static boolean isIsPresence() {
        return isPresence;
    }

    public static void setIsPresence(boolean presence) {
        isPresence = presence;
    }
}
