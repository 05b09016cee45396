/*
 * Settings screen that lets the user choose between a cloud server and a locally configured
 * server, pick a language or country, open the privacy page and start a meeting. onCreate picks a
 * tablet or phone layout, binds the views and creates a RegisterPresenter with this activity as
 * its callback view. initView then fills the screen from SpUtils and wires the cloud toggle.
 * Flipping the toggle rewrites the main URL, re-initialises ApiManager and calls
 * registerPresenter.cloudversion(); the answer comes back through onSuccess, which writes the
 * returned switches and URLs into SpUtils and KHBApplication, or through onError. Leaving by back
 * or by the header is blocked while the cloud server is off and no local server path is saved.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ServerBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

/**
 * Implements CloudVeisionCallBackRegisterView so the presenter created in onCreate can report the
 * cloud version request back through onSuccess and onError.
 */
public class SettingActivity extends BaseActivity implements
        CloudVeisionCallBackRegisterView {
    /**
     * Visible only while the cloud server is on. viewCounty always takes the opposite visibility,
     * and the two are set together in initView and in the toggle listener.
     */
    @BindView(R.id.view_local_server)
    View viewLocalServer;
    @BindView(R.id.view_county)
    View viewCounty;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.cniv_cloud_server)
    ChooseNormalItemView cnivCloudServer;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    /**
     * Shown and hidden together with rlLanguage, according to the stored many_languages switch.
     */
    @BindView(R.id.view_language)
    View viewLanguage;

    @BindView(R.id.rl_meet)
    RelativeLayout rlMeet;
    @BindView(R.id.rl_laguage)
    RelativeLayout rlLanguage;

    /**
     * Created in onCreate after binding. It sends the cloud version request whose answer arrives
     * in onSuccess or onError.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Real metrics cover the whole physical display, while the resource metrics below are the
        // ones the app's resources use. Both sets are only logged; nothing else reads them.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        float density = dm.density;
        float VideoMartDensity = displayMetrics.density;
        int screenWidth = dm.widthPixels;
        int videoMartWidth = displayMetrics.widthPixels;
        int screenHeight = dm.heightPixels;
        int videoMartHeight = displayMetrics.heightPixels;
        float scaledDensity = dm.scaledDensity;
        float scaledDensity1 = displayMetrics.scaledDensity;
        float xdpi = dm.xdpi;
        float xdpi1 = displayMetrics.xdpi;
        float ydpi = dm.ydpi;
        float ydpi1 = displayMetrics.ydpi;// 屏幕上下或上下物理尺寸的密度
        float desityDpi = dm.densityDpi;// 屏幕密度
        float desityDpi1 = displayMetrics.densityDpi;// 屏幕密度
        Log.i(
                "SettingActivity1",
                "density=" + density + "...screenWidth=" + screenWidth + "...screenHeight=" + screenHeight + "...scaledDensity=" + scaledDensity + "xdpi=" + xdpi
                        + "ydpi=" + ydpi + "...desityDpi" + desityDpi);
        Log.i("SettingActivity2", "density1=" + VideoMartDensity + "...screenWidth1=" + videoMartWidth + "...screenHeight1=" + videoMartHeight + "...scaledDensity1=" + scaledDensity1 + "xdpi1=" + xdpi1
                + "ydpi1=" + ydpi1 + "...desityDpi1" + desityDpi1);
        // Both layouts must contain every id bound below, because a missing required view makes
        // binding throw.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_setting_pad);
        } else {
            setContentView(R.layout.activity_setting);
        }
        // Must follow setContentView, because binding looks the views up in the window that the
        // layout has just filled.
        ButterKnife.bind(this);
        // Created before initView because the toggle listener set up there calls cloudversion on
        // it.
        registerPresenter = new RegisterPresenter(mContext, this);
        initView();
    }

    private void initView() {
        headerView.setHeader(getString(R.string.setting))
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    // Uses the same guard as onBackPressed. With the cloud server off and an empty
                    // local server path, the user stays here and sees a toast. Otherwise
                    // GuideActivity opens and AppManager's no-argument finishActivity is called.
                    @Override
                    public void onLeftClick() {
                        ServerBean serverBean = SpUtils.getServerPort(mContext);
                        String serverPath = serverBean.getServerUrl();
                        boolean cloudServer = SpUtils.getCloudServer(mContext);
                        if (!cloudServer && "".equals(serverPath)) {
                            ToastUtils.showShort(mContext, "请设置Local server");
                        } else {
                            startActivity(new Intent(mContext, com.ralnoren.khbnew.ui.login.GuideActivity.class));
                            AppManager.getAppManager().finishActivity();
                        }
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        // The saved state is applied before the listener is attached below, so this initial
        // setChecked neither rewrites the URL nor sends a version request.
        cnivCloudServer.getmTbtn().setChecked(SpUtils.getCloudServer(mContext));
        if (SpUtils.getCloudServer(mContext)) {
            viewLocalServer.setVisibility(View.VISIBLE);
            viewCounty.setVisibility(View.GONE);
        } else {
            viewLocalServer.setVisibility(View.GONE);
            viewCounty.setVisibility(View.VISIBLE);
        }
        // The language row and its companion view appear only when the stored switches enable
        // many_languages.
        if (SpUtils.getSwitches(mContext).isMany_languages()) {
            rlLanguage.setVisibility(View.VISIBLE);
            viewLanguage.setVisibility(View.VISIBLE);
        } else {
            rlLanguage.setVisibility(View.GONE);
            viewLanguage.setVisibility(View.GONE);
        }
        tvVersion.setText(CommonUtils.getVersionName(mContext));
        // An empty code means the app follows the system language. Any code other than the three
        // listed leaves the label as the layout set it.
        String language = SpUtils.getLocalLanguage(mContext);
        switch (language) {
            case "":
                tvLanguage.setText(getString(R.string.follow_phone_system));
                break;
            case "zh_CN":
                tvLanguage.setText("简体中文");
                break;
            case "zh_TW":
                tvLanguage.setText("繁體中文");
                break;
            case "en":
                tvLanguage.setText("English");
                break;
            default:
                break;
        }
        cnivCloudServer.getmTbtn()
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    SpUtils.setCloudServer(mContext, isChecked);
                    if (isChecked) {
                        viewLocalServer.setVisibility(View.VISIBLE);
                        viewCounty.setVisibility(View.GONE);
                        // Both known countries set the main URL from the cloud.server system
                        // property, falling back to a fixed default when it is unset, and save it.
                        // Any other country keeps the current main URL, which initApi below still
                        // uses.
                        String county = SpUtils.getCounty(mContext);
                        switch (county) {
                            case "china":
                                CommonDataUrl.setMainUrl(System.getProperty("cloud.server", "https://meet.example/"));
                                SpUtils.saveMainUrl(SettingActivity.this, CommonDataUrl.getMainUrl());
                                break;
                            case "china_tw":
                                CommonDataUrl.setMainUrl(System.getProperty("cloud.server", "https://meet.example/"));
                                SpUtils.saveMainUrl(SettingActivity.this, CommonDataUrl.getMainUrl());
                                break;
                            default:
                                break;
                        }
                        // initApi must run before cloudversion so that the request goes to the
                        // newly chosen base URL.
                        ApiManager.initApi(CommonDataUrl.getMainUrl());
                        registerPresenter.cloudversion();
                    } else {
                        viewLocalServer.setVisibility(View.GONE);
                        viewCounty.setVisibility(View.VISIBLE);
                        ServerBean serverBean = SpUtils.getServerPort(mContext);
                        String serverPath = serverBean.getServerUrl();
                        String port = serverBean.getPort();
                        // With no local server path saved, nothing changes and no version request
                        // is sent.
                        if (!"".equals(serverPath)) {
                            StringBuffer sbUrl = new StringBuffer();
                            // A path containing http anywhere is taken to already carry a scheme;
                            // otherwise the scheme prefix from SpUtils.getHttp is put in front.
                            // Example: path myhost with port 8080 becomes that prefix followed by
                            // myhost:8080. With an empty port, the colon and port are left off.
                            if (serverPath.contains("http")) {
                                //带http,直接使用，不做拼接
                                sbUrl.append(serverPath);
                            } else {
                                sbUrl.append(SpUtils.getHttp(SettingActivity.this) + serverPath);
                            }
                            if (!"".equals(port)) {
                                sbUrl.append(":" + port);
                            }
                            ApiManager.initApi(sbUrl.toString());
                            CommonDataUrl.setMainUrl(sbUrl.toString());
                            SpUtils.saveMainUrl(SettingActivity.this, CommonDataUrl.getMainUrl());
                            registerPresenter.cloudversion();
                        }
                    }
                });
    }

    /**
     * Refreshes the country label each time the screen returns, so a choice made in
     * SelectCountyActivity shows up. A country other than the two listed leaves the label
     * unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String county = SpUtils.getCounty(mContext);
        switch (county) {
            case "china":
                tvCounty.setText("中国");
                break;
            case "china_tw":
                tvCounty.setText("中国（香港）");
                break;
        }
    }

    /**
     * The server and country rows each act in only one mode. The local server editor opens only
     * with the cloud server off, and country selection opens only with it on.
     */
    @OnClick({R.id.rl_set_server, R.id.rl_laguage, R.id.rl_county, R.id.rl_meet, R.id.rl_yinsi})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_set_server:
                if (!SpUtils.getCloudServer(mContext)) {
                    startActivity(new Intent(mContext, com.ralnoren.khbnew.ui.login.SetServerActivity.class));
                }
                break;
            case R.id.rl_laguage:
                startActivity(new Intent(mContext, com.ralnoren.khbnew.ui.login.LanguageActivity.class));
                // Unlike the other rows, opening the language screen also asks AppManager to
                // finish this activity.
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.rl_yinsi:
                // An empty privacy path makes the row do nothing. Otherwise NextActivity hosts the
                // CommonWebFragment tag with a titled, non-shareable page whose URL comes from
                // PictrueUtils.getImageUrl.
                String privacy_path = SpUtils.getSwitches(mContext).getPrivacy_path();
                if (!TextUtils.isEmpty(privacy_path)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("header", getString(R.string.privacy_policy));
                    bundle.putString("url", PictrueUtils.getImageUrl(privacy_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);

                }
                break;
            case R.id.rl_meet:
                KhbManager.startMeetConf(this);
                break;
            case R.id.rl_county:
                if (SpUtils.getCloudServer(mContext)) {
                    startActivity(new Intent(mContext, SelectCountyActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does not call super, so the default back handling never runs. Back either keeps the user
     * here with a toast, when the cloud server is off and no local server path is set, or goes to
     * GuideActivity as the header's left button does.
     */
    @Override
    public void onBackPressed() {
        ServerBean serverBean = SpUtils.getServerPort(mContext);
        String serverPath = serverBean.getServerUrl();
        boolean cloudServer = SpUtils.getCloudServer(mContext);
        if (!cloudServer && "".equals(serverPath)) {
            ToastUtils.showShort(mContext, "请设置Local server");
        } else {
            startActivity(new Intent(mContext, com.ralnoren.khbnew.ui.login.GuideActivity.class));
            AppManager.getAppManager().finishActivity();
        }
    }

    /**
     * Stores everything the cloud version response carries. The version and web file URL go to
     * SpUtils and the index and service configuration lists go to KHBApplication. Then come the
     * boolean switches, the string settings and, when present, the conference mode switches.
     */
    @Override
    public void onSuccess(CloudVersionBean cloudVersionBean) {
        String version = cloudVersionBean.getData().getVersion();
        SpUtils.savecloudversion(mContext, version);

        KHBApplication.getApp().setIndexConfList(cloudVersionBean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(cloudVersionBean.getData().getService_conf());
        String webFileUrl = cloudVersionBean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);

        CloudVersionBean.DataBean.SwitchesBean switches = cloudVersionBean.getData().getSwitches();
        // Each key string here is what gets persisted, so renaming one changes the stored key for
        // that switch.
        HashMap<String, Boolean> switchesMap = new HashMap<String, Boolean>();
        switchesMap.put("join_meeting", switches.isJoin_meeting());
        switchesMap.put("online_experience", switches.isOnline_experience());
        switchesMap.put("register", switches.isRegister());
        switchesMap.put("captcha_login", switches.isCaptcha_login());
        switchesMap.put("third_login", switches.isThird_login());
        switchesMap.put("forget_password", switches.isForget_password());
        switchesMap.put("change_company", switches.isChange_company());
        switchesMap.put("im", switches.isIm());
        switchesMap.put("start_meeting", switches.isStart_meeting());
        switchesMap.put("arrange_meeting", switches.isArrange_meeting());
        switchesMap.put("map_position", switches.isMap_position());
        switchesMap.put("plan", switches.isPlan());
        switchesMap.put("address_book", switches.isAddress_book());
        switchesMap.put("about", switches.isAbout());
        switchesMap.put("shareDocument", switches.isShareDocument());
        switchesMap.put("start_img", switches.isStart_img());
        switchesMap.put("find", switches.isFind());
        switchesMap.put("shorthand", switches.isShorthand());
        switchesMap.put("password_login", switches.isPassword_login());
        switchesMap.put("many_languages", switches.isMany_languages());
        switchesMap.put("cloud_server", switches.isCloud_server());
        switchesMap.put("nickname_show", switches.isNickname_show());
        switchesMap.put("nickname_update", switches.isNickname_update());
        switchesMap.put("avatar_show", switches.isAvatar_show());
        switchesMap.put("avatar_update", switches.isAvatar_update());
        switchesMap.put("companyname_show", switches.isCompanyname_show());
        switchesMap.put("companyname_update", switches.isCompanyname_update());
        switchesMap.put("update_password", switches.isUpdate_password());
        switchesMap.put("cloud_space", switches.isCloud_space());
        switchesMap.put("feedback", switches.isFeedback());
        switchesMap.put("recommend_show", switches.isRecommend_show());
        switchesMap.put("homeurl_show", switches.isHomeurl_show());

        // Address book and invitation entries are flattened from nested objects into prefixed
        // keys; for example, getInvitation().isEmail() is stored as invitation_email.
        switchesMap.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());
        switchesMap.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());
        switchesMap.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());
        switchesMap.put("invitation_wechat", switches.getInvitation().isWechat());
        switchesMap.put("invitation_email", switches.getInvitation().isEmail());
        switchesMap.put("invitation_message", switches.getInvitation().isMessage());
        switchesMap.put("invitation_copy", switches.getInvitation().isCopy());
        switchesMap.put("special_note", switches.isSpecial_note());

        switchesMap.put("teaching_model", switches.isTeaching_model());

        switchesMap.put("telemedicine", switches.isTelemedicine());

        switchesMap.put("field_operation", switches.isField_operation());

        switchesMap.put("video_playback", switches.isVideo_playback());

        switchesMap.put("video_home", switches.isVideo_home());

        switchesMap.put("learning_center",switches.isLearning_center());

        SpUtils.saveSwitches(mContext, switchesMap);

        // String-valued settings go into a separate map and are saved through saveUserNameType
        // rather than alongside the boolean switches.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("username_prompt", switches.getUsername_prompt());
        stringHashMap.put("recommend_content", switches.getRecommend_content());
        stringHashMap.put("homeurl", switches.getHomeurl());
        stringHashMap.put("defaultConfMode", switches.getDefaultConfMode());
        stringHashMap.put("privacy_path", switches.getPrivacy_path());
        stringHashMap.put("terms_path", switches.getTerms_path());
        stringHashMap.put("specialnote_content", switches.getSpecialnote_content());
        stringHashMap.put("specialnote_link", switches.getSpecialnote_link());


        SpUtils.saveUserNameType(mContext, stringHashMap);

        CloudVersionBean.DataBean.ConfModeSwitchesBean modeSwitches = cloudVersionBean.getData().getConfModeSwitches();
        // Conference mode switches are optional in the response. When they are absent, nothing is
        // written for them, so previously saved mode switches stay as they were.
        if (modeSwitches != null) {
            HashMap<String, Boolean> modeSwitchesBeanHashMap = new HashMap<String, Boolean>();
            modeSwitchesBeanHashMap.put("freeCamera", modeSwitches.isFreeCamera());
            modeSwitchesBeanHashMap.put("mainBroadcast", modeSwitches.isMainBroadcast());
            modeSwitchesBeanHashMap.put("mainCamera", modeSwitches.isMainCamera());
            modeSwitchesBeanHashMap.put("intercom", modeSwitches.isIntercom());
            modeSwitchesBeanHashMap.put("EHSfieldOperation", modeSwitches.isEHSfieldOperation());
            modeSwitchesBeanHashMap.put("voiceSeminar", modeSwitches.isVoiceSeminar());
            modeSwitchesBeanHashMap.put("trainingConference", modeSwitches.isTrainingConference());
            modeSwitchesBeanHashMap.put("multilingualTranslation", modeSwitches.isMultilingualTranslation());
            modeSwitchesBeanHashMap.put("videomarketing", modeSwitches.isVideomarketing());
            modeSwitchesBeanHashMap.put("live", modeSwitches.isLive());
            SpUtils.saveConfModeSwitches(mContext,modeSwitchesBeanHashMap);
        }
    }

    /**
     * Only reports the error. The toggle state and main URL that the listener already saved stay
     * as they were set.
     */
    @Override
    public void onError(String err) {
        ToastUtils.showErrorStatus(mContext, err);
    }
}
