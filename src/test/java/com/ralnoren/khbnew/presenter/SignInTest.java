package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import org.junit.Test;

import java.util.HashMap;

/** The start and sign-in jobs, through the presenters as the screens call them, against the web API stand-in. */
public class SignInTest extends WebApiTestBase {

    /** A view of every sign-in screen: keeps what came back, and on login saves token and user as LoginActivity does. */
    class Screen implements LoginCallBackRegisterView, CaptchaLoginCallBackRegisterView, SendValidateRegisterView,
            AvailableMobileRegisterView, ResetPsdView, LogoutRegisterView, CloudVeisionCallBackRegisterView,
            GetCheckVersionView, UserInfoView {
        Object result;
        String error;

        public void onError(String msg) { error = msg; }
        public void onSuccess(LoginUserBean bean) {
            LoginUserBean.DataBean data = bean.getData();
            UserInfoBean user = data.getUser_info();
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", user.getUid());
            map.put("nickname", user.getNickname());
            map.put("mobile", user.getMobile());
            map.put("company_name", data.getCompany_info().getCompany_name());
            map.put("company_id", data.getCompany_info().getCompany_id());
            map.put("token", data.getToken());
            SpUtils.saveUserInfo(activity, "is_owner", Integer.valueOf(data.getCompany_info().getIs_owner()));
            SpUtils.saveUserInfo(activity, map);
            result = bean;
        }
        public void onSuccess(CaptchaLoginBean bean) { result = bean; }
        public void onSendSuccess() { result = "sent"; }
        public void onAvailableMobileSuccess(LoginUserBean bean) { result = bean; }
        public void onResetSuccess() { result = "reset"; }
        public void onLoginCallBackRegisterSuccess(String msg) { result = "out"; }
        public void onSuccess(CloudVersionBean bean) { result = bean; }
        public void onSuccess(UpdateAppBean bean) { result = bean; }
        public void getUserInfoSuccess(UserDataBean bean) { result = bean; }

        void reset() { result = null; error = null; }
        boolean answered() { return result != null || error != null; }
    }

    private final Screen screen = new Screen();

    private RegisterPresenter presenter() {
        return new RegisterPresenter(activity, screen);
    }

    private void waitAnswer() throws Exception {
        await(screen::answered);
    }

    @Test
    public void cloudVersionAndAppUpdate() throws Exception {
        server.cloudVersion = "3.2";
        presenter().cloudversion();
        waitAnswer();
        assertEquals("3.2", ((CloudVersionBean) screen.result).getData().getVersion());
        assertTrue(((CloudVersionBean) screen.result).getData().getSwitches().isRegister());

        server.latestVersionCode = 5;
        server.downloadUrl = url + "app.apk";
        screen.reset();
        new CommonPresenter(activity, screen).update("4", activity.getApplicationInfo().processName);
        waitAnswer();
        UpdateAppBean.DataBean update = ((UpdateAppBean) screen.result).getData();
        assertEquals(1, update.getNeedUpdate());
        assertEquals(url + "app.apk", update.getDownloadurl());

        screen.reset();
        new CommonPresenter(activity, screen).update("5", activity.getApplicationInfo().processName);
        waitAnswer();
        assertEquals(0, ((UpdateAppBean) screen.result).getData().getNeedUpdate());
    }

    @Test
    public void loginSavesTokenAndUser() throws Exception {
        server.addAccount("13900000001", "secret1", "Lin");
        presenter().login("13900000001", "secret1");
        waitAnswer();
        assertNull(screen.error);
        String token = SpUtils.getToken(activity);
        assertEquals(((LoginUserBean) screen.result).getData().getToken(), token);
        assertEquals("Lin", SpUtils.getUserInfo(activity).getNickname());
        assertEquals("Lin", SpUtils.getUserInfo(activity).getCompany_list().getCompany_name());

        screen.reset();
        new UserInfoPresenter(activity, screen).index(token);
        waitAnswer();
        assertEquals("13900000001", ((UserDataBean) screen.result).getData().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addAccount("13900000001", "secret1", "Lin");
        presenter().login("13900000001", "nope");
        waitAnswer();
        assertNull(screen.result);
        assertEquals("Password is incorrect", screen.error);
        assertEquals("", SpUtils.getToken(activity));
    }

    @Test
    public void logoutEndsTheToken() throws Exception {
        server.addAccount("13900000001", "secret1", "Lin");
        presenter().login("13900000001", "secret1");
        waitAnswer();
        String token = SpUtils.getToken(activity);

        screen.reset();
        presenter().logout(token);
        waitAnswer();
        assertEquals("out", screen.result);

        screen.reset();
        new UserInfoPresenter(activity, screen).index(token);
        waitAnswer();
        assertEquals("Please log in first", screen.error);
    }

    @Test
    public void autoLoginWithTheSavedToken() throws Exception {
        server.addAccount("13900000001", "secret1", "Lin");
        presenter().login("13900000001", "secret1");
        waitAnswer();
        String token = SpUtils.getToken(activity);

        screen.reset();
        presenter().autologin(SpUtils.getToken(app), "android");
        waitAnswer();
        assertEquals(token, ((LoginUserBean) screen.result).getData().getToken());

        screen.reset();
        SpUtils.clearToken(app);
        presenter().autologin(SpUtils.getToken(app), "android");
        waitAnswer();
        assertEquals("Login has expired, please log in again", screen.error);
    }

    @Test
    public void captchaLoginRegistersANewMobile() throws Exception {
        presenter().captchalogin("1", "13700000002", "", "", "", "", "");
        waitAnswer();
        assertEquals("register", ((CaptchaLoginBean) screen.result).getData().getLogin_type());

        screen.reset();
        presenter().send("13700000002", "login");
        waitAnswer();
        assertEquals("sent", screen.result);
        String code = server.smsCodes.get("13700000002");

        screen.reset();
        presenter().captchaloginRegister("2", "13700000002", "x" + code, "", "", "", "");
        waitAnswer();
        assertEquals("Verification code is incorrect", screen.error);

        screen.reset();
        presenter().captchaloginRegister("2", "13700000002", code, "", "", "", "");
        waitAnswer();
        assertEquals("register", ((LoginUserBean) screen.result).getData().getLogin_type());
        assertEquals(SpUtils.getToken(activity), ((LoginUserBean) screen.result).getData().getToken());
        assertNotNull(server.accounts.get("13700000002"));
    }

    @Test
    public void registerThenResetPassword() throws Exception {
        presenter().send("13700000003", "register");
        waitAnswer();
        String code = server.smsCodes.get("13700000003");

        screen.reset();
        presenter().register("1", "13700000003", code, "", "");
        waitAnswer();
        assertNull(screen.error);

        screen.reset();
        presenter().register("2", "13700000003", code, "first1", "");
        waitAnswer();
        assertEquals("13700000003", ((LoginUserBean) screen.result).getData().getUser_info().getMobile());

        screen.reset();
        presenter().send("13700000003", "resetpwd");
        waitAnswer();
        screen.reset();
        presenter().resetpwd("3", "13700000003", server.smsCodes.get("13700000003"), "second2");
        waitAnswer();
        assertEquals("reset", screen.result);

        screen.reset();
        presenter().login("13700000003", "second2");
        waitAnswer();
        assertTrue(screen.result instanceof LoginUserBean);
    }
}
