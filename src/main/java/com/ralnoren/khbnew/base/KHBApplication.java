package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

/**
 * The app's Application. Only what the data layer uses is here (step 5): the instance, the payment kind
 * (status: 0 plans and services, else terminal orders) and the room link of the last conference opened.
 * The rest (SDK start-up, WeChat, the conference lists of the home screen) belongs to the app's start.
 */
public class KHBApplication extends Application {

    private static KHBApplication app;

    public int status = 0;
    private String roomUrl;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public void setRoomUrl(ConfDetailBean confDetailBean) {
        roomUrl = confDetailBean == null || confDetailBean.getData() == null ? null : confDetailBean.getData().getRoomUrl();
    }
}
