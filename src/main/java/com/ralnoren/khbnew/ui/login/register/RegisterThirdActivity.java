/*
 * Final step of a phone-number password flow. The user types a new password, which is checked
 * locally and then sent through resetpwd together with the phone number and verification code from
 * the launching intent. On success, the same phone and password are used to log in. The login
 * callback then either passes the token to company selection, when the account has more than one
 * company, or stores user and company data in preferences and opens a main screen chosen by static
 * flags. Each presenter is built around one callback object, so which callback runs depends on
 * which presenter made the call.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * Acts as the ResetPsdView for resetPsdPresenter, so onResetSuccess and onError below receive that
 * presenter's results.
 */
public class RegisterThirdActivity extends BaseActivity implements ResetPsdView {


    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.btn_finish)
    NormalButton btnFinish;
    @BindView(R.id.op_password)
    LinearLayout llOpt;
    @BindView(R.id.img_opt)
    ImageView imgOpt;

    /**
     * 0 means the password is masked and 1 means it is shown; the value flips on each tap of the
     * toggle row.
     */
    private int switchOpt = 0;
    private String password1 , password2;
    private RegisterPresenter registerPresenter;
    private String type;
    private String identifyingCode;
    private String mPhone;
    private RegisterPresenter resetPsdPresenter;
    private RegisterPresenter registerPresenter2;
    private RegisterPresenter registerPresenter3;
    /**
     * Callback handed to registerPresenter3. On success it saves the session the same way as the
     * other two callbacks, then starts the chosen main screen and calls AppManager's
     * finishActivity.
     */
    LoginCallBackRegisterView codeRegisterCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean loginUserBean) {
            LoginUserBean.DataBean data = loginUserBean.getData();
            UserInfoBean user_info = data.getUser_info();
            HashMap<String, String> userInfo = new HashMap<>();
            userInfo.put("uid",user_info.getUid());
            userInfo.put("mobile",user_info.getMobile());
            userInfo.put("nickname",user_info.getNickname());
            userInfo.put("username",user_info.getUsername());
            userInfo.put("email",user_info.getEmail());
            userInfo.put("avatar",user_info.getAvatar());
            userInfo.put("selfConf",user_info.getSelf_conf());
            userInfo.put("liveConf",user_info.getLive_conf());
            userInfo.put("liveConfUrl",user_info.getLive_conf_url());
            userInfo.put("liveConfName",user_info.getLive_conf_name());
            userInfo.put("intercomConf",user_info.getIntercom_conf());
            userInfo.put("intercomConfName",user_info.getIntercom_conf_name());
            userInfo.put("confName",user_info.getConf_name());
            userInfo.put("position",user_info.getPosition());
            userInfo.put("company_serial",user_info.getCompany_serial());
            userInfo.put("userSig",user_info.getUserSig());
            userInfo.put("token",data.getToken());
            UserInfoBean.CompanyListBean company_info = data.getCompany_info();
            userInfo.put("company_conf",company_info.getCompany_conf());
            userInfo.put("normal_password",company_info.getNormal_password());
            userInfo.put("company_name",company_info.getCompany_name());
            userInfo.put("role",company_info.getRole());
            userInfo.put("is_pay",company_info.getIs_pay());
            userInfo.put("company_id",company_info.getCompany_id());
            // is_owner is written as its own entry before the map is saved in one call.
            SpUtils.saveUserInfo(mContext,"is_owner",company_info.getIs_owner());
            SpUtils.saveUserInfo(mContext, userInfo);
            Intent intent;
            // Flags are checked in this order and the first true one wins. With ISZHIFA false and
            // both ISPAD and ISSHUIWUJU true, PadMainActivity opens; with all three false,
            // MainActivity opens.
            if(KHBApplication.ISZHIFA){
                intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
            }else if(CommonDataUrl.ISPAD){
                intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
            }else if (CommonDataUrl.ISSHUIWUJU){
                intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
            } else {
                intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
            }
            startActivity(intent);
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };
    /**
     * Callback handed to registerPresenter. It repeats the save-and-route steps of
     * codeRegisterCallBackView, so a change to the stored keys or to the routing has to be made in
     * all three callbacks.
     */
    AvailableMobileRegisterView registerCallBackView = new AvailableMobileRegisterView() {

        @Override
        public void onAvailableMobileSuccess(LoginUserBean loginUserBean) {
            LoginUserBean.DataBean data = loginUserBean.getData();
            UserInfoBean user_info = data.getUser_info();
            HashMap<String, String> userInfo = new HashMap<>();
            userInfo.put("uid",user_info.getUid());
            userInfo.put("mobile",user_info.getMobile());
            userInfo.put("nickname",user_info.getNickname());
            userInfo.put("username",user_info.getUsername());
            userInfo.put("email",user_info.getEmail());
            userInfo.put("avatar",user_info.getAvatar());
            userInfo.put("selfConf",user_info.getSelf_conf());
            userInfo.put("confName",user_info.getConf_name());
            userInfo.put("liveConfUrl",user_info.getLive_conf_url());
            userInfo.put("liveConf",user_info.getLive_conf());
            userInfo.put("liveConfName",user_info.getLive_conf_name());
            userInfo.put("intercomConf",user_info.getIntercom_conf());
            userInfo.put("intercomConfName",user_info.getIntercom_conf_name());
            userInfo.put("position",user_info.getPosition());
            userInfo.put("company_serial",user_info.getCompany_serial());
            userInfo.put("userSig",user_info.getUserSig());
            userInfo.put("token",data.getToken());
            UserInfoBean.CompanyListBean company_info = data.getCompany_info();
            userInfo.put("company_conf",company_info.getCompany_conf());
            userInfo.put("normal_password",company_info.getNormal_password());
            userInfo.put("company_name",company_info.getCompany_name());
            userInfo.put("role",company_info.getRole());
            userInfo.put("is_pay",company_info.getIs_pay());

            userInfo.put("company_id",company_info.getCompany_id());
            SpUtils.saveUserInfo(mContext,"is_owner",company_info.getIs_owner());
            SpUtils.saveUserInfo(mContext, userInfo);
            Intent intent;
            if(KHBApplication.ISZHIFA){
                intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
            }else if(CommonDataUrl.ISPAD){
                intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
            }else if (CommonDataUrl.ISSHUIWUJU){
                intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
            } else {
                intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
            }
            startActivity(intent);
            AppManager.getAppManager().finishActivity();
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };

    /**
     * Callback handed to registerPresenter2, which onResetSuccess uses to log in with the new
     * password.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean loginUserBean) {
            LoginUserBean.DataBean data = loginUserBean.getData();
            UserInfoBean user_info = data.getUser_info();

            // The phone is saved as the account number before branching, so it is kept even when
            // the user goes on to company selection.
            SpUtils.saveAccountNumber(mContext, mPhone);
            // With more than one company nothing else is stored here and only the token is passed
            // on. A count of 2 opens CompanyActivity, while a count of 1 or 0 saves the session
            // directly.
            if(data.getCompany_count()>1){
                Intent intent = new Intent(RegisterThirdActivity.this, CompanyActivity.class);
                intent.putExtra("token", data.getToken());
                startActivity(intent);
            }else {
                HashMap<String, String> userInfo = new HashMap<>();
                userInfo.put("uid",user_info.getUid());
                userInfo.put("mobile",user_info.getMobile());
                userInfo.put("nickname",user_info.getNickname());
                userInfo.put("username",user_info.getUsername());
                userInfo.put("email",user_info.getEmail());
                userInfo.put("avatar",user_info.getAvatar());
                userInfo.put("selfConf",user_info.getSelf_conf());
                userInfo.put("confName",user_info.getConf_name());
                userInfo.put("liveConf",user_info.getLive_conf());
                userInfo.put("liveConfUrl",user_info.getLive_conf_url());
                userInfo.put("liveConfName",user_info.getLive_conf_name());
                userInfo.put("intercomConf",user_info.getIntercom_conf());
                userInfo.put("intercomConfName",user_info.getIntercom_conf_name());
                userInfo.put("position",user_info.getPosition());
                userInfo.put("company_serial",user_info.getCompany_serial());
                userInfo.put("userSig",user_info.getUserSig());
                userInfo.put("token",data.getToken());
                UserInfoBean.CompanyListBean company_info = data.getCompany_info();
                userInfo.put("company_conf",company_info.getCompany_conf());
                userInfo.put("normal_password",company_info.getNormal_password());
                userInfo.put("company_name",company_info.getCompany_name());
                userInfo.put("role",company_info.getRole());
                userInfo.put("is_pay",company_info.getIs_pay());

                userInfo.put("company_id",company_info.getCompany_id());
                SpUtils.saveUserInfo(mContext,"is_owner",company_info.getIs_owner());
                SpUtils.saveUserInfo(mContext, userInfo);
                Intent intent;
                if(KHBApplication.ISZHIFA){
                    intent = new Intent(RegisterThirdActivity.this, ZhifaMainActivity.class);
                }else if(CommonDataUrl.ISPAD){
                    intent = new Intent(RegisterThirdActivity.this, PadMainActivity.class);
                }else if (CommonDataUrl.ISSHUIWUJU){
                    intent = new Intent(RegisterThirdActivity.this, ShuiWuJuActivity.class);
                } else {
                    intent = new Intent(RegisterThirdActivity.this, MainActivity.class);
                }
                // Unlike the other two callbacks, this path does not call AppManager's
                // finishActivity after starting the next screen.
                startActivity(intent);
            }

        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };
    @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout. Both layouts must contain every view id bound by
        // ButterKnife, or binding throws.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_register_third_pad);
        } else {
            setContentView(R.layout.activity_register_third);
        }
        // Must follow setContentView, since the bindings search the window's views.
        ButterKnife.bind(this);
        // The type, identifyingCode and phone extras come from the launching intent; a missing
        // extra leaves its field null.
        type = getIntent().getStringExtra("type");
        registerPresenter = new RegisterPresenter(mContext, registerCallBackView);
        registerPresenter2=new RegisterPresenter(mContext,loginCallBackView);
        registerPresenter3=new RegisterPresenter(mContext,codeRegisterCallBackView);
        // There are four presenters, each with its own callback; only resetPsdPresenter reports to
        // this activity itself.
        resetPsdPresenter=new RegisterPresenter(mContext,this);
        identifyingCode = getIntent().getStringExtra("identifyingCode");
        mPhone = getIntent().getStringExtra("phone");

        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the finish button only while the field has text. Spaces count here, but
                // the click handler trims them before checking.
                if (s.toString().length() > 0) {
                    btnFinish.setEnabled(true);
                } else {
                    btnFinish.setEnabled(false);
                }
            }
        });
        initHeaderView();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the field on every start also fires afterTextChanged with empty text, so
        // btnFinish is disabled whenever the screen returns to the foreground.
        etPassword2.setText("");
    }

    /**
     * 初始化header
     */
    private void initHeaderView() {
        // rl_back is not a bound field, so it is looked up directly; tapping it just closes this
        // step.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling registerPresenter2 makes onResetSuccess skip the login if the reset answer
        // arrives after destruction.
        registerPresenter = null;
        registerPresenter2=null;
        resetPsdPresenter=null;
    }

    @OnClick({R.id.op_password, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.op_password:
                // Changing the input type can move the caret, so its position is read first and
                // restored afterwards.
                int i = etPassword2.getSelectionStart();
                if (switchOpt == 0) {
                    imgOpt.setBackground(mContext.getDrawable(R.mipmap.eye_open));
                    etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    switchOpt = 1;
                } else {
                    imgOpt.setBackground(mContext.getDrawable(R.mipmap.eye_close));
                    etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    switchOpt = 0;
                }
                etPassword2.setSelection(i);
                break;
            case R.id.btn_finish:
                // The text is trimmed before validation, so "  abc123  " is checked and sent as
                // "abc123".
                password2 = etPassword2.getText().toString().trim();
                if (password2.isEmpty()) {
                    ToastUtils.showShort(mContext, getString(R.string.input_password_not_null));
                    return;
                } else if(password2.length()<6||password2.length()>18){
                    ToastUtils.showShort(mContext, getString(R.string.password_must_max_18_min_6));
                    return;
                }
                // Sends the fixed first argument "3", the phone, the code from the intent and the
                // new password. password2 is kept in a field for the login that follows a
                // successful reset.
                resetPsdPresenter.resetpwd("3",mPhone,identifyingCode,password2);
                break;
        }
    }

    @Override
    public void onResetSuccess() {
        // Logs in with the same phone and the just-set password; the result arrives in
        // loginCallBackView.
        if (registerPresenter2 != null) {
            registerPresenter2.login(mPhone, password2);
        }
    }

    @Override
    public void onError(String msg) {
        // Reset failures appear as a short toast, while the login callbacks use
        // ToastUtils.showErrorStatus.
        ToastUtils.showShort(mContext,msg);
    }
}
