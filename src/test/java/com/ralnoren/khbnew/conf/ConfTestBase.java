package com.ralnoren.khbnew.conf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.ConfRoutes;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;


/** The app started and signed in through its guide and sign-in screens, with the conference permissions granted. */
public abstract class ConfTestBase extends WebApiTestBase {

    protected WebApiServer.Account me;

    @Before
    public void grantConfPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The main screen of the edition (MainActivity, or the pad's PadMainActivity). */
    protected <T extends Activity> T signedIn() throws Exception {
        me = server.addAccount("13800000000", "123456", "Demo");
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.img_check));
        await(() -> "1.0".equals(SpUtils.getcloudversion(app)));
        click(guide.findViewById(R.id.btn_login));
        LoginActivity login = start(shadowOf(guide).getNextStartedActivity());
        signInOn(login, me.mobile, me.password);
        return start(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the home tab and taps its button named `name`; answers the screen that opens. */
    protected <T extends Activity> T homeButton(MainActivity main, String name) throws Exception {
        click(main.findViewById(R.id.rb_home));
        ViewGroup list = main.findViewById(R.id.recycler_view);
        // a button below the list's fold: scrolled down to, as a person swipes
        while (withText(list, name) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) click(list.getChildAt(i));
        }
        return start(shadowOf(main).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until `from` starts the conference screen and answers the configuration it hands it. */
    protected KHBConfConfig awaitConference(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (KHBActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        started[0].setExtrasClassLoader(KHBConfConfig.class.getClassLoader());
        return started[0].getParcelableExtra("KHB_CONF_CONFIG");
    }

    /** Waits for the message of the dialog the app shows last. */
    protected String awaitDialogMessage(AlertDialog before) throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** A conference the signed-in account arranged on the web API, from start to stop; answers its id. */
    protected String arrangedByMe(String name, String startTime, String stopTime) {
        WebApiServer.Req req = new WebApiServer.Req();
        req.token = SpUtils.getToken(app);
        req.params.putAll(Map.of("name", name, "normalPassword", "", "startTime", startTime, "stopTime", stopTime,
                "repeat", "n", "confMode", "freeCamera"));
        return (String) ((Map<?, ?>) server.routes.get("/api/conference/create").handle(req)).get("cid");
    }

    protected static void setSignalling(String address) {
        ConfRoutes.signalling = address;
    }
}
