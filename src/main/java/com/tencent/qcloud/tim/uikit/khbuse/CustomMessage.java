package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 单聊自定义消息（TIMCustomElem 的 JSON 内容）：一对一视频通话的信令
 * type: mainCall 呼叫 / mainCancel 取消呼叫 / calledCall 接听 / calledCancel 拒接
 */
public class CustomMessage {
    private String type;
    private String confId;
    private String nickname;

    public String getType() {
        return type;
    }

    public String getConfId() {
        return confId;
    }

    public String getNickname() {
        return nickname;
    }
}
