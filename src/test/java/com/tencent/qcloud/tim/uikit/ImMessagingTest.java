package com.tencent.qcloud.tim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CustomMessage;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.SendNotifyEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Two users of one process talk through the IM stand-in as the app's screens do; the receiver uses TUIKit. */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Inbox inbox = new Inbox();

    public static class Inbox {
        final List<NewMessageEvent> calls = new ArrayList<>();
        final List<SendNotifyEvent> notifies = new ArrayList<>();

        @Subscribe
        public void onCall(NewMessageEvent e) { calls.add(e); }

        @Subscribe
        public void onNotify(SendNotifyEvent e) { notifies.add(e); }
    }

    @Before
    public void setUp() {
        TUIKit.init(app, 0);
        EventBus.getDefault().register(inbox);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(inbox);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another device in this process (the app itself is TIMManager.getInstance()). */
    private static TIMManager device(String user) {
        TIMManager m = new TIMManager();
        m.login(user, "sig", new Ok());
        return m;
    }

    /** The app's own login (MainActivity): TUIKit.login, then C2CChatManagerKit. */
    private static void appLogin(String user) {
        TUIKit.login(user, "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) { C2CChatManagerKit.getInstance(); }

            @Override
            public void onError(String module, int errCode, String errMsg) { throw new AssertionError(errMsg); }
        });
        idle();
    }

    private static TIMMessage message(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    private static TIMMessage custom(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        TIMMessage msg = message(elem);
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr("视频通话");
        msg.setOfflinePushSettings(settings);
        return msg;
    }

    private static TextView text(ViewGroup row, int... path) {
        View v = row;
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return (TextView) v;
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void invitationAndCallReachTheReceiverUnreadAndTheAnswerComesBack() {
        TIMManager alice = device("alice");
        appLogin("bob");
        ConversationLayout conversations = new ConversationLayout(app);
        conversations.initDefault();
        int[] unread = {-1};
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> unread[0] = count);
        List<TIMMessage> aliceGot = new ArrayList<>();
        alice.addMessageListener(msgs -> aliceGot.addAll(msgs));

        // as SelCorContactFragment shares a conference, then VideoOneToOneCallActivity calls
        TIMTextElem invitation = new TIMTextElem();
        invitation.setText("alice invites you: https://conf/8001 join");
        alice.getConversation(TIMConversationType.C2C, "bob").sendMessage(message(invitation), new Sent());
        alice.getConversation(TIMConversationType.C2C, "bob")
                .sendMessage(custom("{\"type\":\"mainCall\",\"confId\":\"8001\",\"nickname\":\"Alice\"}"), new Sent());
        idle();

        assertEquals(1, inbox.calls.size());
        assertEquals("alice", inbox.calls.get(0).getSender());
        CustomMessage call = inbox.calls.get(0).getData();
        assertEquals("8001", call.getConfId());
        assertEquals("Alice", call.getNickname());
        assertTrue(TUIKit.isIsCall());
        assertEquals(2, inbox.notifies.size());
        assertEquals("alice invites you: https://conf/8001 join",
                ((TIMTextElem) inbox.notifies.get(0).getTimMessage().getElement(0)).getText());
        assertFalse(inbox.notifies.get(1).isGroup());

        assertEquals(2, unread[0]);
        layOut(conversations);
        ViewGroup row = (ViewGroup) conversations.getConversationList().getChildAt(0);
        assertEquals("alice", text(row, 0, 0).getText().toString());
        assertEquals("[自定义消息]", text(row, 0, 1).getText().toString());
        assertEquals("2", text(row, 1).getText().toString());
        assertEquals(View.VISIBLE, text(row, 1).getVisibility());

        // as VideoOneToOneReceiveActivity answers
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "alice")
                .sendMessage(custom("{\"type\":\"calledCall\"}"), new Sent());
        idle();
        assertEquals(1, aliceGot.size());
        assertEquals("bob", aliceGot.get(0).getSender());
        assertEquals(1, alice.getConversation(TIMConversationType.C2C, "bob").getUnreadMessageNum());

        // bob opens the chat (ChatFragment): all three messages, none unread any more
        ChatLayout chat = new ChatLayout(app);
        chat.initDefault();
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("alice");
        info.setChatName("alice");
        chat.setChatInfo(info);
        idle();
        assertEquals(3, chat.getMessageLayout().getAdapter().getItemCount());
        assertEquals(0, unread[0]);
        layOut(conversations);
        row = (ViewGroup) conversations.getConversationList().getChildAt(0);
        assertEquals(View.GONE, text(row, 1).getVisibility());
        chat.exitChat();
    }

    @Test
    public void groupVoiceMessageShowsInTheOpenGroupChat() {
        appLogin("dave");
        ChatLayout chat = new ChatLayout(app);
        chat.initDefault();
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId("conf-9");
        chat.setChatInfo(info);
        idle();

        // as KhbManager sends what a speaker said in conference conf-9
        TIMSoundElem voice = new TIMSoundElem();
        voice.setPath("/sdcard/khbSaveAudio1.amr");
        voice.setDuration(3);
        device("carol").getConversation(TIMConversationType.Group, "conf-9").sendMessage(message(voice), new Sent());
        idle();

        assertTrue(inbox.notifies.get(0).isGroup());
        layOut(chat);
        LinearLayout row = (LinearLayout) chat.getMessageLayout().getChildAt(0);
        assertEquals("carol", text(row, 0).getText().toString());
        assertEquals("[语音] 3\"", text(row, 1).getText().toString());
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.Group, "conf-9").getUnreadMessageNum());
        chat.exitChat();
    }

    private static class Ok implements TIMCallBack {
        @Override
        public void onError(int code, String desc) { throw new AssertionError(desc); }

        @Override
        public void onSuccess() { }
    }

    private static class Sent implements TIMValueCallBack<TIMMessage> {
        @Override
        public void onError(int code, String desc) { throw new AssertionError(desc); }

        @Override
        public void onSuccess(TIMMessage msg) { }
    }
}
