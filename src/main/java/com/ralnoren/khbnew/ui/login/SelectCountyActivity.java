/*
 * Lets the user choose between the "china" and "china_tw" regions, with the radio group
 * pre-checked from the saved choice. Changing the choice saves the region and replaces the shared
 * base URL. It then rebuilds ApiManager with that URL and asks the presenter for the new server's
 * cloud configuration. The answer reaches onSuccess, which writes the version, web file URL,
 * feature switches, text settings and conference-mode switches to preferences, and stores the
 * config lists in the application object.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

/**
 * 选择区域
 */
public class SelectCountyActivity extends BaseActivity implements CloudVeisionCallBackRegisterView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rg_choose_county)
    RadioGroup rgChooseCounty;
    @BindView(R.id.rb_china)
    RadioButton rbChina;
    @BindView(R.id.rb_china_tw)
    RadioButton rbChinaTw;

    /**
     * Its cloudversion result comes back through this activity's onSuccess and onError.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets use their own layout. Both layouts need the same ids, because the binding treats
        // every one as required.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_select_county_pad);
        } else {
            setContentView(R.layout.activity_select_county);
        }
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(mContext, this);
        initView();
    }

    private void initView() {
        headerView.setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        headerView.setHeader("");

        // A saved value other than these two leaves both buttons unchecked. Checking happens
        // before the listener is attached, so restoring the saved choice triggers no server switch
        // or network call.
        switch (SpUtils.getCounty(mContext)) {
            case "china":
                rbChina.setChecked(true);
                break;
            case "china_tw":
                rbChinaTw.setChecked(true);
                break;
        }
        // Order matters here. The URL is set and saved first, ApiManager is rebuilt from it next,
        // and only then does cloudversion run, so the request goes to the newly chosen server.
        rgChooseCounty.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_china:
                    SpUtils.setCounty(mContext, "china");
                    // A JVM system property can override the base URL; if it is not set, the
                    // built-in default is used.
                    CommonDataUrl.setMainUrl(System.getProperty("county.china", "https://cn.server.example"));
                    SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
                    break;
                case R.id.rb_china_tw:
                    SpUtils.setCounty(mContext, "china_tw");
                    CommonDataUrl.setMainUrl(System.getProperty("county.china_tw", "https://tw.server.example"));
                    SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
                    break;
            }
            // Runs for any checked id. For an id outside the two cases, the current URL is reused
            // unchanged.
            ApiManager.initApi(CommonDataUrl.getMainUrl());
            registerPresenter.cloudversion();
        });
    }

    @Override
    public void onSuccess(CloudVersionBean cloudVersionBean) {
        // Values are saved one after another. If a nested object such as the switches is null, the
        // call fails partway, after the version, config lists and web file URL are already stored.
        String cloudversion = cloudVersionBean.getData().getVersion();
        SpUtils.savecloudversion(mContext, cloudversion);

        KHBApplication.getApp().setIndexConfList(cloudVersionBean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(cloudVersionBean.getData().getService_conf());
        String url = cloudVersionBean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, url);
        CloudVersionBean.DataBean.SwitchesBean switchesBean = cloudVersionBean.getData().getSwitches();
        // The keys mostly match the server field names. The nested addressbook_show and invitation
        // objects are flattened with a prefix; for example, addressbook_show.invite becomes
        // addressbook_showinvite.
        HashMap<String, Boolean> switches = new HashMap<>();
        switches.put("join_meeting", switchesBean.isJoin_meeting());
        switches.put("online_experience", switchesBean.isOnline_experience());
        switches.put("register", switchesBean.isRegister());
        switches.put("captcha_login", switchesBean.isCaptcha_login());
        switches.put("third_login", switchesBean.isThird_login());
        switches.put("forget_password", switchesBean.isForget_password());
        switches.put("change_company", switchesBean.isChange_company());
        switches.put("im", switchesBean.isIm());
        switches.put("start_meeting", switchesBean.isStart_meeting());
        switches.put("arrange_meeting", switchesBean.isArrange_meeting());
        switches.put("map_position", switchesBean.isMap_position());
        switches.put("plan", switchesBean.isPlan());
        switches.put("address_book", switchesBean.isAddress_book());
        switches.put("about", switchesBean.isAbout());
        switches.put("shareDocument", switchesBean.isShareDocument());
        switches.put("start_img", switchesBean.isStart_img());
        switches.put("find", switchesBean.isFind());
        switches.put("shorthand", switchesBean.isShorthand());
        switches.put("password_login", switchesBean.isPassword_login());
        switches.put("many_languages", switchesBean.isMany_languages());
        switches.put("cloud_server", switchesBean.isCloud_server());
        switches.put("nickname_show", switchesBean.isNickname_show());
        switches.put("nickname_update", switchesBean.isNickname_update());
        switches.put("avatar_show", switchesBean.isAvatar_show());
        switches.put("avatar_update", switchesBean.isAvatar_update());
        switches.put("companyname_show", switchesBean.isCompanyname_show());
        switches.put("companyname_update", switchesBean.isCompanyname_update());
        switches.put("update_password", switchesBean.isUpdate_password());
        switches.put("cloud_space", switchesBean.isCloud_space());
        switches.put("feedback", switchesBean.isFeedback());
        switches.put("recommend_show", switchesBean.isRecommend_show());
        switches.put("homeurl_show", switchesBean.isHomeurl_show());
        //  "addressbook_show": { "contacts": true, "invite": true, "myfriend": true },
        switches.put("addressbook_showcontacts", switchesBean.getAddressbook_show().isContacts());
        switches.put("addressbook_showinvite", switchesBean.getAddressbook_show().isInvite());
        switches.put("addressbook_showmyfriend", switchesBean.getAddressbook_show().isMyfriend());

        //"invitation": { "wechat": true, "email": true, "message": true, "copy": true }
        switches.put("invitation_wechat", switchesBean.getInvitation().isWechat());
        switches.put("invitation_email", switchesBean.getInvitation().isEmail());
        switches.put("invitation_message", switchesBean.getInvitation().isMessage());
        switches.put("invitation_copy", switchesBean.getInvitation().isCopy());

        switches.put("special_note", switchesBean.isSpecial_note());
        switches.put("teaching_model", switchesBean.isTeaching_model());
        switches.put("telemedicine", switchesBean.isTelemedicine());
        switches.put("field_operation", switchesBean.isField_operation());
        switches.put("video_playback", switchesBean.isVideo_playback());
        switches.put("video_home", switchesBean.isVideo_home());
        switches.put("learning_center", switchesBean.isLearning_center());

        SpUtils.saveSwitches(mContext, switches);
        // These are string settings from the switches object, not flags, so they go into a
        // separate map that is saved with its own call.
        HashMap<String, String> user_info = new HashMap<>();
        user_info.put("username_prompt", switchesBean.getUsername_prompt());
        user_info.put("recommend_content", switchesBean.getRecommend_content());
        user_info.put("homeurl", switchesBean.getHomeurl());
        user_info.put("defaultConfMode", switchesBean.getDefaultConfMode());
        user_info.put("privacy_path", switchesBean.getPrivacy_path());
        user_info.put("terms_path", switchesBean.getTerms_path());
        user_info.put("specialnote_content", switchesBean.getSpecialnote_content());
        user_info.put("specialnote_link", switchesBean.getSpecialnote_link());

        SpUtils.saveUserNameType(mContext, user_info);

        CloudVersionBean.DataBean.ConfModeSwitchesBean conf_mode_switches = cloudVersionBean.getData().getConfModeSwitches();
        // The conference-mode block is optional in the response. When it is absent, no save call
        // is made, and whatever was stored before is left untouched by this response.
        if (null != conf_mode_switches) {
            HashMap<String, Boolean> conf_mode = new HashMap<>();
            conf_mode.put("freeCamera", conf_mode_switches.isFreeCamera());
            conf_mode.put("mainBroadcast", conf_mode_switches.isMainBroadcast());
            conf_mode.put("mainCamera", conf_mode_switches.isMainCamera());
            conf_mode.put("intercom", conf_mode_switches.isIntercom());
            conf_mode.put("EHSfieldOperation", conf_mode_switches.isEHSfieldOperation());
            conf_mode.put("voiceSeminar", conf_mode_switches.isVoiceSeminar());
            conf_mode.put("trainingConference", conf_mode_switches.isTrainingConference());
            conf_mode.put("multilingualTranslation", conf_mode_switches.isMultilingualTranslation());
            conf_mode.put("videomarketing", conf_mode_switches.isVideomarketing());
            conf_mode.put("live", conf_mode_switches.isLive());

            SpUtils.saveConfModeSwitches(mContext, conf_mode);
        }
    }

    @Override
    public void onError(String errormessage) {
        ToastUtils.showErrorStatus(mContext, errormessage);
    }
}
