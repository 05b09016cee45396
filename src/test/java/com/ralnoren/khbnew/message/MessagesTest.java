package com.ralnoren.khbnew.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.APSService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.message_all.activity.PoiAroundSearchActivity;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;
import com.ralnoren.webapi.ContactRoutes;
import com.ralnoren.webapi.MessageRoutes;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The messages from the app's start, signed in: conversations and chat over the IM stand-in, notices from the web API stand-in. */
public class MessagesTest extends MessagesTestBase {

    @Test
    public void conversationsWithUnread_openChat_sendTextReachesTheOtherUser() throws Exception {
        TIMManager alice = device("13900000011");
        List<TIMMessage> aliceGot = inbox(alice);
        send(alice, "13900000012", text("hello bob"));
        send(alice, "13900000012", text("are you there?"));

        NextActivity messages = conversations("13900000012");
        ConversationLayout conversations = messages.findViewById(R.id.conversation_layout);
        View row = conversations.getConversationList().getChildAt(0);
        assertEquals("13900000011", text(row, 0, 0));
        assertEquals("are you there?", text(row, 0, 1));
        assertEquals("2", text(row, 1));

        NextActivity chatScreen = openFirstChat(messages);
        ChatLayout chat = chatScreen.findViewById(R.id.chat_layout);
        assertEquals("13900000011", chat.getTitleBar().getCenterTitle().getText().toString());
        assertEquals(2, chat.getMessageLayout().getAdapter().getItemCount());
        assertEquals("hello bob", text(chat.getMessageLayout().getChildAt(0), 1));
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "13900000011").getUnreadMessageNum());

        ViewGroup bar = (ViewGroup) chat.getInputLayout().getChildAt(0);
        ((EditText) bar.getChildAt(1)).setText("hi alice");
        click(bar.getChildAt(3));
        assertEquals(1, aliceGot.size());
        assertEquals("13900000012", aliceGot.get(0).getSender());
        assertEquals("hi alice", ((TIMTextElem) aliceGot.get(0).getElement(0)).getText());
        assertEquals(3, chat.getMessageLayout().getAdapter().getItemCount());
    }

    @Test
    public void callOpensTheReceiveScreen_invitationLinkOpensTheRoom() throws Exception {
        TIMManager alice = device("13900000021");
        MainActivity main = signedIn("13900000022");
        ContactRoutes.join(server, server.addAccount("13900000021", "123456", "Alice"), server.accounts.get("13900000022").company);
        String room = url + "room?cid=800001";
        // as SelCorContactFragment shares a conference, then VideoOneToOneCallActivity calls
        send(alice, "13900000022", text("Alice invites you: " + room + " join"));
        TIMCustomElem call = new TIMCustomElem();
        call.setData("{\"type\":\"mainCall\",\"confId\":\"800001\",\"nickname\":\"Alice\"}".getBytes());
        send(alice, "13900000022", call);

        // in the foreground, out of any call: MainActivity opens the call's screen at once
        Intent ring = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoOneToOneReceiveActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("13900000021", ring.getStringExtra("sender"));
        assertEquals("800001", ring.getStringExtra("confId"));
        assertEquals("Alice", ring.getStringExtra("nickname"));
        assertTrue(TUIKit.isIsPresence());

        // the chat with Alice: the contacts tab, the organization, Alice, "chat"
        click(main.findViewById(R.id.rb_contact));
        await(() -> ((TextView) main.findViewById(R.id.tv_organization_num)).getText().length() > 0);
        layOut(main);
        click(main.findViewById(R.id.rl_organization));
        NextActivity top = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> { layOut(top); return row(top.getWindow().getDecorView(), "Alice") != null; });
        click(row(top.getWindow().getDecorView(), "Alice"));
        NextActivity details = open(NextActivity.class, shadowOf(top).getNextStartedActivity());
        click(details.findViewById(R.id.ll_lt));
        NextActivity chatScreen = open(NextActivity.class, shadowOf(details).getNextStartedActivity());
        ChatLayout chat = chatScreen.findViewById(R.id.chat_layout);
        TextView invitation = (TextView) ((ViewGroup) chat.getMessageLayout().getChildAt(0)).getChildAt(1);
        URLSpan[] links = ((Spanned) invitation.getText()).getSpans(0, invitation.length(), URLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(invitation);
        Intent opened = shadowOf(chatScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(room, opened.getDataString());
        assertEquals("[自定义消息]", text(chat.getMessageLayout().getChildAt(1), 1));
    }

    @Test
    public void locationMessage_sdkAnswersOffline_placeSentReachesTheReceiver() throws Exception {
        TIMManager alice = device("13900000031");
        List<TIMMessage> aliceGot = inbox(alice);
        send(alice, "13900000032", text("where are you?"));
        NextActivity messages = conversations("13900000032");
        NextActivity chatScreen = openFirstChat(messages);
        ChatLayout chat = chatScreen.findViewById(R.id.chat_layout);

        // "+", then the location action ChatLayoutHelper adds
        ViewGroup bar = (ViewGroup) chat.getInputLayout().getChildAt(0);
        click(bar.getChildAt(2));
        ViewGroup more = (ViewGroup) chat.getInputLayout().getChildAt(1);
        assertEquals(app.getString(R.string.position), ((TextView) more.getChildAt(0)).getText().toString());
        click(more.getChildAt(0));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric binds no service by itself: amap's location service, declared in the manifest, is bound as Android would
        Intent service = new Intent(app, APSService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                Robolectric.buildService(APSService.class, service).create().get().onBind(service));
        PoiAroundSearchActivity places = open(PoiAroundSearchActivity.class, shadowOf(chatScreen).getNextStartedActivity());
        RecyclerView list = places.findViewById(R.id.recycler_view);
        // offline (no cell, no Wi-Fi, no network) amap's location SDK answers with its error: the screen tells it, no place to list
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.location_failed))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the location SDK");
            Thread.sleep(100);
            idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());

        // what a tap on a listed place posts (PoiAroundSearchActivity): the open chat sends it
        EventBus.getDefault().post(new SendLocationEvent("Wangjing SOHO", "Futong East Street", 39.99, 116.48));
        idle();
        assertEquals(1, aliceGot.size());
        TIMLocationElem where = (TIMLocationElem) aliceGot.get(0).getElement(0);
        assertEquals(39.99, where.getLatitude(), 1e-9);
        assertEquals(116.48, where.getLongitude(), 1e-9);
        assertEquals("Wangjing SOHO,Futong East Street", where.getDesc());
        // the sender's chat draws it as ChatLayoutHelper does: name, address, map
        layOut(chatScreen);
        View drawn = ((ViewGroup) chat.getMessageLayout().getChildAt(1)).getChildAt(1);
        assertEquals("Wangjing SOHO", ((TextView) drawn.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Futong East Street", ((TextView) drawn.findViewById(R.id.tv_address)).getText().toString());
        assertNotNull(drawn.findViewById(R.id.map_view));
    }

    @Test
    public void notices_classesListAndHomeMessages() throws Exception {
        MessageRoutes notices = MessageRoutes.of(server);
        notices.publish(0, "Maintenance", "Sunday 2:00-4:00", "", url + "notice.html?id=", false);
        notices.publish(0, "New version", "2.0 is out", "", "", false);
        notices.publish(3, "Recharge bonus", "10% more this week", "", "", true);
        MainActivity main = signedIn("13900000041");

        // the my tab's "find": the notices' classes
        click(main.findViewById(R.id.rb_my));
        layOut(main);
        click(main.findViewById(R.id.rl_find));
        NextActivity find = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView classes = find.findViewById(R.id.recycler_view);
        await(() -> classes.getAdapter().getItemCount() == 5);
        layOut(find);
        assertEquals("系统信息", text(classes.getChildAt(0), 0));
        assertEquals("New version", text(classes.getChildAt(0), 1));
        assertEquals("", text(classes.getChildAt(1), 1));
        click(classes.getChildAt(0));

        NextActivity listScreen = open(NextActivity.class, shadowOf(find).getNextStartedActivity());
        RecyclerView list = listScreen.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        layOut(listScreen);
        assertEquals("New version", text(list.getChildAt(0), 0));
        assertEquals("Sunday 2:00-4:00", text(list.getChildAt(1), 1));
        // a notice with a page opens it, one without opens nothing
        click(list.getChildAt(0));
        assertEquals(null, shadowOf(listScreen).getNextStartedActivity());
        click(list.getChildAt(1));
        Intent page = shadowOf(listScreen).getNextStartedActivity();
        assertEquals("CommonWebFragment", page.getStringExtra("tag"));
        assertEquals(url + "notice.html?id=1", page.getStringExtra("url"));

        // the "bid gifts" page of the my tab: the notices published for it
        click(main.findViewById(R.id.rl_huiyuanfuli));
        NextActivity home = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView homeList = home.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) homeList.getAdapter()).getData().size() == 1);
        layOut(home);
        assertEquals("Recharge bonus", text(homeList.getChildAt(0), 0));
    }

    @Test
    public void noticesOfAnExpiredSignIn_showTheServersMessage() throws Exception {
        MainActivity main = signedIn("13900000051");
        click(main.findViewById(R.id.rb_my));
        layOut(main);
        server.tokens.clear();
        click(main.findViewById(R.id.rl_find));
        open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        awaitToast("Please log in first");
    }
}
