// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

/** A message's offline-push text and Android notify mode: accepted and kept with the message. */
public class TIMMessageOfflinePushSettings {
    private String descr;
    private AndroidSettings androidSettings;

    public void setDescr(String descr) { this.descr = descr; }

    public void setAndroidSettings(AndroidSettings settings) { androidSettings = settings; }

    public enum NotifyMode { Normal, Custom }

    public static class AndroidSettings {
        private NotifyMode notifyMode = NotifyMode.Normal;

        public void setNotifyMode(NotifyMode mode) { notifyMode = mode; }
    }
}
