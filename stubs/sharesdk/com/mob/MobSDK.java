// Stand-in for MobSDK (com.mob.MobSDK, MobTech, not served): the application context, which the real SDK
// takes when it starts itself with the app.
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public class MobSDK {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
