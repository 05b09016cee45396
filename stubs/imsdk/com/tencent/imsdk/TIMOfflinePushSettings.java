// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import android.net.Uri;

/** The user's offline-push settings: accepted and kept; nothing is pushed off this process. */
public class TIMOfflinePushSettings {
    private boolean enabled;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setC2cMsgRemindSound(Uri sound) { c2cSound = sound; }

    public void setGroupMsgRemindSound(Uri sound) { groupSound = sound; }
}
