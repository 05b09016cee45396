package com.ralnoren.khbnew.variant;

import android.content.Intent;

import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;

/** The app's start signed in, for each edition; a test sets its edition's flag, reset here. */
public abstract class VariantTestBase extends WebApiTestBase {

    @After
    public void resetEdition() {
        KHBApplication.ISZHIFA = false;
        KHBApplication.ISWEIHAI = false;
        CommonDataUrl.ISPAD = false;
        CommonDataUrl.ISSHUIWUJU = false;
    }

    /** Signs in on the login screen with the stand-in's account; returns where the app goes next. */
    protected Intent signIn(Intent toLogin) throws Exception {
        LoginActivity login = start(LoginActivity.class, toLogin);
        signInOn(login, "13800000000", "123456");
        return next(login);
    }

    protected void addAccount() {
        server.addAccount("13800000000", "123456", "Demo");
        SpUtils.setYinsixieyi(app);
    }
}
