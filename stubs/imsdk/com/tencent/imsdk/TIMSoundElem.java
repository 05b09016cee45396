// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

/** A voice message: the recorded file's path (files stay on this machine) and its length in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public void setPath(String path) { this.path = path; }

    public String getPath() { return path; }

    public void setDuration(long duration) { this.duration = duration; }

    public long getDuration() { return duration; }

    @Override
    public TIMElemType getType() { return TIMElemType.Sound; }
}
