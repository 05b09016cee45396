/*
 * Launched with a URI, it reads the cid and weburl query parameters and passes them to
 * KhbWebManager.startConf to join a conference. It uses the stored user's nickname and uid when a
 * token is saved, or a tourist name and uid "0" when none is. On Android M and later it first asks
 * BaseActivity for conference permissions and joins only on success. It stays registered with
 * EventBus from onCreate to onDestroy, where a FinishWebEvent either kills the process or opens a
 * home or guide screen, and a FinishActivityEvent finishes it.
 */
package com.ralnoren.khbnew.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbWebManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {

    private String confid;
    private String weburl;

    @BindView(R.id.iv_content)
    ImageView ivContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get their own layout, so both layouts must contain an ImageView with id
        // iv_content, because the binding below requires it.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_web_pad);
        } else {
            setContentView(R.layout.activity_web);
        }
        // Binding has to follow setContentView, since the views are looked up in the window that
        // has just been filled.
        ButterKnife.bind(this);
        // Events posted before this call are not delivered. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);//注册
        // The intent must carry a data URI. A query parameter that is absent comes back as null
        // and is passed on to startConf unchanged.
        Uri data = getIntent().getData();
        confid = data.getQueryParameter("cid");
        weburl = data.getQueryParameter("weburl");
        // Runtime permissions exist only from API 23, so older devices join at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity) mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                    inConf();
                }

                @Override
                public void onConfPermissionsError() {

                }
            });
            ((BaseActivity) mContext).requestConfPermissions();
        } else {
            inConf();
        }
    }

    private void inConf() {
        // With no network, a dialog is shown and no join is attempted.
        if (!NetUtil.getNetStatus(WebActivity.this)) {
            InConfDialog inConfDialog = new InConfDialog(mContext);
            inConfDialog.show();
        } else {
            // A non-empty saved token counts as logged in, and the stored user info is then
            // expected to be present.
            if (!TextUtils.isEmpty(SpUtils.getToken(mContext))) {
                UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
                KhbWebManager.startConf(WebActivity.this, userInfo.getNickname(), userInfo.getUid(), confid, weburl);
            } else {
                KhbWebManager.startConf(WebActivity.this, getString(R.string.tourist), "0", confid, weburl);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpPlanEvent(FinishWebEvent event) {
        // With one tracked activity or none, there is no screen to go back to, so the whole
        // process is killed.
        if (AppManager.activityStack.size() <= 1) {
            Log.i("12345qqqqqq++++", "wcsdcsdcsdcsdc");
            //杀掉整个进程
            android.os.Process.killProcess(android.os.Process.myPid());

        } else {
            // Flags are checked in order. For example, if ISZHIFA and ISPAD are both true,
            // ZhifaMainActivity wins.
            if (!TextUtils.isEmpty(SpUtils.getToken(mContext))) {
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(mContext, ZhifaMainActivity.class));
                } else if (CommonDataUrl.ISPAD) {
                    startActivity(new Intent(mContext, PadMainActivity.class));
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    startActivity(new Intent(mContext, ShuiWuJuActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            } else {
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(mContext, ZhifaGuideActivity.class));
                } else {
                    startActivity(new Intent(mContext, GuideActivity.class));
                }
                // Only the logged-out branch calls finishActivity after opening the guide.
                AppManager.getAppManager().finishActivity();
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means that leaving or covering this screen destroys it, which
        // also ends its event subscriptions.
        finish();
    }
}
