package com.ralnoren.khbnew.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.FeedBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;

import java.lang.reflect.Field;

/** The rules the jobs rest on: which server the client talks to, what every request carries, how failures reach views. */
public class ApiManagerTest extends WebApiTestBase {

    private static void forgetInstance() throws Exception {
        Field f = ApiManager.class.getDeclaredField("apiManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void mainUrlComesFromTheServerSettingElseTheDefault() throws Exception {
        forgetInstance();
        CommonDataUrl.setMainUrl("");
        SpUtils.saveMainUrl(app, "");
        ApiManager.getInstance();
        assertEquals("https://meeting.example/", CommonDataUrl.getMainUrl());
        assertEquals("https://meeting.example/", SpUtils.getMainUrl(app));

        forgetInstance();
        SpUtils.saveMainUrl(app, url);
        ApiManager.getInstance();
        assertEquals(url, CommonDataUrl.getMainUrl());
        LoginUserBean bean = ApiManager.getInstance().login("nobody", "x").toBlocking().first();
        assertEquals("Account is not registered", bean.getMsg());
    }

    @Test
    public void everyRequestCarriesTheDeviceAndTheTokenHeader() {
        server.addAccount("13900000001", "secret1", "Lin");
        String token = ApiManager.getInstance().login("13900000001", "secret1").toBlocking().first().getData().getToken();
        WebApiServer.Req login = server.lastRequest;
        assertEquals("Android", login.p("loginEquipment"));
        assertEquals("android", login.p("device_plat"));
        assertEquals("khbyhy", login.p("appname"));
        assertFalse(login.p("lang").isEmpty());

        BaseBean out = ApiManager.getInstance().logout(token).toBlocking().first();
        assertTrue(out.isSuccess());
        assertEquals(token, server.lastRequest.token);
    }

    @Test
    public void failuresReachTheViewsOnError() throws Exception {
        String[] error = new String[1];
        class View implements LoginCallBackRegisterView, FeedBackRegisterView {
            public void onError(String msg) { error[0] = msg; }
            public void onSuccess(LoginUserBean bean) { error[0] = "success"; }
            public void onFeedBackSuccess() { error[0] = "success"; }
        }
        // an answer with code 0: the server's message
        new RegisterPresenter(activity, new View()).feedback("", "hello");
        await(() -> error[0] != null);
        assertEquals("Please log in first", error[0]);

        // no server at all: the failure's description
        server.stop();
        error[0] = null;
        new RegisterPresenter(activity, new View()).login("13900000001", "secret1");
        await(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("ConnectException"));
        server.start(0);
    }
}
