// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

/** A message's offline-push text and Android notify mode: accepted, not kept; nothing is pushed off this process. */
public class TIMMessageOfflinePushSettings {
    public void setDescr(String descr) { }

    public void setAndroidSettings(AndroidSettings settings) { }

    public enum NotifyMode { Normal, Custom }

    public static class AndroidSettings {
        public void setNotifyMode(NotifyMode mode) { }
    }
}
