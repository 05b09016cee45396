package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 收到视频通话呼叫（mainCall）
 */
public class NewMessageEvent {
    private String sender;
    private CustomMessage data;

    public NewMessageEvent(String sender, CustomMessage data) {
        this.sender = sender;
        this.data = data;
    }

    public String getSender() {
        return sender;
    }

    public CustomMessage getData() {
        return data;
    }
}
