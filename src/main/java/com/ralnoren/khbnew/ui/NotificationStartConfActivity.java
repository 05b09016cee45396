/*
 * Opens a conference room whose id comes from the launching intent, after making sure the IM
 * session and, on Android 6.0 and later, the conference permissions are in place. onCreate picks a
 * layout, registers for EventBus and either requests permissions or calls inConf directly. inConf
 * checks the network, logs into the IM SDK if no user is logged in, then pushes the stored
 * nickname and avatar to the IM profile. Every IM path ends in KhbManager.startConf, either as the
 * stored user or as a tourist. A later FinishWebEvent decides where the app goes once the
 * conference screen is done.
 */
package com.ralnoren.khbnew.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows no UI of its own beyond the bound layout, and hands off to the conference once setup is
 * done.
 */
public class NotificationStartConfActivity extends BaseActivity {
    /**
     * Room id from the "duijiang_roomId" extra; it is null when the extra is absent and is passed
     * unchanged to every startConf call.
     */
    private String confid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get the pad layout; both layouts must hold whatever views ButterKnife.bind
        // expects.
        if (APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_web_pad);
        }else {
            setContentView(R.layout.activity_web);
        }
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        confid = getIntent().getStringExtra("duijiang_roomId");
        // Runtime permissions exist only from API 23, so older devices skip the request and enter
        // directly; if permission is refused, inConf is never reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity)mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                    inConf();
                }
                @Override
                public void onConfPermissionsError() {

                }
            });
            ((BaseActivity)mContext).requestConfPermissions();
        }else {
            inConf();
        }
    }
    private void inConf(){
        // Without a network nothing else runs and only the dialog in the else branch is shown.
        if (NetUtil.getNetStatus(mContext)) {
            // A null login user is treated as not logged in, so an existing IM session is reused
            // without logging in again.
            if ( TIMManager.getInstance().getLoginUser()==null){
                // Credentials come from the stored user info; the result arrives asynchronously,
                // so startConf runs from inside the callback, not after this call.
                TIMManager.getInstance().login(SpUtils.getUserInfo(mContext).getUsername(), SpUtils.getUserInfo(mContext).getUserSig(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Log.i("IM_fail",s+i);
                        // A failed IM login still enters the conference; a non-empty token selects
                        // the stored nickname and uid, otherwise the tourist string and uid "0"
                        // are used.
                        if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                            UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                            KhbManager.startConf(NotificationStartConfActivity.this,userInfoBean.getNickname(), userInfoBean.getUid(),confid);
                            ToastUtils.showShort(mContext, getString(R.string.start_enter_conf));
                        }else {
                            ToastUtils.showShort(mContext,getString(R.string.start_enter_conf));
                            KhbManager.startConf(NotificationStartConfActivity.this,getString(R.string.tourist), "0",confid);
                        }
                    }
                    @Override
                    public void onSuccess() {
                        Log.i("IM_success", "登录成功");
                        // The returned instance is discarded; the call is made only for whatever
                        // getInstance does on first use.
                        C2CChatManagerKit.getInstance();

                        HashMap<String, Object> profileMap = new HashMap<>();

                        // The keys are the IM SDK's profile tags for nickname and image, filled
                        // from the stored user info.
                        profileMap.put("Tag_Profile_IM_Nick", SpUtils.getUserInfo(mContext).getNickname());
                        profileMap.put("Tag_Profile_IM_Image",SpUtils.getUserInfo(mContext).getAvatar());

                        // Both outcomes of the profile update enter the conference with the same
                        // token rule, so a failed profile sync never blocks entry.
                        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);

                                if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                                    UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                                    KhbManager.startConf(NotificationStartConfActivity.this,userInfoBean.getNickname(), userInfoBean.getUid(),confid);
                                    ToastUtils.showShort(mContext, getString(R.string.start_enter_conf));
                                }else {
                                    ToastUtils.showShort(mContext,getString(R.string.start_enter_conf));
                                    KhbManager.startConf(NotificationStartConfActivity.this,getString(R.string.tourist), "0",confid);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                                    UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                                    KhbManager.startConf(NotificationStartConfActivity.this,userInfoBean.getNickname(), userInfoBean.getUid(),confid);
                                    ToastUtils.showShort(mContext, getString(R.string.start_enter_conf));

                                }else {
                                    ToastUtils.showShort(mContext,getString(R.string.start_enter_conf));
                                    KhbManager.startConf(NotificationStartConfActivity.this,getString(R.string.tourist), "0",confid);

                                }
                                Log.e("IM_success", "modifySelfProfile success");
                            }
                        });
                        // Runs right after the profile request is sent, without waiting for its
                        // result.
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        settings.setC2cMsgRemindSound(null);
                        settings.setGroupMsgRemindSound(null);
                        TIMManager.getInstance().setOfflinePushSettings(settings);
                    }
                });
            }else {
                if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                    UserInfoBean userInfoBean = SpUtils.getUserInfo(mContext);
                    KhbManager.startConf(NotificationStartConfActivity.this,userInfoBean.getNickname(), userInfoBean.getUid(),confid);
                    ToastUtils.showShort(mContext, getString(R.string.start_enter_conf));

                }else {
                    ToastUtils.showShort(mContext,getString(R.string.start_enter_conf));
                    KhbManager.startConf(NotificationStartConfActivity.this,getString(R.string.tourist), "0",confid);

                }
            }

        }else {
            // No conference is started on this path.
            new InConfDialog(mContext).show();
        }

    }
    /**
     * Delivered on the main thread, so the startActivity calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpPlanEvent(FinishWebEvent event){
        // If AppManager's stack holds at most one entry, the whole process is ended instead of
        // navigating anywhere.
        if (AppManager.activityStack.size()<=1){
            android.os.Process.killProcess(android.os.Process.myPid());
        }else {
            // With a token, ISZHIFA wins first, then ISPAD, then ISSHUIWUJU, else MainActivity;
            // for example ISZHIFA false and ISPAD true opens PadMainActivity.
            if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                if (KHBApplication.ISZHIFA){
                    startActivity(new Intent(mContext, ZhifaMainActivity.class));
                }else {
                    if(CommonDataUrl.ISPAD){
                        startActivity(new Intent(mContext, PadMainActivity.class));
                    }else  if(CommonDataUrl.ISSHUIWUJU){
                        startActivity(new Intent(mContext, ShuiWuJuActivity.class));}
                    else {
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                }
            }else {
                if (KHBApplication.ISZHIFA){
                    startActivity(new Intent(mContext, ZhifaGuideActivity.class));
                }else {
                    startActivity(new Intent(mContext, GuideActivity.class));
                }
                // Only the token-less branch calls finishActivity after starting a guide screen.
                AppManager.getAppManager().finishActivity();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further FinishWebEvent deliveries to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Called each time the activity stops, such as when the conference screen covers it.
        AppManager.getAppManager().finishActivity();
    }
}
