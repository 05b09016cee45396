// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CancleCallMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.CancleMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.CustomMessage;
import com.tencent.qcloud.tim.uikit.khbuse.InMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.SendNotifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Started by the app right after the IM login: listens for the user's new messages and hands them on through
 * EventBus as the app's khbuse events: every message as SendNotifyEvent, and the 1:1 video-call signals of a
 * C2C CustomMessage (mainCall, mainCancel, calledCall, calledCancel) as the events of the call screens.
 */
public class C2CChatManagerKit implements TIMMessageListener {
    private static C2CChatManagerKit instance;

    public static synchronized C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            boolean group = conversation != null && conversation.getType() == TIMConversationType.Group;
            if (!group && msg.getElementCount() > 0 && msg.getElement(0) instanceof TIMCustomElem) {
                callSignal(msg.getSender(), (TIMCustomElem) msg.getElement(0));
            }
            EventBus.getDefault().post(new SendNotifyEvent(msg, group));
        }
        return false;
    }

    private void callSignal(String sender, TIMCustomElem elem) {
        CustomMessage custom;
        try {
            custom = new Gson().fromJson(new String(elem.getData()), CustomMessage.class);
        } catch (JsonParseException e) {
            return;
        }
        if (custom == null || custom.getType() == null) return;
        switch (custom.getType()) {
            case "mainCall":
                TUIKit.setIsCall(true);
                EventBus.getDefault().post(new NewMessageEvent(sender, custom));
                break;
            case "mainCancel":
                TUIKit.setIsCall(false);
                EventBus.getDefault().post(new CancleCallMessageEvent());
                break;
            case "calledCall":
                EventBus.getDefault().post(new InMessageEvent());
                break;
            case "calledCancel":
                EventBus.getDefault().post(new CancleMessageEvent());
                break;
        }
    }
}
