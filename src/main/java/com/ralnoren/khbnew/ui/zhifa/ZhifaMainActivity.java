/*
 * Home screen of the app: it shows four entry tiles, loads the signed-in user's profile from the
 * server, and wires the user into Tencent IM and vendor offline push. On creation the presenter is
 * asked for user info with the stored token, and it answers through getUserInfoSuccess or onError.
 * On success the profile is cached through SpUtils, an IM login runs if no IM user is logged in
 * yet, and vendor push registration is scheduled two seconds later. Back presses are replaced by a
 * confirm dialog that closes the whole app.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.vivo.push.PushClient;

import java.util.HashMap;

public class ZhifaMainActivity extends BaseActivity implements UserInfoView {

    /**
     * Filled in by ZhifaMainActivity_ViewBinding when ButterKnife.bind runs, so it is null before
     * that call.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    private UserInfoPresenter mUserInfoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_main);
        // Must run after setContentView so the views exist, and before initView, which
        // dereferences headerView.
        ButterKnife.bind(this);
        initView();
        // This activity is passed as the UserInfoView, so the presenter's result comes back to
        // getUserInfoSuccess or onError below.
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        mUserInfoPresenter.index(SpUtils.getToken(mContext));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        headerView.setHeader("应急指挥管理系统");
    }

    /**
     * The binding class wraps each of these four views in a debouncing listener, so fast double
     * taps do not open two screens.
     */
    @OnClick({R.id.ll_zhifa, R.id.ll_map, R.id.ll_set,R.id.ll_xiaofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zhifa:
                Intent intent1 = new Intent(mContext, ZhifaConfListActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_map:
                ((BaseActivity)mContext).setOnConfListener(new BaseActivity.OnConfListener() {
                    @Override
                    public void onConfSuccess() {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtra("tag","MapLocationFragment");
                        startActivity(intent);
                    }
                });
                // Runtime permissions exist from API 23. Below that the permission step is skipped
                // and the map page is opened directly with the same "tag" extra.
                if (Build.VERSION.SDK_INT >= 23){
                    ((BaseActivity)mContext).initMapPermissions1();
                }else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag","MapLocationFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_set:
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag","UserInfoDetailsFragment");
                startActivity(intent);
                break;
            case R.id.ll_xiaofang:
                startActivity(new Intent(mContext,ConversationActivity.class));
                break;
        }
    }

    /**
     * super.onBackPressed is never called, so Back never just closes this screen. Only the
     * positive button acts, and it calls AppManager's finishAllActivity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt)
                .setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialog, which) -> AppManager.getAppManager().finishAllActivity());
        builder.create().show();
    }

    /**
     * Copies every profile field into a string map for SpUtils; values are taken as returned, so a
     * missing field is stored as null. The IM login is attempted only when TIMManager has no
     * logged-in user, which stops a repeat profile load from logging in again. The push-token step
     * is posted on a Handler created on this thread with a 2000 ms delay, and it runs even when
     * the IM login is skipped or fails.
     */
    @Override
    public void getUserInfoSuccess(UserDataBean mUserDataBean) {
        UserInfoBean info = mUserDataBean.getData();
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("uid", info.getUid());
        mMap.put("mobile", info.getMobile());
        mMap.put("nickname", info.getNickname());
        mMap.put("username", info.getUsername());
        mMap.put("email", info.getEmail());
        mMap.put("avatar", info.getAvatar());
        mMap.put("selfConf", info.getSelf_conf());
        mMap.put("confName", info.getConf_name());
        mMap.put("liveConfUrl", info.getLive_conf_url());
        mMap.put("liveConf", info.getLive_conf());
        mMap.put("liveConfName", info.getLive_conf_name());
        mMap.put("intercomConf", info.getIntercom_conf());
        mMap.put("intercomConfName", info.getIntercom_conf_name());
        mMap.put("position", info.getPosition());
        mMap.put("company_serial", info.getCompany_serial());
        mMap.put("userSig", info.getUserSig());
        SpUtils.saveUserInfo(mContext, mMap);
        if (TIMManager.getInstance().getLoginUser() == null) {
            // Uses the username as the IM identifier and the server-issued userSig as its
            // credential, both taken from the same response.
            TUIKit.login(info.getUsername(), info.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    C2CChatManagerKit.getInstance();
                    // After login the IM profile is synced to the server profile: the nickname
                    // goes under the SDK's nick key and the avatar under a custom image key. A
                    // failure is only logged.
                    HashMap<String, Object> profileMap = new HashMap<>();
                    profileMap.put(TIMFriendshipManager.TIM_PROFILE_TYPE_KEY_NICK, info.getNickname());
                    profileMap.put("Tag_Profile_IM_Image", info.getAvatar());
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success");
                        }
                    });

                    // Offline push is switched on for the logged-in IM account, with both reminder
                    // sounds set to null.
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);
                    TIMManager.getInstance().setOfflinePushSettings(settings);

                }

                @Override
                public void onError(String module, final int code, final String desc) {
                    // A login failure is only logged, so the user sees no error and the cached
                    // profile stays saved.
                    Log.i("IM_fail", desc + code);
                }
            });
        }
        //延迟注册华为、vivo等离线推送Token
        new Handler().postDelayed(() -> initOffLinePush(), 2000);
    }

    @Override
    public void onError(String message) {
        // Only presenter errors reach the user, as an error toast.
        ToastUtils.showErrorStatus(mContext, message);
    }

    /**
     * Both brand checks are independent ifs, and each vendor's SDK is used only on its own
     * devices. On Huawei the HMS agent connects and requests a token, and both results are only
     * logged. On vivo, turnOnPush reports a state; for state 0 the registration id is handed to
     * ThirdPushTokenMgr and then pushed to the IM SDK, and any other state is logged.
     */
    private void initOffLinePush() {
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(this, rst -> {
                QLog.i("push_huawei_connent", "huawei push HMS connect end:" + rst);
            });
            HMSAgent.Push.getToken(rst -> QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + rst));
        }
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(state -> {
                if (state == 0) {
                    // The registration id is read only after push is confirmed on, because it is
                    // what gets registered with IM as the offline push token.
                    String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i("push_vivo", "vivopush open vivo push success" + " regId = " + regId);
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i("push_vivo", "vivopush open vivo push fail" + " state = " + state);
                }
            });
        }
    }
}
