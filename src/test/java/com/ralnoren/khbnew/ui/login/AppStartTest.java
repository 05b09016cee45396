package com.ralnoren.khbnew.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start from ShowActivity, the guide, sign-in into the main screen, auto login and log out. */
public class AppStartTest extends WebApiTestBase {

    @Test
    public void noServerSet_showSavesTheDefaultServerAndOpensTheGuide() throws Exception {
        SpUtils.saveMainUrl(app, "");
        CommonDataUrl.setMainUrl("");
        SpUtils.setYinsixieyi(app);
        ShowActivity show = start(ShowActivity.class, new Intent());
        assertFalse(SpUtils.getMainUrl(app).isEmpty());
        assertEquals(SpUtils.getMainUrl(app), CommonDataUrl.getMainUrl());
        assertEquals(GuideActivity.class.getName(), next(show).getComponent().getClassName());
    }

    @Test
    public void privacyRefused_closes_accepted_goesToGuide() throws Exception {
        ShowActivity refused = start(ShowActivity.class, new Intent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        assertTrue(refused.isFinishing());
        assertFalse(SpUtils.getYinsixieyi(app));

        ShowActivity accepted = start(ShowActivity.class, new Intent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertTrue(SpUtils.getYinsixieyi(app));
        assertEquals(GuideActivity.class.getName(), next(accepted).getComponent().getClassName());
    }

    @Test
    public void savedToken_privacyAccepted_opensMainOnce() throws Exception {
        SpUtils.setToken(app, "x");
        ShowActivity show = start(ShowActivity.class, new Intent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        await(() -> "1.0".equals(SpUtils.getcloudversion(app)));
        assertEquals(MainActivity.class.getName(), next(show).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(show).getNextStartedActivity());
    }

    @Test
    public void guide_checkStartsSdks_asksVersion_thenSignsInToMain() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = start(GuideActivity.class, new Intent());
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
        // not agreed to the terms yet: no sign-in
        click(guide, R.id.btn_login);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertNull(KHBApplication.mWxapi);

        click(guide, R.id.img_check);
        assertNotNull(KHBApplication.mWxapi);
        await(() -> "1.0".equals(SpUtils.getcloudversion(app)));
        click(guide, R.id.btn_login);
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, toLogin);
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_password);
        account.setText("13800000000");
        // an empty password: the screen's own check, no request
        click(login, R.id.btn_login);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpUtils.getToken(app));

        password.setText("wrong");
        click(login, R.id.btn_login);
        await(() -> "Password is incorrect".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("123456");
        click(login, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = start(MainActivity.class, toMain);
        // the tabs shown: MainActivity keeps the messages tab hidden in every switch setting
        assertEquals(View.GONE, main.findViewById(R.id.rb_message).getVisibility());
        int[] tabs = {R.id.rb_meeting, R.id.rb_contact, R.id.rb_my, R.id.rb_home};
        String[] fragments = {"MeetingAllFragment", "ContactAllFragment", "MyAllFragment", "HomeAllFragment"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(fragments[i], ((FragmentActivity) main).getSupportFragmentManager()
                    .findFragmentById(R.id.frame_main).getClass().getSimpleName());
        }
    }

    @Test
    public void savedToken_opensMain_logoutBackToGuide() throws Exception {
        SpUtils.setYinsixieyi(app);
        SpUtils.setToken(app, "x");
        ShowActivity show = start(ShowActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), next(show).getComponent().getClassName());

        // log out from the user's details: the token goes, the guide opens
        Intent details = new Intent(app, NextActivity.class).putExtra("tag", "UserInfoDetailsFragment");
        NextActivity next = start(NextActivity.class, details);
        click(next, R.id.btn_finish);
        View logout = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.logout_));
        click(logout);
        assertEquals("", SpUtils.getToken(app));
        assertEquals(GuideActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
