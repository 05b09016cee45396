package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

import cn.com.westone.sdk.CXAPIFactory;
import cn.com.westone.sdk.ICXAPI;

/**
 * The app's Application. Only what the data layer uses is here (step 5): the instance, the payment kind
 * (status: 0 plans and services, else terminal orders) and the room link of the last conference opened.
 * The rest (SDK start-up, WeChat, the conference lists of the home screen) belongs to the app's start.
 */
public class KHBApplication extends Application {

    private static KHBApplication app;
    /** The Weihai edition of the app (its own home layouts); this build is the ordinary app. */
    public static boolean ISWEIHAI = false;
    /** The westone CX share API (step 8). */
    public static ICXAPI icxapi;

    public int status = 0;
    private String roomUrl;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        icxapi = CXAPIFactory.createCXAPI(this, null);
    }

    public void setRoomUrl(ConfDetailBean confDetailBean) {
        roomUrl = confDetailBean == null || confDetailBean.getData() == null ? null : confDetailBean.getData().getRoomUrl();
    }
}
