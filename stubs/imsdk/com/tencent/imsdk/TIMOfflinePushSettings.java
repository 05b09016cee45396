// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import android.net.Uri;

/** The user's offline-push settings: accepted, not kept; nothing is pushed off this process. */
public class TIMOfflinePushSettings {
    public void setEnabled(boolean enabled) { }

    public void setC2cMsgRemindSound(Uri sound) { }

    public void setGroupMsgRemindSound(Uri sound) { }
}
