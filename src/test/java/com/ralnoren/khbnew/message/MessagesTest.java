package com.ralnoren.khbnew.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.APSService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.ui.message_all.activity.PoiAroundSearchActivity;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.MessageRoutes;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The messages tab from the app's start, signed in: conversations and chat over the IM stand-in, notices from the web API stand-in. */
public class MessagesTest extends WebApiTestBase {

    private final List<TIMManager> devices = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) { }

        @Override
        public void onSuccess() { }
    };

    /** Screens and the IM sign-in of earlier tests (other classes too) outlive each test's app: EventBus, TIMManager. */
    @Before
    public void leaveEarlierScreens() throws Exception {
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            if (o instanceof Activity || o instanceof Fragment) EventBus.getDefault().unregister(o);
        }
        TUIKit.setIsPresence(false);
        TIMManager.getInstance().logout(NONE);
    }

    @After
    public void signOut() {
        // the screens leave EventBus, which outlives the test
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        for (TIMManager d : devices) d.logout(NONE);
        TUIKit.setIsPresence(false);
        TUIKit.setIsCall(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int... path) {
        View v = row;
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return ((TextView) v).getText().toString();
    }

    private Intent next(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no next screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(5);
        }
        return next;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        T a = c.get();
        idle();
        layOut(a);
        return a;
    }

    /** The app's start with the token of an earlier sign-in: ShowActivity, the main screen, its messages tab. */
    private MainActivity signedIn(String mobile) throws Exception {
        WebApiServer.Account a = server.addAccount(mobile, "123456", "User " + mobile);
        server.tokens.put("token-" + mobile, a);
        SpUtils.setYinsixieyi(app);
        SpUtils.setToken(app, "token-" + mobile);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, new Intent()).setup().get();
        MainActivity main = open(MainActivity.class, next(show));
        await(() -> mobile.equals(TIMManager.getInstance().getLoginUser()));
        // the start screen's delayed steps run out; what they started is done with
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        ((RadioButton) main.findViewById(R.id.rb_message)).setChecked(true);
        idle();
        layOut(main);
        return main;
    }

    /** Another user's phone in this process. */
    private TIMManager device(String user) {
        TIMManager m = new TIMManager();
        m.login(user, "sig", NONE);
        devices.add(m);
        return m;
    }

    private static void send(TIMManager from, String to, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        from.getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
        idle();
    }

    private static TIMTextElem text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return e;
    }

    /** Opens the first conversation of the messages tab: its chat, in NextActivity. */
    private NextActivity openFirstChat(MainActivity main) {
        ConversationLayout conversations = main.findViewById(R.id.conversation_layout);
        conversations.getConversationList().getChildAt(0).performClick();
        return open(NextActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static List<TIMMessage> inbox(TIMManager device) {
        List<TIMMessage> got = new ArrayList<>();
        device.addMessageListener(msgs -> got.addAll(msgs));
        return got;
    }

    @Test
    public void conversationsWithUnread_openChat_sendTextReachesTheOtherUser() throws Exception {
        TIMManager alice = device("13900000011");
        List<TIMMessage> aliceGot = inbox(alice);
        send(alice, "13900000012", text("hello bob"));
        send(alice, "13900000012", text("are you there?"));

        MainActivity main = signedIn("13900000012");
        ConversationLayout conversations = main.findViewById(R.id.conversation_layout);
        View row = conversations.getConversationList().getChildAt(0);
        assertEquals("13900000011", text(row, 0, 0));
        assertEquals("are you there?", text(row, 0, 1));
        assertEquals("2", text(row, 1));

        NextActivity chatScreen = openFirstChat(main);
        ChatLayout chat = chatScreen.findViewById(R.id.chat_layout);
        assertEquals("13900000011", chat.getTitleBar().getCenterTitle().getText().toString());
        assertEquals(2, chat.getMessageLayout().getAdapter().getItemCount());
        assertEquals("hello bob", text(chat.getMessageLayout().getChildAt(0), 1));
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "13900000011").getUnreadMessageNum());

        ViewGroup bar = (ViewGroup) chat.getInputLayout().getChildAt(0);
        ((EditText) bar.getChildAt(1)).setText("hi alice");
        bar.getChildAt(3).performClick();
        idle();
        assertEquals(1, aliceGot.size());
        assertEquals("13900000012", aliceGot.get(0).getSender());
        assertEquals("hi alice", ((TIMTextElem) aliceGot.get(0).getElement(0)).getText());
        assertEquals(3, chat.getMessageLayout().getAdapter().getItemCount());
    }

    @Test
    public void callOpensTheReceiveScreen_invitationLinkOpensTheRoom() throws Exception {
        TIMManager alice = device("13900000021");
        MainActivity main = signedIn("13900000022");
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

        layOut(main);
        NextActivity chatScreen = openFirstChat(main);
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
        MainActivity main = signedIn("13900000032");
        NextActivity chatScreen = openFirstChat(main);
        ChatLayout chat = chatScreen.findViewById(R.id.chat_layout);

        // "+", then the location action ChatLayoutHelper adds
        ViewGroup bar = (ViewGroup) chat.getInputLayout().getChildAt(0);
        bar.getChildAt(2).performClick();
        ViewGroup more = (ViewGroup) chat.getInputLayout().getChildAt(1);
        assertEquals(app.getString(R.string.position), ((TextView) more.getChildAt(0)).getText().toString());
        more.getChildAt(0).performClick();
        idle();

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

        main.findViewById(R.id.tv_notify).performClick();
        await(() -> {
            RecyclerView classes = main.findViewById(R.id.recycler_view);
            return classes != null && classes.getAdapter().getItemCount() == 5;
        });
        layOut(main);
        RecyclerView classes = main.findViewById(R.id.recycler_view);
        assertEquals("系统信息", text(classes.getChildAt(0), 0));
        assertEquals("New version", text(classes.getChildAt(0), 1));
        assertEquals("", text(classes.getChildAt(1), 1));
        classes.getChildAt(0).performClick();

        NextActivity listScreen = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = listScreen.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        layOut(listScreen);
        assertEquals("New version", text(list.getChildAt(0), 0));
        assertEquals("Sunday 2:00-4:00", text(list.getChildAt(1), 1));
        // a notice with a page opens it, one without opens nothing
        list.getChildAt(0).performClick();
        assertEquals(null, shadowOf(listScreen).getNextStartedActivity());
        list.getChildAt(1).performClick();
        Intent page = shadowOf(listScreen).getNextStartedActivity();
        assertEquals("CommonWebFragment", page.getStringExtra("tag"));
        assertEquals(url + "notice.html?id=1", page.getStringExtra("url"));

        // the "bid gifts" page of the my tab: the notices published for it
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        idle();
        main.findViewById(R.id.rl_huiyuanfuli).performClick();
        NextActivity home = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView homeList = home.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) homeList.getAdapter()).getData().size() == 1);
        layOut(home);
        assertEquals("Recharge bonus", text(homeList.getChildAt(0), 0));
    }

    @Test
    public void noticesOfAnExpiredSignIn_showTheServersMessage() throws Exception {
        MainActivity main = signedIn("13900000051");
        server.tokens.clear();
        main.findViewById(R.id.tv_notify).performClick();
        await(() -> ShadowToast.showedToast("Please log in first"));
    }
}
