package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 按住说话：按下开始录音（stop 为 false），松开结束录音（stop 为 true，send 表示是否发送）
 */
public class VoiceCallEvent {
    private boolean stop;
    private boolean send;

    public VoiceCallEvent(boolean stop, boolean send) {
        this.stop = stop;
        this.send = send;
    }

    public boolean isStop() {
        return stop;
    }

    public boolean isSend() {
        return send;
    }
}
