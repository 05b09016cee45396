package com.ralnoren.khbnew.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Alice (company "Alice") signs in from the login screen into the main screen; the screens the contacts open. */
public abstract class ContactTestBase extends WebApiTestBase {
    protected static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003";
    protected WebApiServer.Account alice, bob, carol;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void accounts() {
        // screens earlier tests of this process left open (and listening on EventBus) are closed, as on a new start
        for (Activity a : new ArrayList<>(AppManager.activityStack)) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        AppManager.activityStack.clear();
        TUIKit.setIsPresence(false);
        TIMManager.getInstance().logout(null);
        alice = server.addAccount(ALICE, "123456", "Alice");
        bob = server.addAccount(BOB, "123456", "Bob");
        carol = server.addAccount(CAROL, "123456", "Carol");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        TIMManager.getInstance().logout(null);
        idle();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Destroys a screen the test opened. */
    protected void close(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                opened.remove(c);
                idle();
                return;
            }
        }
    }

    /** The login screen, account and password, into the main screen, whose IM login comes after the user's info. */
    protected MainActivity signIn(String mobile) throws Exception {
        SpUtils.setYinsixieyi(app);
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        signInOn(login, mobile, "123456");
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, toMain);
        await(() -> mobile.equals(TIMManager.getInstance().getLoginUser()));
        idle();
        return main;
    }

    /** The next screen the activity started, opened; NextActivity's fragment is then at frame_next. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F fragment(NextActivity next, Class<F> cls) {
        Fragment f = ((FragmentActivity) next).getSupportFragmentManager().findFragmentById(R.id.frame_next);
        assertEquals(cls, f.getClass());
        return (F) f;
    }

    /** Lays the list out and answers its rows' views. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The row showing the text. */
    protected static View row(RecyclerView list, String text) {
        for (View r : rows(list)) if (texts(r).contains(text)) return r;
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Every shown text under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && !(v instanceof EditText)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    protected static BaseActivity base(Activity a) {
        return (BaseActivity) a;
    }
}
