// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/** A message as the views show it: its TIMMessage, who sent it, its kind and text. */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_LOCATION = 96;
    public static final int MSG_TYPE_CUSTOM = 128;

    private TIMMessage timMessage;
    private boolean self;
    private boolean group;
    private int msgType;
    private String fromUser;
    private String extra;
    private String dataPath;

    public TIMMessage getTIMMessage() { return timMessage; }

    public void setTIMMessage(TIMMessage timMessage) { this.timMessage = timMessage; }

    public boolean isSelf() { return self; }

    public void setSelf(boolean self) { this.self = self; }

    public boolean isGroup() { return group; }

    public void setGroup(boolean group) { this.group = group; }

    public int getMsgType() { return msgType; }

    public void setMsgType(int msgType) { this.msgType = msgType; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    /** the text shown for it */
    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public String getDataPath() { return dataPath; }

    public void setDataPath(String dataPath) { this.dataPath = dataPath; }
}
