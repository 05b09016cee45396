package com.ralnoren.khbnew.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's start signed in, other users' phones on the IM stand-in, the screens opened. MainActivity keeps its messages
 * tab hidden in every switch setting (as the first commit has it): the conversation list is the pad edition's messages tile.
 */
public abstract class MessagesTestBase extends WebApiTestBase {

    protected final List<TIMManager> devices = new ArrayList<>();
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    protected static final TIMCallBack NONE = new TIMCallBack() {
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
        CommonDataUrl.ISPAD = false;
    }

    protected static void layOut(Activity a) {
        layOut(a.getWindow().getDecorView());
    }

    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    protected static String text(View row, int... path) {
        View v = row;
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return ((TextView) v).getText().toString();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        T a = c.get();
        idle();
        layOut(a);
        return a;
    }

    /** The app's start with the token of an earlier sign-in: ShowActivity, the main screen, its home tab. */
    protected MainActivity signedIn(String mobile) throws Exception {
        return signedIn(MainActivity.class, mobile);
    }

    /** The pad edition's start, signed in, and its messages tile: the conversation list (ConversationFragment) in NextActivity. */
    protected NextActivity conversations(String mobile) throws Exception {
        CommonDataUrl.ISPAD = true;
        PadMainActivity main = signedIn(PadMainActivity.class, mobile);
        click(main.findViewById(R.id.ll_message));
        return open(NextActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private <T extends Activity> T signedIn(Class<T> cls, String mobile) throws Exception {
        WebApiServer.Account a = server.addAccount(mobile, "123456", "User " + mobile);
        server.tokens.put("token-" + mobile, a);
        SpUtils.setYinsixieyi(app);
        SpUtils.setToken(app, "token-" + mobile);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, new Intent()).setup().get();
        T main = open(cls, next(show));
        await(() -> mobile.equals(TIMManager.getInstance().getLoginUser()));
        // the start screen's delayed steps run out; what they started is done with
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        layOut(main);
        return main;
    }

    /** The shown row of a list that holds the text. */
    protected static View row(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = ((ViewGroup) v).getChildAt(i);
                if (holds(r, text)) return r;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Another user's phone in this process. */
    protected TIMManager device(String user) {
        TIMManager m = new TIMManager();
        m.login(user, "sig", NONE);
        devices.add(m);
        return m;
    }

    protected static void send(TIMManager from, String to, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        from.getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
        idle();
    }

    protected static TIMTextElem text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return e;
    }

    /** Opens the first conversation of the conversation list: its chat, in NextActivity. */
    protected NextActivity openFirstChat(Activity list) {
        ConversationLayout conversations = list.findViewById(R.id.conversation_layout);
        click(conversations.getConversationList().getChildAt(0));
        return open(NextActivity.class, shadowOf(list).getNextStartedActivity());
    }

    protected static List<TIMMessage> inbox(TIMManager device) {
        List<TIMMessage> got = new ArrayList<>();
        device.addMessageListener(msgs -> got.addAll(msgs));
        return got;
    }
}
