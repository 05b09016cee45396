package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app from its start: the guide, sign-in into the main screen, the "my" tab and the screens it opens. */
abstract class MyTestBase extends WebApiTestBase {

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen the activity opened last, started as Android would, checked by class. */
    <T extends Activity> T next(Activity from, Class<T> cls) {
        // screens of earlier tests left on the event bus may have started others: skip those
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError(cls.getSimpleName() + " not started");
                idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } while (intent == null || intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** Waits for a toast with the text (the presenters answer on the main thread). */
    void awaitToast(String text) throws Exception {
        await(() -> org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    /** The guide with the terms agreed to. */
    GuideActivity guide() throws Exception {
        server.cloudVersion = "public";
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = start(GuideActivity.class, new Intent());
        click(guide, R.id.img_check);
        await(() -> server.lastRequest != null && server.lastRequest.params.containsKey("versionCode"));
        return guide;
    }

    /** Signs in from the guide with the password and opens the "my" tab of the main screen. */
    MainActivity signInToMy(String mobile, String password) throws Exception {
        return signInFrom(guide(), mobile, password);
    }

    MainActivity signInFrom(GuideActivity guide, String mobile, String password) throws Exception {
        click(guide, R.id.btn_login);
        // the public cloud signs in on LoginNewActivity, a private server on LoginActivity: the same fields
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        Class<? extends Activity> cls = "public".equals(SpUtils.getcloudversion(app)) ? LoginNewActivity.class : LoginActivity.class;
        assertEquals(cls.getName(), toLogin.getComponent().getClassName());
        Activity login = start(cls, toLogin);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
        MainActivity main = next(login, MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        idle();
        return main;
    }

    /** The fragment a NextActivity shows, by the tag its opener gave. */
    FragmentActivity nextScreen(Activity from, String tag) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(tag, intent.getStringExtra("tag"));
        FragmentActivity next = (FragmentActivity) Robolectric.buildActivity(
                com.ralnoren.khbnew.ui.NextActivity.class, intent).setup().get();
        idle();
        return next;
    }

    /** Taps the header's right action (save, send) of the screen. */
    void headerRight(Activity a) {
        ((View) a.findViewById(R.id.header_view).findViewById(R.id.right_action)).performClick();
        idle();
    }

    /** Taps the item of the latest dialog that reads the text. */
    void dialogItem(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no '" + text + "' in the dialog");
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
