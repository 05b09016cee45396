// Stand-in for ShareSDK (cn.sharesdk.framework, MobTech, not served): sign-in and share services are not
// rebuilt; platforms here sign in no one and report "cancelled".
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
