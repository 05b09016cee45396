/*
 * Acts as the launch screen that decides which screen the app opens next, after settling the
 * server address, the privacy consent and any saved session. onCreate picks the main URL, shows
 * the layout and, when a token is saved, asks RegisterPresenter for the cloud version settings.
 * Every path then reaches message 11 on the shared handler, either after a 2 second delay or, when
 * a token exists, from the cloud version callbacks. A link opened with a token query parameter
 * sets fromWeb, so message 11 first tries an auto login whose callbacks either open the main
 * screen or clear the token and route again.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaeger.library.StatusBarUtil;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.dialog.GuideDialog;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

public class ShowActivity extends BaseActivity implements CloudVeisionCallBackRegisterView {
    /**
     * Fetches the cloud version settings; it is only created when a non-empty main URL or the
     * ZHIFA build makes that request possible, so it may stay null.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Set only when the activity is opened from a link carrying a token, and cleared again if the
     * auto login fails, so a retried message 11 takes the normal routing path.
     */
    private boolean fromWeb = false;
    /**
     * Message 11 is the single routing step: the delayed sends, the cloud version callbacks and
     * the failed auto login all end here, and each branch finishes this activity after starting
     * the next one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // registerPresenter2 is created in onCreate at the same point fromWeb becomes
                    // true, so it is set whenever this branch runs; the login result arrives in
                    // loginCallBackView rather than here.
                    if (fromWeb) {
                        registerPresenter2.autologin(SpUtils.getToken(getApplication()), "android");
                        return;
                    }
                    Intent intent = null;
                    // A saved token means a signed-in user, so the branch picks the main screen
                    // for the build: ZHIFA first, then pad, then ShuiWuJu, else the phone
                    // MainActivity.
                    if (!SpUtils.getToken(mContext).equals("")) {
                        if (KHBApplication.ISZHIFA) {
                            intent = new Intent(mContext, ZhifaMainActivity.class);
                        } else {
                            if (CommonDataUrl.ISPAD) {
                                intent = new Intent(mContext, PadMainActivity.class);
                            } else if (CommonDataUrl.ISSHUIWUJU) {
                                intent = new Intent(mContext, ShuiWuJuActivity.class);
                            } else {
                                intent = new Intent(mContext, MainActivity.class);
                            }
                        }

                    } else {
                        // With no token the user is sent to a guide screen, or, in the normal
                        // build with no main URL known, to server setup with backGuide set to
                        // true.
                        if (KHBApplication.ISZHIFA) {
                            intent = new Intent(mContext, ZhifaGuideActivity.class);
                        } else {
                            if (!TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
                                intent = new Intent(mContext, GuideActivity.class);
                            } else {
                                intent = new Intent(mContext, SetServerActivity.class);
                                intent.putExtra("backGuide", true);
                            }
                        }

                    }
                    // Every screen opened from this handler receives the same "normal" flag extra,
                    // while the auto login success path starts its screen without it.
                    intent.putExtra("flag", "normal");
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Used only for the auto login started from a link token; loginCallBackView receives its
     * results.
     */
    private RegisterPresenter registerPresenter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flag = getIntent().getFlags();
        // When the launcher brings an existing task to the front, this extra copy closes at once
        // so the running screens keep their state.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Log.v("joinconfactivity", "来自这里1");
        Uri uri = getIntent().getData();
        // A link launch stores its token before any other check reads SpUtils.getToken, so the
        // rest of onCreate treats the user as signed in.
        if (uri != null) {
            String token = uri.getQueryParameter("token");
            Log.v("joinconfactivity", "来自这里");
            SpUtils.setToken(mContext, token);
            fromWeb = true;
            registerPresenter2 = new RegisterPresenter(this, loginCallBackView);

            Log.v("joinconfactivity", "获得token");
        }
        // The default server is written only when neither the in-memory URL nor the saved one
        // exists; otherwise the saved URL replaces the in-memory one.
        if (TextUtils.isEmpty(CommonDataUrl.getMainUrl()) && TextUtils.isEmpty(SpUtils.getMainUrl(this))) {
            CommonDataUrl.setMainUrl("https://meeting.example/");
            SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());//默认跳转为默认服务器地址
        } else {
            CommonDataUrl.setMainUrl(SpUtils.getMainUrl(mContext));
        }
        Log.i("showActivity", CommonDataUrl.getMainUrl());

        // In the ZHIFA build the cloud version request depends only on a saved token; in the
        // normal build it also needs a non-empty main URL.
        if (KHBApplication.ISZHIFA) {
            setContentView(R.layout.activity_show_zhifa);
            if (!SpUtils.getToken(mContext).equals("")) {
                registerPresenter = new RegisterPresenter(mContext, this);
                registerPresenter.cloudversion();
            }
        } else {
            if (APPUtil.isTabletDevice(mContext))
                setContentView(R.layout.activity_show_pad);
            else
                setContentView(R.layout.activity_show);
            if (!TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
                registerPresenter = new RegisterPresenter(mContext, this);
                if (!SpUtils.getToken(mContext).equals("")) {
                    registerPresenter.cloudversion();
                }
            }

        }
        StatusBarUtil.setTransparent(this);

        // Until the privacy agreement is accepted, routing waits for the dialog, and refusing it
        // backs out of this activity.
        if (!SpUtils.getYinsixieyi(mContext)) {
            GuideDialog guideDialog = new GuideDialog(mContext);
            guideDialog.setYesOnclickListener(() -> {
                guideDialog.dismiss();
                SpUtils.setYinsixieyi(mContext);
                // With a token, routing is left to the cloud version callbacks, so the delayed
                // message is only sent here when there is no token.
                if (SpUtils.getToken(mContext).equals(""))
                    handler.sendEmptyMessageDelayed(11, 2000);
                if (Build.VERSION.SDK_INT >= 23) {
                    ((BaseActivity)mContext).setConfPermissionsListener(new ConfPermissionsListener() {
                        @Override
                        public void onConfPermissionsSuccess() {

                        }

                        @Override
                        public void onConfPermissionsError() {

                        }
                    });
                }
            });
            // Declining the agreement does not store consent, so the dialog appears again on the
            // next launch.
            guideDialog.setNoOnclickListener(() -> {
                guideDialog.dismiss();
                onBackPressed();
            });
            guideDialog.show();
        } else {
            // Consent was already given, so the 2 second delay starts right away for a user
            // without a token.
            if (SpUtils.getToken(mContext).equals(""))
                handler.sendEmptyMessageDelayed(11, 2000);
        }

    }

    @Override
    public void onSuccess(CloudVersionBean data) {
        // Routing is scheduled before any data is stored, so the next screen opens 2 seconds
        // later, while everything below is saved well before then.
        handler.sendEmptyMessageDelayed(11, 2000);
        String upVersion = data.getData().getVersion();
        SpUtils.savecloudversion(mContext, upVersion);
        String webFileUrl = data.getData().getWebFileUrl();

        SpUtils.savewebFileUrl(mContext, webFileUrl);
        Log.v("showactivity99", data.getData().getIndex_conf() + "");

        // The index and service configuration lists are kept on the application object rather than
        // in preferences, so they live only as long as the process.
        KHBApplication.getApp().setIndexConfList(data.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(data.getData().getService_conf());

        CloudVersionBean.DataBean.SwitchesBean switches = data.getData().getSwitches();

        // Flattens the switches into one map of named booleans; nested groups get a prefix, for
        // example the invite switch under address book becomes "addressbook_showinvite".
        HashMap<String, Boolean> switchMap = new HashMap<>();
        switchMap.put("join_meeting", switches.isJoin_meeting());//加入会议
        switchMap.put("online_experience", switches.isOnline_experience());//在线体验
        switchMap.put("register", switches.isRegister());//注册登录
        switchMap.put("captcha_login", switches.isCaptcha_login());//验证码登录
        switchMap.put("third_login", switches.isThird_login());//第三方登录
        switchMap.put("forget_password", switches.isForget_password());//忘记密码
        switchMap.put("change_company", switches.isChange_company());//切换企业
        switchMap.put("im", switches.isIm());//IM
        switchMap.put("start_meeting", switches.isStart_meeting());//创建会议
        switchMap.put("arrange_meeting", switches.isArrange_meeting());//安排会议
        switchMap.put("map_position", switches.isMap_position());//地图定位
        switchMap.put("plan", switches.isPlan());//计划
        switchMap.put("address_book", switches.isAddress_book());//通讯录
        switchMap.put("about", switches.isAbout());//关于
        switchMap.put("shareDocument", switches.isShareDocument());//共享文档
        switchMap.put("start_img", switches.isStart_img());//启动图
        switchMap.put("find", switches.isFind());//发现
        switchMap.put("shorthand", switches.isShorthand());//速记
        switchMap.put("password_login", switches.isPassword_login());//密码登录
        switchMap.put("many_languages", switches.isMany_languages());//多语言
        switchMap.put("cloud_server", switches.isCloud_server());//是否跳转输入云服弹框
        switchMap.put("nickname_show", switches.isNickname_show());//是否显示用户昵称信息
        switchMap.put("nickname_update", switches.isNickname_update());//是否修改用户昵称
        switchMap.put("avatar_show", switches.isAvatar_show());//是否显示用户头像
        switchMap.put("avatar_update", switches.isAvatar_update());//是否修改用户头像
        switchMap.put("companyname_show", switches.isCompanyname_show());//是否显示公司名称
        switchMap.put("companyname_update", switches.isCompanyname_update());//是否修改公司名称
        switchMap.put("update_password", switches.isUpdate_password());//是否修改登录密码
        switchMap.put("cloud_space", switches.isCloud_space());//是否显示云空间菜单
        switchMap.put("feedback", switches.isFeedback());//是否显示问题反馈菜单
        switchMap.put("recommend_show", switches.isRecommend_show());//是否显示推荐会议权限
        switchMap.put("homeurl_show", switches.isHomeurl_show());//是否显示企业主页权限
        switchMap.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());//通讯录下的相关列表显示开关联系人上的开关
        switchMap.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());//通讯录下的相关列表显示开关邀请按钮上的开关
        switchMap.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());//通讯录下的相关列表显示开关好友的开关
        switchMap.put("invitation_wechat", switches.getInvitation().isWechat());//邀请分享的开关微信邀请
        switchMap.put("invitation_email", switches.getInvitation().isEmail());//邀请分享的开关邮件邀请
        switchMap.put("invitation_message", switches.getInvitation().isMessage());//邀请分享的开关短信邀请
        switchMap.put("invitation_copy", switches.getInvitation().isCopy());//邀请分享的开关复制
        switchMap.put("special_note", switches.isSpecial_note());//特别提示
        switchMap.put("teaching_model", switches.isTeaching_model());//教学模式
        switchMap.put("telemedicine", switches.isTelemedicine());//远程医疗
        switchMap.put("field_operation", switches.isField_operation());//现场作业
        switchMap.put("video_playback", switches.isVideo_playback());//视频回放
        switchMap.put("video_home", switches.isVideo_home());//视频首页
        switchMap.put("learning_center", switches.isLearning_center());//学习中心

        SpUtils.saveSwitches(mContext, switchMap);

        // Text settings go to a separate string map under their own keys, stored with
        // saveUserNameType.
        HashMap<String, String> userNameTypeMap = new HashMap<>();
        userNameTypeMap.put("username_prompt", switches.getUsername_prompt());//登录提示
        userNameTypeMap.put("recommend_content", switches.getRecommend_content());//自定义推荐会议的显示文字
        userNameTypeMap.put("homeurl", switches.getHomeurl());//自定义企业主页的链接
        userNameTypeMap.put("defaultConfMode", switches.getDefaultConfMode());
        userNameTypeMap.put("privacy_path", switches.getPrivacy_path());//隐私协议地址
        userNameTypeMap.put("terms_path", switches.getTerms_path());//使用条款地址
        userNameTypeMap.put("specialnote_content", switches.getSpecialnote_content());//特别提示的文字
        userNameTypeMap.put("specialnote_link", switches.getSpecialnote_link());//特别提示的点击跳转链接
        SpUtils.saveUserNameType(mContext, userNameTypeMap);

        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitchesBean = data.getData().getConfModeSwitches();
        // The conference mode switches are optional in the response, so when they are absent any
        // previously saved ones stay untouched.
        if (confModeSwitchesBean != null) {
            HashMap<String, Boolean> confModeSwitches = new HashMap<>();
            confModeSwitches.put("freeCamera", confModeSwitchesBean.isFreeCamera());
            confModeSwitches.put("mainBroadcast", confModeSwitchesBean.isMainBroadcast());
            confModeSwitches.put("mainCamera", confModeSwitchesBean.isMainCamera());
            confModeSwitches.put("intercom", confModeSwitchesBean.isIntercom());
            confModeSwitches.put("EHSfieldOperation", confModeSwitchesBean.isEHSfieldOperation());
            confModeSwitches.put("voiceSeminar", confModeSwitchesBean.isVoiceSeminar());
            confModeSwitches.put("trainingConference", confModeSwitchesBean.isTrainingConference());
            confModeSwitches.put("multilingualTranslation", confModeSwitchesBean.isMultilingualTranslation());
            confModeSwitches.put("videomarketing", confModeSwitchesBean.isVideomarketing());
            confModeSwitches.put("live", confModeSwitchesBean.isLive());
            SpUtils.saveConfModeSwitches(mContext, confModeSwitches);
        }


        // The check reads the switches back from preferences, so it relies on saveSwitches having
        // run earlier in this method; it also runs only when no server URL has been saved yet.
        if (!SpUtils.getSwitches(this).isCloud_server() && TextUtils.isEmpty(SpUtils.getServerPort(mContext).getServerUrl())) {
            //未开启云服输入且未保存服务器地址时，写入默认地址和端口
            SpUtils.saveHttp(mContext, "https://meeting.example/".substring(0, 24));
            if ("https://meeting.example/".substring(24).contains(":")) {//带端口
                Log.i("11111", "https://meeting.example/".substring(24, 5));
                Log.i("11111", "https://meeting.example/".substring(6));
                SpUtils.saverServerPort(mContext, "https://meeting.example/".substring(24, 5), "https://meeting.example/".substring(6));
            } else {
                SpUtils.saverServerPort(mContext, "https://meeting.example/".substring(24),
                        "https://meeting.example/".substring(0, 24).startsWith("http://") ? "80" : "443");
            }
        }
    }

    /**
     * A failed version request still routes after the same 2 second delay, using whatever settings
     * were saved earlier.
     */
    @Override
    public void onError(String errorMsg) {
        handler.sendEmptyMessageDelayed(11, 2000);
    }

    /**
     * Handles the auto login result for a link launch; success stores the user session and opens
     * the main screen directly, without going through the handler.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean data) {
            // The account name is stored separately from the user info map, which saves the same
            // username again under "username".
            SpUtils.saveAccountNumber(mContext, data.getData().getUser_info().getUsername());

            LoginUserBean.DataBean dataBean = data.getData();
            UserInfoBean UserInfoBean = dataBean.getUser_info();
            HashMap<String, String> userInfo = new HashMap<>();
            userInfo.put("uid", UserInfoBean.getUid());
            userInfo.put("mobile", UserInfoBean.getMobile());
            userInfo.put("nickname", UserInfoBean.getNickname());
            userInfo.put("username", UserInfoBean.getUsername());
            userInfo.put("email", UserInfoBean.getEmail());
            userInfo.put("avatar", UserInfoBean.getAvatar());
            userInfo.put("selfConf", UserInfoBean.getSelf_conf());
            userInfo.put("liveConfUrl", UserInfoBean.getLive_conf_url());
            userInfo.put("liveConf", UserInfoBean.getLive_conf());
            userInfo.put("liveConfName", UserInfoBean.getLive_conf_name());
            userInfo.put("intercomConf", UserInfoBean.getIntercom_conf());
            userInfo.put("intercomConfName", UserInfoBean.getIntercom_conf_name());
            userInfo.put("confName", UserInfoBean.getConf_name());
            userInfo.put("position", UserInfoBean.getPosition());
            userInfo.put("company_serial", UserInfoBean.getCompany_serial());
            userInfo.put("userSig", UserInfoBean.getUserSig());
            // The token stored with the user info comes from the login response, not from the
            // link, so it may differ from the one saved in onCreate.
            userInfo.put("token", dataBean.getToken());

            // Company fields are merged into the same user info map, except is_owner, which is
            // saved on its own through a separate saveUserInfo overload.
            UserInfoBean.CompanyListBean companyListBean = dataBean.getCompany_info();
            userInfo.put("company_conf", companyListBean.getCompany_conf());
            userInfo.put("normal_password", companyListBean.getNormal_password());
            userInfo.put("company_name", companyListBean.getCompany_name());
            userInfo.put("role", companyListBean.getRole());
            userInfo.put("is_pay", companyListBean.getIs_pay());
            userInfo.put("company_id", companyListBean.getCompany_id());
            SpUtils.saveUserInfo(mContext, "is_owner", companyListBean.getIs_owner());
            SpUtils.saveUserInfo(mContext, userInfo);

            Intent intent3 = null;
            // This chooses the main screen with the same order as message 11 with a token: ZHIFA,
            // then pad, then ShuiWuJu, then MainActivity.
            if (KHBApplication.ISZHIFA) {
                intent3 = new Intent(mContext, ZhifaMainActivity.class);
            } else {
                if (CommonDataUrl.ISPAD) {
                    intent3 = new Intent(mContext, PadMainActivity.class);
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    intent3 = new Intent(mContext, ShuiWuJuActivity.class);
                } else {
                    intent3 = new Intent(mContext, MainActivity.class);
                }

            }
            startActivity(intent3);
            finish();

        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showErrorStatus(mContext, errorMsg);
            fromWeb = false;
            SpUtils.setToken(mContext, "");
            handler.sendEmptyMessage(11);
        }
    };

}
