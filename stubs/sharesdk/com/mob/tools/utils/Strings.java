// Stand-in for MobTech's Strings (com.mob.tools.utils, not served): a string resource of the app.
package com.mob.tools.utils;

import com.mob.MobSDK;

public class Strings {
    public static String getString(int resId) {
        return MobSDK.getContext().getString(resId);
    }
}
