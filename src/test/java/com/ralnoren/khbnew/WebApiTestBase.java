package com.ralnoren.khbnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // KhbManager ignores a conference start within a second of the last one (its double-click guard): a test's
        // start must not count as a double click of the previous test's
        java.lang.reflect.Field last = com.ralnoren.khbnew.utils.KhbManager.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the presenters answer on the main thread). */
    protected void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the presenter");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
