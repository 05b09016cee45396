/*
 * Lets the user enter a server host, port and http/https scheme, saves them to preferences,
 * rebuilds the API client for the combined base URL, and then requests that server's cloud version
 * configuration. initView fills the form from saved preferences. The header's right button can
 * load a built-in default address and apply it through the same change() path. change() hands off
 * to RegisterPresenter.cloudversion(), whose result comes back through onSuccess or onError;
 * onSuccess stores the returned version, URLs, feature switches and settings in preferences and on
 * the application object. Leaving the screen is blocked until a main URL is set, and the backGuide
 * intent flag decides whether leaving opens a guide screen or finishes this one.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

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
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the cloud version view callbacks so the presenter created in onCreate can report its
 * result back to this screen.
 */
public class SetServerActivity extends BaseActivity implements CloudVeisionCallBackRegisterView {

    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rb_http)
    RadioButton rbHttp;
    @BindView(R.id.rb_https)
    RadioButton rbHttps;
    /**
     * Read once from the launching intent's "backGuide" extra and defaults to false; when true,
     * leaving starts a guide activity instead of finishing this one.
     */
    private boolean backGuide;
    /**
     * Built with this activity as its view, so the result of cloudversion() arrives in onSuccess
     * or onError below.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout, and both layouts must contain every id that the binding
        // looks up.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_set_server_pad);
        }else {
            setContentView(R.layout.activity_set_server);
        }
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view; the bound fields are null until this runs.
        ButterKnife.bind(this);
        backGuide = getIntent().getBooleanExtra("backGuide", false);
        registerPresenter = new RegisterPresenter(mContext, this);
        initView();
    }

    private void initView() {
        // The restore-default text is offered only when the saved cloud_server switch is off and
        // the current main URL is not the cloud address.
        if (!SpUtils.getSwitches(mContext).isCloud_server() &&
                !TextUtils.isEmpty("https://server1.example/") && !CommonDataUrl.getMainUrl().equals("https://cloud2.example")) {
            headerView.setRightText(getString(R.string.restore_the_default_value));
        }
        headerView.setLeftImage(true).setHeader(getString(R.string.set_server)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // An empty main URL means no server has been applied yet, so the user cannot
                // leave; this is the same rule as onBackPressed.
                if(TextUtils.isEmpty(CommonDataUrl.getMainUrl())){
                    ToastUtil.toastShortMessage("请设置服务器");
                }else {
                    // The guide activity is started without finishing this one, and ISZHIFA picks
                    // which guide is opened.
                    if (backGuide) {
                        Intent intent;
                        if(KHBApplication.ISZHIFA) {
                            intent= new Intent(mContext, ZhifaGuideActivity.class);
                        }else{
                            intent= new Intent(mContext, GuideActivity.class);
                        }
                        startActivity(intent);
                    } else {
                        AppManager.getAppManager().finishActivity();
                    }
                }
            }

            @Override
            public void onRightClick() {
                // Restore the built-in default server address and apply it
                if (!SpUtils.getSwitches(mContext).isCloud_server() &&
                        !TextUtils.isEmpty("https://server1.example/") && !CommonDataUrl.getMainUrl().equals("https://cloud2.example")) {
                    String localUrl = "https://server1.example/";
                    if (localUrl.substring(0,24).startsWith("http://")){
                        rbHttp.setChecked(true);
                    }else {
                        rbHttps.setChecked(true);
                    }
                    String typePort = localUrl.substring(localUrl.startsWith("http://") ? 7 : 8);
                    if (typePort.endsWith("/")) {
                        typePort = typePort.substring(0, typePort.length() - 1);
                    }
                    if (typePort.contains(":")){
                        etUrl.setText(typePort.substring(0, typePort.indexOf(":")));
                        etPort.setText(typePort.substring(typePort.indexOf(":") + 1));
                    }else {
                        etUrl.setText(typePort);
                        // With no explicit port, the scheme's standard port is filled in: 80 for
                        // http and 443 for https.
                        etPort.setText(localUrl.substring(0,24).startsWith("http://") ? "80" : "443");
                    }
                    // Applies the restored values at once through the same path as the change
                    // button, including the version request.
                    change();

                }
            }
        });
        ServerBean serverPort = SpUtils.getServerPort(mContext);
        String url = serverPort.getServerUrl();
        String port = serverPort.getPort();
        etUrl.setText(url);
        etPort.setText(port);
        if ("http://".equals(SpUtils.getHttp(mContext))) {
            rbHttp.setChecked(true);
        }else {
            rbHttps.setChecked(true);
        }
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked(View view) {
        // Only btn_change is bound to this handler, so the binding never reaches the default
        // branch.
        switch (view.getId()) {
            case R.id.btn_change:
                change();
                break;
            default:
                break;
        }
    }

    private void change() {
        // Trimmed so that surrounding spaces neither pass the empty check nor end up in the URL.
        String url = etUrl.getText().toString().trim();
        String port = etPort.getText().toString().trim();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort(mContext, getString(R.string.server_address_port_not_null));
        } else {
            // The scheme, host and port are saved before the URL is built, so they persist even if
            // initApi later throws.
            if (rbHttp.isChecked()) {
                SpUtils.saveHttp(mContext, "http://");
            }else {
                SpUtils.saveHttp(mContext, "https://");
            }
            SpUtils.saverServerPort(mContext, url, port);
            StringBuffer buffer = new StringBuffer();
            if (url.contains("http")){
                buffer.append(url);
            }else {
                buffer.append(SpUtils.getHttp(this) + url);
            }
            if (!"".equals(port)) {
                buffer.append(":" + port);
            }
            // The main URL is set and saved only after initApi succeeds. On an exception the user
            // is asked to re-enter the address, and no version request is sent.
            try {
                ApiManager.initApi(buffer.toString());
                ToastUtils.showShort(mContext, getString(R.string.change_success));
                CommonDataUrl.setMainUrl(buffer.toString());
                SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(mContext, getString(R.string.input_server_address_port));
                return;
            }

            // Hides the soft keyboard only if the window already has a decor view, because
            // peekDecorView returns null when none has been created.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            View decorView = getWindow().peekDecorView();
            if (decorView != null) {
                imm.hideSoftInputFromWindow(decorView.getWindowToken(),
                        0);
            }
            // Asks the newly selected server for its configuration; the result arrives in
            // onSuccess or onError.
            registerPresenter.cloudversion();
        }
    }

    @Override
    public void onSuccess(CloudVersionBean versionBean) {
        // Stores the server's version and web file URL in preferences, and the index and service
        // configuration lists on the application object.
        String version = versionBean.getData().getVersion();
        SpUtils.savecloudversion(mContext, version);
        String webFileUrl = versionBean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);
        KHBApplication.getApp().setIndexConfList(versionBean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(versionBean.getData().getService_conf());
        CloudVersionBean.DataBean.SwitchesBean switches = versionBean.getData().getSwitches();
        // Flattens the nested switches into one map keyed by name. The address book and invitation
        // sub-switches get prefixed keys such as addressbook_showcontacts and invitation_wechat.
        Map<String, Boolean> switchesMap = new HashMap();
        switchesMap.put("join_meeting",switches.isJoin_meeting());
        switchesMap.put("online_experience",switches.isOnline_experience());
        switchesMap.put("register",switches.isRegister());
        switchesMap.put("captcha_login",switches.isCaptcha_login());
        switchesMap.put("third_login",switches.isThird_login());
        switchesMap.put("forget_password",switches.isForget_password());
        switchesMap.put("change_company",switches.isChange_company());
        switchesMap.put("im",switches.isIm());
        switchesMap.put("start_meeting",switches.isStart_meeting());
        switchesMap.put("arrange_meeting",switches.isArrange_meeting());
        switchesMap.put("map_position",switches.isMap_position());
        switchesMap.put("plan",switches.isPlan());
        switchesMap.put("address_book",switches.isAddress_book());
        switchesMap.put("about",switches.isAbout());
        switchesMap.put("shareDocument",switches.isShareDocument());
        switchesMap.put("start_img",switches.isStart_img());
        switchesMap.put("find",switches.isFind());
        switchesMap.put("shorthand",switches.isShorthand());
        switchesMap.put("password_login",switches.isPassword_login());
        switchesMap.put("many_languages",switches.isMany_languages());
        switchesMap.put("cloud_server",switches.isCloud_server());
        switchesMap.put("nickname_show",switches.isNickname_show());
        switchesMap.put("nickname_update",switches.isNickname_update());
        switchesMap.put("avatar_show",switches.isAvatar_show());
        switchesMap.put("avatar_update",switches.isAvatar_update());
        switchesMap.put("companyname_show",switches.isCompanyname_show());
        switchesMap.put("companyname_update",switches.isCompanyname_update());
        switchesMap.put("update_password",switches.isUpdate_password());
        switchesMap.put("cloud_space",switches.isCloud_space());
        switchesMap.put("feedback",switches.isFeedback());
        switchesMap.put("recommend_show",switches.isRecommend_show());

        switchesMap.put("homeurl_show",switches.isHomeurl_show());
        switchesMap.put("addressbook_showcontacts",switches.getAddressbook_show().isContacts());
        switchesMap.put("addressbook_showinvite",switches.getAddressbook_show().isInvite());
        switchesMap.put("addressbook_showmyfriend",switches.getAddressbook_show().isMyfriend());
        switchesMap.put("invitation_wechat",switches.getInvitation().isWechat());
        switchesMap.put("invitation_email",switches.getInvitation().isEmail());
        switchesMap.put("invitation_message",switches.getInvitation().isMessage());
        switchesMap.put("invitation_copy",switches.getInvitation().isCopy());
        switchesMap.put("special_note",switches.isSpecial_note());
        switchesMap.put("teaching_model",switches.isTeaching_model());
        switchesMap.put("telemedicine",switches.isTelemedicine());

        switchesMap.put("field_operation",switches.isField_operation());
        switchesMap.put("video_playback",switches.isVideo_playback());
        switchesMap.put("video_home",switches.isVideo_home());
        switchesMap.put("learning_center",switches.isLearning_center());
        SpUtils.saveSwitches(mContext, switchesMap);

        // String-valued settings, such as prompts, the home URL and policy paths, are saved apart
        // from the boolean switches.
        Map<String ,String> usernametype = new HashMap<>();
        usernametype.put("username_prompt",switches.getUsername_prompt());
        usernametype.put("recommend_content",switches.getRecommend_content());
        usernametype.put("homeurl",switches.getHomeurl());
        usernametype.put("defaultConfMode",switches.getDefaultConfMode());
        usernametype.put("privacy_path",switches.getPrivacy_path());
        usernametype.put("terms_path",switches.getTerms_path());
        usernametype.put("specialnote_content",switches.getSpecialnote_content());
        usernametype.put("specialnote_link",switches.getSpecialnote_link());
        SpUtils.saveUserNameType(mContext,usernametype);

        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitches = versionBean.getData().getConfModeSwitches();
        // Conference-mode switches are optional in the response; when they are absent, the
        // previously saved ones are left unchanged.
        if(confModeSwitches!= null){
            Map<String, Boolean> mConfModeSwitchesMap = new HashMap();
            mConfModeSwitchesMap.put("freeCamera", confModeSwitches.isFreeCamera());
            mConfModeSwitchesMap.put("mainBroadcast", confModeSwitches.isMainBroadcast());
            mConfModeSwitchesMap.put("mainCamera", confModeSwitches.isMainCamera());
            mConfModeSwitchesMap.put("intercom", confModeSwitches.isIntercom());
            mConfModeSwitchesMap.put("EHSfieldOperation", confModeSwitches.isEHSfieldOperation());
            mConfModeSwitchesMap.put("voiceSeminar", confModeSwitches.isVoiceSeminar());
            mConfModeSwitchesMap.put("trainingConference", confModeSwitches.isTrainingConference());
            mConfModeSwitchesMap.put("multilingualTranslation", confModeSwitches.isMultilingualTranslation());
            mConfModeSwitchesMap.put("videomarketing", confModeSwitches.isVideomarketing());
            mConfModeSwitchesMap.put("live", confModeSwitches.isLive());

            SpUtils.saveConfModeSwitches(mContext, mConfModeSwitchesMap);
        }
    }

    @Override
    public void onError(String msg) {
        // Only shows the message; the new server address stays saved even though its configuration
        // failed to load.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onBackPressed() {
        // Same rules as the header's left button. Because super is not called, the system back
        // action never finishes this screen on its own.
        if(TextUtils.isEmpty(CommonDataUrl.getMainUrl())){
            ToastUtil.toastShortMessage("请设置服务器");
        }else {
            if (backGuide) {
                Intent intent;
                if(KHBApplication.ISZHIFA) {
                    intent= new Intent(mContext, ZhifaGuideActivity.class);
                }else{
                    intent= new Intent(mContext, GuideActivity.class);
                }
                startActivity(intent);
            } else {
                AppManager.getAppManager().finishActivity();
            }
        }
    }
}
