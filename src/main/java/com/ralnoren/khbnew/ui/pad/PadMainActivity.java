/*
 * Tablet home screen. onCreate registers for unread counts, asks for a version check and shows or
 * hides each entry tile according to saved feature switches. Every tile click opens NextActivity
 * with a "tag" extra that names the screen to show. onStart requests the user profile with the
 * saved token. The success callback saves it to preferences, logs into IM if nobody is logged in,
 * updates the IM nickname and avatar, enables offline push and, two seconds later, turns on vendor
 * push on Huawei or vivo devices.
 */
package com.ralnoren.khbnew.ui.pad;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.tencent.bugly.crashreport.CrashReport;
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
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;

import java.util.HashMap;

/**
 * Acts as the view for both presenters created in onCreate, so version results arrive in onSuccess
 * and profile results in getUserInfoSuccess.
 */
public class PadMainActivity extends BaseActivity implements UserInfoView, GetCheckVersionView, ConversationManagerKit.MessageUnreadWatcher {
    /**
     * These tile fields are filled by ButterKnife.bind in onCreate, so any code touching them must
     * run after that call.
     */
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_join_meeting)
    LinearLayout llJoinMeeting;
    @BindView(R.id.ll_start_meeting)
    LinearLayout llStartMeeting;
    @BindView(R.id.ll_apply_meeting)
    LinearLayout llApplyMeeting;
    @BindView(R.id.ll_map_location)
    LinearLayout llMapLocation;
    @BindView(R.id.ll_meeting_doc)
    LinearLayout llMeetingDoc;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.ll_message)
    LinearLayout llMessaage;
    /**
     * Created in onCreate and used in onStart, which the lifecycle always runs after onCreate.
     */
    private UserInfoPresenter mUserInfoPresenter;
    private CommonPresenter commonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_main);
        ButterKnife.bind(this);
        // Tags crash reports with the user id already saved in preferences, before onStart fetches
        // a fresh profile.
        CrashReport.setUserId(SpUtils.getUserInfo(mContext).getUid());
        //设置未读消息监听器
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        commonPresenter = new CommonPresenter(mContext, this);
        // Sends the version code as a decimal string together with the process name, and the
        // answer comes back through onSuccess.
        commonPresenter.update(APPUtil.getVersionCode() + "", getApplicationInfo().processName);

        // Each saved switch controls one tile: VISIBLE when true and GONE when false. GONE rather
        // than INVISIBLE means a hidden tile takes no space in the layout.
        if (SpUtils.getSwitches(mContext).isJoin_meeting()) {
            llJoinMeeting.setVisibility(View.VISIBLE);
        } else {
            llJoinMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isStart_meeting()) {
            llStartMeeting.setVisibility(View.VISIBLE);
        } else {
            llStartMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isArrange_meeting()) {
            llApplyMeeting.setVisibility(View.VISIBLE);
        } else {
            llApplyMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isMap_position()) {
            llMapLocation.setVisibility(View.VISIBLE);
        } else {
            llMapLocation.setVisibility(View.GONE);
        }
        // The documents tile stands for three features and shows when any one of the three
        // switches is on. For example, with only shorthand on, the tile is still visible.
        if (SpUtils.getSwitches(mContext).isShareDocument() ||
                SpUtils.getSwitches(mContext).isShorthand() ||
                SpUtils.getSwitches(mContext).isCloud_space()) {
            llMeetingDoc.setVisibility(View.VISIBLE);
        } else {
            llMeetingDoc.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isFind()) {
            llFind.setVisibility(View.VISIBLE);
        } else {
            llFind.setVisibility(View.GONE);
        }

        if (SpUtils.getSwitches(mContext).isIm()) {
            llMessaage.setVisibility(View.VISIBLE);
        } else {
            llMessaage.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isAddress_book()) {
            llContact.setVisibility(View.VISIBLE);
        } else {
            llContact.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the profile is requested again each time
        // this screen comes back to the foreground.
        mUserInfoPresenter.index(SpUtils.getToken(mContext));
        // Opens the info-collection screen when the saved nickname is empty and the saved company
        // entry has is_owner equal to 1. Both values come from the stored profile, not from the
        // index request made just above.
        if (TextUtils.isEmpty(SpUtils.getUserInfo(mContext).getNickname()) && SpUtils.getUserInfo(mContext).getCompany_list().getIs_owner() == 1) {
            startActivity(new Intent(mContext, CollectUserInfoActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_join_meeting, R.id.ll_start_meeting,
            R.id.ll_apply_meeting, R.id.ll_map_location,
            R.id.ll_meeting_doc, R.id.ll_more,
            R.id.ll_contact,
            R.id.ll_find,
            R.id.ll_message,
            R.id.ll_my,
            R.id.ll_meeting})
    public void onViewClicked(View view) {
        // When HomeAllFragment's static frameLayout is set, both it and its view are made visible
        // before any screen is opened.
        if (HomeAllFragment.frameLayout != null) {
            HomeAllFragment.view.setVisibility(View.VISIBLE);
            HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
        }
        // Every case opens NextActivity and passes a tag naming the fragment to show. ll_more,
        // ll_my and ll_meeting are handled through their ids even though no fields are bound to
        // them.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.ll_meeting:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "MeetingFragment");
                startActivity(intent);
                break;
            // Join passes type 0 and isEdit false in a bundle alongside the tag.
            case R.id.ll_join_meeting:
                intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("isEdit", false);
                intent.putExtras(bundle);
                intent.putExtra("tag", "JoinConfFragment");
                startActivity(intent);
                break;
            case R.id.ll_start_meeting:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "StartConfFragment");
                startActivity(intent);
                break;
            // Reuses the bundle variable declared in the join case, because all cases of a Java
            // switch share one scope.
            case R.id.ll_apply_meeting:
                intent = new Intent(mContext, NextActivity.class);
                bundle = new Bundle();
                bundle.putString("flag", "create");
                intent.putExtras(bundle);
                intent.putExtra("tag", "EditNormalConfFragment");
                startActivity(intent);
                break;
            // On M and later, opening the map is left to the listener set on the BaseActivity, and
            // initMapPermissions1 is called after it is registered. Below M there are no runtime
            // permissions, so the screen opens straight away. The cast assumes mContext is a
            // BaseActivity.
            case R.id.ll_map_location:
                ((BaseActivity) mContext).setOnConfListener(() -> {
                    Intent intent1 = new Intent(mContext, NextActivity.class);
                    intent1.putExtra("tag", "MapLocationFragment");
                    startActivity(intent1);
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    ((BaseActivity) mContext).initMapPermissions1();
                } else {
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MapLocationFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_meeting_doc:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "HomeDocFragment");
                startActivity(intent);
                break;
            case R.id.ll_more:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "HomeMoreFragment");
                startActivity(intent);
                break;
            case R.id.ll_contact:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "ContactFragment");
                startActivity(intent);
                break;
            case R.id.ll_find:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "HomeFindFragment");
                startActivity(intent);
                break;
            case R.id.ll_message:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "ConversationFragment");
                startActivity(intent);
                break;
            case R.id.ll_my:
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "MyFragment");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back does not simply finish this screen. It asks first, and confirming closes every
        // activity through AppManager. There is no negative button, so declining means dismissing
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt).setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialog, which) -> {
                    AppManager.getAppManager().finishAllActivity();
                });
        builder.create().show();

    }

    @Override
    public void updateUnread(int count) {

    }

    /**
     * 判断手机厂商，开通是否第三方推送
     */
    private void initOffLinePush() {
        // Huawei devices connect to HMS and request a token here, and both results are only
        // logged. Devices of other brands except vivo get no vendor push setup.
        if (IMFunc.isBrandHuawei()) {
            //连接HMS
            HMSAgent.connect(PadMainActivity.this, rst -> QLog.i("push_huawei_connent", "huawei push HMS connect end:" + rst));
            //获取Token
            HMSAgent.Push.getToken(rst -> QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + rst));
        }
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(state -> {
                // A state of 0 is treated as success. Only then is the regId read, stored with
                // ThirdPushTokenMgr and sent on to IM. Any other state is only logged.
                if (state == 0) {
                    String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i("push_vivo", "vivopush open vivo push success regId = " + regId);
                    //上报 regId
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i("push_vivo", "vivopush open vivo push fail state = " + state);
                }
            });
        }
    }

    /**
     * 版本更新的回调
     *
     * @param updateAppBean
     */
    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean data = updateAppBean.getData();
        // Only needUpdate equal to 1 shows the prompt; any other value leaves the screen as it is.
        if (data.getNeedUpdate() == 1) {
            //弹出dialog
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(data.getContent(), "left");
            // When enforce is 0, a cancel text is added to the prompt. Otherwise no cancel text is
            // set here.
            if (data.getEnforce() == 0) {
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext).setTitle("检测更新").setStyle(AlertView.Style.Alert).setDestructive("确定", "取消").setOnItemClickListener((o, position) -> {
                // Position 0 starts the download from the given URL through bindService and
                // removes the old APK; any other position does nothing here.
                if (position == 0) {
                    bindService(data.getDownloadurl());
                    APPUtil.removeOldApk(mContext);
                }
            }).build().show();
        }


    }

    /**
     * 获取用户信息成功以后的回调
     *
     * @param userDataBean
     */
    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        //成功获取用户信息
        UserInfoBean userInfoBean = userDataBean.getData();
        // Copies selected profile fields into a string map under the keys that are saved to
        // preferences. The keys mix styles, such as selfConf and company_serial, and readers must
        // use them exactly.
        HashMap<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("uid", userInfoBean.getUid());
        userInfoMap.put("mobile", userInfoBean.getMobile());
        userInfoMap.put("nickname", userInfoBean.getNickname());
        userInfoMap.put("username", userInfoBean.getUsername());
        userInfoMap.put("email", userInfoBean.getEmail());
        userInfoMap.put("avatar", userInfoBean.getAvatar());
        userInfoMap.put("selfConf", userInfoBean.getSelf_conf());
        userInfoMap.put("confName", userInfoBean.getConf_name());
        userInfoMap.put("liveConfUrl", userInfoBean.getLive_conf_url());
        userInfoMap.put("liveConf", userInfoBean.getLive_conf());
        userInfoMap.put("liveConfName", userInfoBean.getLive_conf_name());
        userInfoMap.put("intercomConf", userInfoBean.getIntercom_conf());
        userInfoMap.put("intercomConfName", userInfoBean.getIntercom_conf_name());
        userInfoMap.put("position", userInfoBean.getPosition());
        userInfoMap.put("company_serial", userInfoBean.getCompany_serial());
        userInfoMap.put("userSig", userInfoBean.getUserSig());
        SpUtils.saveUserInfo(mContext, userInfoMap);
        //登录IM
        if (TIMManager.getInstance().getLoginUser() == null) {
            TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    C2CChatManagerKit.getInstance();
                    HashMap<String, Object> profileMap = new HashMap<>();
                    //修改昵称
                    profileMap.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                    //修改头像
                    profileMap.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                        }
                    });
                    //设置离线推送
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);
                    TIMManager.getInstance().setOfflinePushSettings(settings);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.i("IM_fail", errMsg + errCode);
                }


            });
        }
        //判断是否使用第三方推送
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            initOffLinePush();
        }, 2000);

    }

    @Override
    public void onError(String message) {
        // Failures reported through this callback are shown as an error toast carrying the
        // message.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
