package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.BindPhoneActivity;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.login.fragment.LoginCodeFragment;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterStep1Activity;
import com.ralnoren.khbnew.ui.login.register.RegisterThirdActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.wxapi.WXEntryActivity;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Registration, SMS sign-in and password reset, third-party sign-in and binding a phone, companies, log out. */
public class AccountTest extends MyTestBase {

    private LoginNewActivity loginScreen(GuideActivity guide) throws Exception {
        click(guide, R.id.btn_login);
        return next(guide, LoginNewActivity.class);
    }

    /** The SMS code screen of LoginNewActivity. */
    private View codeLogin(LoginNewActivity login) {
        click(login, R.id.rl_login_code);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCodeFragment) return f.getView();
        }
        throw new AssertionError("no code sign-in");
    }

    private void clickIn(View root, int id) {
        click(root.findViewById(id));
    }

    private void typeIn(View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    /** Sends the SMS code from the screen's button and answers the code the server sent. */
    private String smsCode(Runnable send, String mobile) throws Exception {
        server.smsCodes.remove(mobile);
        send.run();
        await(() -> server.smsCodes.containsKey(mobile));
        return server.smsCodes.get(mobile);
    }

    /** WeChat's answer to a sign-in, as WeChat delivers it to the app's WXEntryActivity. */
    private WXEntryActivity weChatSignsIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return weChatDelivers(resp, WXEntryActivity.class);
    }

    @Test
    public void register_stepByStep_thenCompleteProfile_andSignInWithIt() throws Exception {
        LoginNewActivity login = loginScreen(guide());
        View code = codeLogin(login);
        clickIn(code, R.id.tv_register);
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        type(step1, R.id.et_phone, "13711112222");
        String sms = smsCode(() -> click(step1, R.id.tv_get_code), "13711112222");
        type(step1, R.id.et_code, sms);
        click(step1, R.id.btn_next);
        RegisterThirdActivity password = next(step1, RegisterThirdActivity.class);
        type(password, R.id.et_password_2, "12345");
        click(password, R.id.btn_finish);
        assertEquals(app.getString(R.string.password_must_max_18_min_6), ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_password_2, "newpass1");
        click(password, R.id.btn_finish);
        await(() -> !SpUtils.getToken(app).isEmpty());
        assertEquals("newpass1", server.accounts.get("13711112222").password);

        // the new account owns its company but has no name yet: the main screen asks for them
        MainActivity main = next(password, MainActivity.class);
        CollectUserInfoActivity collect = next(main, CollectUserInfoActivity.class);
        type(collect, R.id.et_name, "Zhao Lei");
        type(collect, R.id.et_company_name, "Zhao Studio");
        type(collect, R.id.et_position, "");
        click(collect, R.id.btn_save);
        assertEquals(app.getString(R.string.not_noll), ShadowToast.getTextOfLatestToast());
        type(collect, R.id.et_position, "Director");
        click(collect, R.id.btn_save);
        await(() -> "Zhao Lei".equals(SpUtils.getUserInfo(app).getNickname()));
        WebApiServer.Account a = server.accounts.get("13711112222");
        assertEquals("Zhao Studio", server.companies.get(a.company).name);
        assertEquals("Director", a.position);

        // signing in again with the new password
        SpUtils.clearToken(app);
        signInToMy("13711112222", "newpass1");
        assertEquals("Zhao Studio", SpUtils.getUserInfo(app).getCompany_list().getCompany_name());
    }

    @Test
    public void smsSignIn_andResetPasswordFromTheMyTab() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        LoginNewActivity login = loginScreen(guide());
        View code = codeLogin(login);
        typeIn(code, R.id.et_account, "13800000000");
        String sms = smsCode(() -> clickIn(code, R.id.tv_getCode), "13800000000");
        typeIn(code, R.id.et_password, "0000".equals(sms) ? "1111" : "0000");
        clickIn(code, R.id.btn_login);
        awaitToast("Verification code is incorrect");
        typeIn(code, R.id.et_password, sms);
        clickIn(code, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
        MainActivity main = next(login, MainActivity.class);
        click(main.findViewById(R.id.rb_my));

        click(main, R.id.rl_password_set);
        RegisterFristActivity forget = next(main, RegisterFristActivity.class);
        type(forget, R.id.et_phone, "13800000000");
        String reset = smsCode(() -> click(forget, R.id.tv_get_code), "13800000000");
        type(forget, R.id.et_code, reset);
        click(forget, R.id.btn_next);
        RegisterThirdActivity password = next(forget, RegisterThirdActivity.class);
        SpUtils.clearToken(app);
        type(password, R.id.et_password_2, "reset99");
        click(password, R.id.btn_finish);
        await(() -> !SpUtils.getToken(app).isEmpty());
        assertEquals("reset99", server.accounts.get("13800000000").password);
        next(password, MainActivity.class);
    }

    @Test
    public void thirdParty_hidden_aWeChatAnswerBindsAPhone() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        LoginNewActivity login = loginScreen(guide());
        // the sign-in screen hides its third-party sign-in (both branches of its third_login switch)
        assertFalse(login.findViewById(R.id.iv_wx).isShown());
        assertFalse(login.findViewById(R.id.iv_qq).isShown());

        // WeChat's answer to a sign-in reaches its entry screen, which hands the code on and closes; the guide and the
        // sign-in screen ask the web API with it: no account is linked, so the phone is bound
        assertTrue(weChatSignsIn("wx-code").isFinishing());
        await(() -> "wechat".equals(server.lastRequest.p("platform")) && "wx-code".equals(server.lastRequest.p("code")));
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.et_account, "13800000000");
        String sms = smsCode(() -> click(bind, R.id.tv_getCode), "13800000000");
        // the same click asks whether the phone signs in or registers: its answer must be in before the login
        java.lang.reflect.Field loginType = BindPhoneActivity.class.getDeclaredField("login_type");
        loginType.setAccessible(true);
        await(() -> loginType.get(bind) != null);
        type(bind, R.id.et_password, sms);
        click(bind, R.id.btn_login);
        await(() -> !SpUtils.getToken(app).isEmpty());
        next(bind, MainActivity.class);
    }

    @Test
    public void twoCompanies_chooseOneAtSignIn() throws Exception {
        WebApiServer.Account a = server.addAccount("13800000000", "123456", "Demo");
        WebApiServer.Company second = server.addCompany("Second Co");
        a.companies.add(second.id);
        GuideActivity guide = guide();
        LoginNewActivity login = loginScreen(guide);
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        CompanyActivity choose = next(login, CompanyActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(choose, R.id.nbutton);
        await(() -> "Second Co".equals(SpUtils.getUserInfo(app).getCompany_list().getCompany_name()));
        assertEquals(second.id, a.company);
        next(choose, MainActivity.class);
    }

    @Test
    public void logOut_thenDeregister_endTheSession() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        click(main, R.id.ll_header);
        FragmentActivity details = nextScreen(main, "UserInfoDetailsFragment");
        click(details, R.id.btn_finish);
        dialogItem(app.getString(R.string.logout_));
        assertEquals("", SpUtils.getToken(app));
        await(() -> server.tokens.isEmpty());
        next(details, GuideActivity.class);

        main = signInToMy("13800000000", "123456");
        click(main, R.id.ll_header);
        details = nextScreen(main, "UserInfoDetailsFragment");
        click(details, R.id.ll_zhuxiao);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("", SpUtils.getToken(app));
        await(() -> server.tokens.isEmpty());
        next(details, GuideActivity.class);
    }
}
