package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.khbuilib.ui.MeetingSetActivity;
import com.fenronix.media.handlers.KHBLib;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LanguageActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.login.fragment.LoginCodeFragment;
import com.sahooz.library.countrypicker.PickActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;
import com.ralnoren.khbnew.ui.login.SettingActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings: language, server address, conference and notify settings, about and feedback. */
public class SettingsTest extends MyTestBase {

    private String header(Activity a) {
        return ((TextView) a.findViewById(R.id.header_view).findViewById(R.id.header_content)).getText().toString();
    }

    @Test
    public void guideSettings_englishThenAnotherServer_theAppTalksToIt() throws Exception {
        SpUtils.saveLocalLanguage(app, "zh_CN");   // chosen earlier; the device's own language is English
        // a server of its own: its switches turn the cloud server off
        WebApiServer.Handler version = server.routes.get("/api/index/cloudversion");
        server.routes.put("/api/index/cloudversion", req -> {
            Map<?, ?> d = (Map<?, ?>) version.handle(req);
            ((Map<String, Object>) d.get("switches")).put("cloud_server", false);
            return d;
        });
        GuideActivity guide = guide();
        click(guide, R.id.tv_set_server);
        SettingActivity setting = next(guide, SettingActivity.class);
        assertEquals("设置", header(setting));

        click(setting, R.id.rl_laguage);
        LanguageActivity language = next(setting, LanguageActivity.class);
        click(language.findViewById(R.id.rb_english));
        assertEquals("en", SpUtils.getLocalLanguage(app));
        LanguageActivity english = next(language, LanguageActivity.class);
        assertEquals("Language", header(english));
        click(english, R.id.fl_left_action);
        setting = next(english, SettingActivity.class);
        assertEquals("Settings", header(setting));
        assertEquals("English", ((TextView) setting.findViewById(R.id.tv_language)).getText().toString());

        // the cloud server is on: the local server can't be set until it is turned off
        click(setting, R.id.rl_set_server);
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
        click(((ChooseNormalItemView) setting.findViewById(R.id.cniv_cloud_server)).getmTbtn());
        click(setting, R.id.rl_set_server);
        SetServerActivity set = next(setting, SetServerActivity.class);

        WebApiServer other = new WebApiServer();
        other.cloudVersion = "2.0";
        String otherUrl = other.start(0);
        try {
            String port = otherUrl.substring(otherUrl.lastIndexOf(':') + 1, otherUrl.length() - 1);
            click(set.findViewById(R.id.rb_http));
            type(set, R.id.et_url, "127.0.0.1");
            type(set, R.id.et_port, "");
            click(set, R.id.btn_change);
            assertEquals(app.getString(R.string.server_address_port_not_null), ShadowToast.getTextOfLatestToast());

            // the header's restore button fills in the built-in server
            click(set, R.id.right_action);
            assertEquals("server1.example", ((TextView) set.findViewById(R.id.et_url)).getText().toString());
            assertEquals("443", ((TextView) set.findViewById(R.id.et_port)).getText().toString());
            click(set.findViewById(R.id.rb_http));
            type(set, R.id.et_url, "127.0.0.1");
            type(set, R.id.et_port, port);
            click(set, R.id.btn_change);
            await(() -> "2.0".equals(SpUtils.getcloudversion(app)));
            assertEquals("http://127.0.0.1:" + port, CommonDataUrl.getMainUrl());
            assertEquals(CommonDataUrl.getMainUrl(), SpUtils.getMainUrl(app));

            // signing in now reaches the new server only
            other.addAccount("13900000000", "654321", "Other");
            MainActivity main = signInFrom(guide(), "13900000000", "654321");
            assertTrue(main != null && !SpUtils.getToken(app).isEmpty());
            assertTrue(other.tokens.containsKey(SpUtils.getToken(app)));
        } finally {
            other.stop();
        }
    }

    @Test
    public void mySettings_conferenceAndNotifySettingsKept_feedbackSent() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        click(main, R.id.rl_setting);
        FragmentActivity settings = nextScreen(main, "MySettingFragment");

        // conference settings: video rotation, kept for the next start of the conference library
        click(settings, R.id.rl_meeting_setting);
        MeetingSetActivity meeting = next(settings, MeetingSetActivity.class);
        assertFalse(((Switch) meeting.findViewById(R.id.mVideoRotationSwitch)).isChecked());
        click(meeting.findViewById(R.id.mVideoRotationSwitch));
        click(meeting, R.id.tv_finish);
        assertTrue(meeting.isFinishing());
        KHBLib.Companion.setVideoRotation(false);   // a new process
        click(settings, R.id.rl_meeting_setting);
        meeting = next(settings, MeetingSetActivity.class);
        assertTrue(((Switch) meeting.findViewById(R.id.mVideoRotationSwitch)).isChecked());

        // message notify switches
        click(settings, R.id.rl_message);
        FragmentActivity notify = nextScreen(settings, "SettingMesNotifyFragment");
        ChooseNormalItemView shake = notify.findViewById(R.id.cniv_shake);
        boolean was = shake.getmTbtn().isChecked();
        click(shake.getmTbtn());
        click(settings, R.id.rl_message);
        notify = nextScreen(settings, "SettingMesNotifyFragment");
        assertEquals(!was, ((ChooseNormalItemView) notify.findViewById(R.id.cniv_shake)).getmTbtn().isChecked());
        assertEquals(!was, SpUtils.getMesNotify(app).isShake());

        // about, then feedback
        click(main, R.id.rl_about);
        FragmentActivity about = nextScreen(main, "AboutFragment");
        click(about, R.id.ll_send_call_back);
        FragmentActivity feedback = nextScreen(about, "AboutCallBackFragment");
        ((EditText) feedback.findViewById(R.id.et_send_message)).setText("The video froze twice");
        headerRight(feedback);
        awaitToast(app.getString(R.string.send_feedback_success));
        assertEquals("The video froze twice", server.feedback.get(0));
    }

    @Test
    public void codeSignIn_pickedCountry_itsCallingCodeShown() throws Exception {
        GuideActivity guide = guide();
        click(guide, R.id.btn_login);
        LoginNewActivity login = next(guide, LoginNewActivity.class);
        click(login, R.id.rl_login_code);
        View code = null;
        for (androidx.fragment.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCodeFragment) code = f.getView();
        }
        click(code.findViewById(R.id.ll_pick));
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        PickActivity pick = Robolectric.buildActivity(PickActivity.class, asked.intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        int japan = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).endsWith("+81")) japan = i;
        }
        shadowOf(list).performItemClick(japan);
        assertTrue(pick.isFinishing());
        shadowOf(login).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        assertEquals("+81", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void myTab_language_toEnglish_theScreenShowsEnglish() throws Exception {
        SpUtils.saveLocalLanguage(app, "zh_CN");
        server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        click(main, R.id.rl_setting);
        FragmentActivity settings = nextScreen(main, "MySettingFragment");
        click(settings, R.id.rl_language);
        FragmentActivity language = nextScreen(settings, "SetMultiLanguageFragment");
        assertEquals("多环境设置", header(language));
        click(language.findViewById(R.id.rb_english));
        assertEquals("en", SpUtils.getLocalLanguage(app));
        FragmentActivity english = nextScreen(language, "SetMultiLanguageFragment");
        assertEquals("Environments", header(english));
        assertTrue(((RadioButton) english.findViewById(R.id.rb_english)).isChecked());
    }
}
