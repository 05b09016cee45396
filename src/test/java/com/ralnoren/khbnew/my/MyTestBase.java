package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen the activity opened last, started as Android would, checked by class. */
    <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // screens of earlier tests left on the event bus may have started others: skip those
        Intent[] started = new Intent[1];
        await(cls.getSimpleName() + " not started", () -> {
            Intent i;
            while (started[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        return start(cls, started[0]);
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
        signInOn(login, mobile, password);
        MainActivity main = next(login, MainActivity.class);
        click(main.findViewById(R.id.rb_my));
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
        click(a.findViewById(R.id.header_view).findViewById(R.id.right_action));
    }

    /** Taps the item of the latest dialog that reads the text. */
    void dialogItem(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = withText(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no '" + text + "' in the dialog");
        click(v);
    }
}
