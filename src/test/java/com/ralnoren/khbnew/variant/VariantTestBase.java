package com.ralnoren.khbnew.variant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The app's start signed in, for each edition; a test sets its edition's flag, reset here. */
public abstract class VariantTestBase extends WebApiTestBase {

    @After
    public void resetEdition() {
        KHBApplication.ISZHIFA = false;
        KHBApplication.ISWEIHAI = false;
        CommonDataUrl.ISPAD = false;
        CommonDataUrl.ISSHUIWUJU = false;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The screen an activity opened next, waiting out ShowActivity's delay. */
    protected static Intent next(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no next screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(5);
        }
        return next;
    }

    /** Signs in on the login screen with the stand-in's account; returns where the app goes next. */
    protected Intent signIn(Intent toLogin) throws Exception {
        LoginActivity login = start(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
        return next(login);
    }

    protected void addAccount() {
        server.addAccount("13800000000", "123456", "Demo");
        SpUtils.setYinsixieyi(app);
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
