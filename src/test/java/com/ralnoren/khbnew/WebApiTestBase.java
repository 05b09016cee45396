package com.ralnoren.khbnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Starts the web API stand-in and points the app at it through its server setting, as SetServerActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KHBApplication.class)
public abstract class WebApiTestBase {

    protected WebApiServer server;
    protected KHBApplication app;
    protected Activity activity;
    protected String url;

    @Before
    public void startServer() throws Exception {
        app = KHBApplication.getApp();
        TUIKit.init(app, 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new WebApiServer();
        url = server.start(0);
        CommonDataUrl.setMainUrl(url);
        ApiManager.initApi(url);
        SpUtils.saveMainUrl(app, url);
        ApiManager.getInstance();
        // the app's fixed servers (KhbManager's after a failed join, the settings' cloud server) are settings, as a run sets them
        System.setProperty("meeting.server", url);
        System.setProperty("cloud.server", url);
        // KhbManager ignores a conference start within a second of the last one (its double-click guard): a test's
        // start must not count as a double click of the previous test's
        java.lang.reflect.Field last = com.ralnoren.khbnew.utils.KhbManager.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void stopServer() {
        System.clearProperty("meeting.server");
        System.clearProperty("cloud.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the presenters answer on the main thread). */
    protected void await(Callable<Boolean> done) throws Exception {
        await("no answer from the presenter", done);
    }

    /** The same, failing with the message. */
    protected void await(String message, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(message);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** A conference another account of the web API arranged. */
    protected String arrangedByOther(String name, String password) {
        WebApiServer.Account other = server.addAccount("13900000000", "123456", "Other");
        server.tokens.put("other-token", other);
        WebApiServer.Req req = new WebApiServer.Req();
        req.token = "other-token";
        req.params.putAll(Map.of("name", name, "normalPassword", password, "startTime", "2030-01-01 10:00:00",
                "stopTime", "2030-01-01 11:30:00", "repeat", "n", "confMode", "freeCamera", "participantVideo", "1"));
        return (String) ((Map<?, ?>) server.routes.get("/api/conference/create").handle(req)).get("cid");
    }

    /** Waits for a toast with the text. */
    protected void awaitToast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the view as a person would; fails if no person could: it is not shown, has no size, or says nothing. */
    protected static void click(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || v instanceof TextView
                && TextUtils.isEmpty(((TextView) v).getText()) && TextUtils.isEmpty(((TextView) v).getHint())
                || v instanceof ImageView && ((ImageView) v).getDrawable() == null && v.getBackground() == null) {
            throw new AssertionError("a person can't see or tap " + v + " (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** WeChat's answer, delivered as WeChat delivers it (through its SDK) to the app's entry screen `entry` of wxapi. */
    protected <T extends Activity> T weChatDelivers(BaseResp resp, Class<T> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry.getSimpleName();
        args.content = "weixin://sendresp?appid=" + CommonData.WX_APPID;
        args.bundle = bundle;
        if (!MMessageActV2.send(app, args)) throw new AssertionError("WeChat's SDK refused the answer");
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its messages
        return start(entry, intent);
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

    /** Types the account and password on a sign-in screen and taps its button; waits for the token. */
    protected void signInOn(Activity login, String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
    }

    /** The first view under `view` that shows the text. */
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
