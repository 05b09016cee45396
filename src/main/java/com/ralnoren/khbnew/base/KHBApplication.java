package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.litepal.LitePal;

import java.util.List;

import cn.com.westone.sdk.CXAPIFactory;
import cn.com.westone.sdk.ICXAPI;

/**
 * The app's Application: the instance, the edition flags, the conference lists of the home screen (from the web
 * API's cloud version) and the start of the SDKs once the user has agreed to the privacy policy.
 */
public class KHBApplication extends Application {

    private static KHBApplication app;
    /** The Zhifa edition of the app (its own guide, main screen and conference list); this build is the ordinary app. */
    public static boolean ISZHIFA = false;
    /** The Weihai edition of the app (its own home layouts); this build is the ordinary app. */
    public static boolean ISWEIHAI = false;
    /** WeChat's API: sign-in, payment and share requests (made by initsdk). */
    public static IWXAPI mWxapi;
    /** The westone CX share API. */
    public static ICXAPI icxapi;

    /** Payment kind: 0 plans and services, else terminal orders. */
    public int status = 0;
    private String roomUrl;
    /** Buttons of the home screen ("index_conf") and of the services ("service_conf") the web API enables. */
    private List<CloudVersionBean.DataBean.IndexConf> indexConfList;
    private List<CloudVersionBean.DataBean.IndexConf> serverConfList;
    private boolean sdkStarted;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        icxapi = CXAPIFactory.createCXAPI(this, null);
        if (SpUtils.getYinsixieyi(this)) {
            // agreed on an earlier start
            initsdk();
        }
    }

    /**
     * Starts the SDKs the app uses: local storage, IM (TUIKit), WeChat, crash reports. Called once the privacy policy
     * is agreed to (GuideActivity), and at each later start.
     */
    public void initsdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        LitePal.initialize(this);
        TUIKit.init(this, CommonData.IM_APPID);
        mWxapi = WXAPIFactory.createWXAPI(this, CommonData.WX_APPID, true);
        mWxapi.registerApp(CommonData.WX_APPID);
        CrashReport.initCrashReport(getApplicationContext(), CommonDataUrl.buglyId, false);
    }

    public void setRoomUrl(ConfDetailBean confDetailBean) {
        roomUrl = confDetailBean == null || confDetailBean.getData() == null ? null : confDetailBean.getData().getRoomUrl();
    }

    public List<CloudVersionBean.DataBean.IndexConf> getIndexConfList() {
        return indexConfList;
    }

    public void setIndexConfList(List<CloudVersionBean.DataBean.IndexConf> indexConfList) {
        this.indexConfList = indexConfList;
    }

    public List<CloudVersionBean.DataBean.IndexConf> getServerConfList() {
        return serverConfList;
    }

    public void setServerConfList(List<CloudVersionBean.DataBean.IndexConf> serverConfList) {
        this.serverConfList = serverConfList;
    }
}
