package com.tencent.qcloud.tim.uikit.khbuse;

import com.tencent.imsdk.TIMMessage;

/**
 * 收到新消息，应用在后台或锁屏时发通知
 */
public class SendNotifyEvent {
    private TIMMessage timMessage;
    private boolean isGroup;

    public SendNotifyEvent(TIMMessage timMessage, boolean isGroup) {
        this.timMessage = timMessage;
        this.isGroup = isGroup;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
