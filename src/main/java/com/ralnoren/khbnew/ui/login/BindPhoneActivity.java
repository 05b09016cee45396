/*
 * Links a third-party account, given by the platform and openid extras, to a phone number checked
 * by SMS code. Tapping the get-code control needs an 11-character number. It then makes two
 * requests: one returns a login type and the other sends the code. It also starts a one-second
 * countdown that keeps the control unclickable. Tapping the confirm button sends the phone, code,
 * platform and openid. On success, the stored login_type decides between finishing login and going
 * on to registration. There are three presenters because each one reports to a different callback:
 * the activity itself, the send-code view and the confirm view.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterThirdActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements CaptchaLoginCallBackRegisterView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    /**
     * Reports to this activity's own onSuccess(CaptchaLoginBean), which only records login_type.
     */
    private RegisterPresenter getcodePresenter;
    private String etPhoneText;
    private String mAccount;
    private String mPassword;
    private String openid;
    private String platform;
    /**
     * Reports to sendValidateView and is used only to send the SMS code.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Reports to confirmMobileView, which acts on the result of the confirm request.
     */
    private RegisterPresenter registerPresenter1;
    /**
     * Set only by the reply to the get-code request. The value "login" sends a confirm result down
     * the login path; any other value, including null, goes to registration.
     */
    private String login_type;
    private Handler timeHandler = new Handler();
    /**
     * Each run shows the count, then decrements it. From 60 the label shows 60, 59 and so on down
     * to 1. On the run that shows 1, the count drops to 0, is reset to 60, and the label and
     * clickability are restored, so about sixty ticks in all.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // CommonData.timeNum is static, so its value outlives this screen; onCreate resets it
            // to 60.
            tvGetCode.setText(CommonData.timeNum + getString(R.string.after_get));
            CommonData.timeNum--;
            if (CommonData.timeNum <= 0) {
                CommonData.timeNum = 60;
                tvGetCode.setText(getString(R.string.get_code));
                tvGetCode.setClickable(true);
                // Removes any other queued tick of this runnable so the countdown ends here,
                // because this branch posts no next tick.
                timeHandler.removeCallbacks(timeRunnable);
            } else {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };
    LoginCallBackRegisterView confirmMobileView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean mLoginBean) {
            if ("login".equals(login_type)) {
                LoginUserBean.DataBean loginBean = mLoginBean.getData();
                //开始登录
                UserInfoBean userInfo = loginBean.getUser_info();
                // With more than one company, only the token is handed to CompanyActivity, and
                // nothing is saved here.
                if (loginBean.getCompany_count() > 1) {
                    Intent intent = new Intent(mContext, CompanyActivity.class);
                    intent.putExtra("token", loginBean.getToken());
                    startActivity(intent);
                } else {
                    // With one company, user, token and company fields are saved through SpUtils
                    // before a home screen opens, so that screen can read them.
                    HashMap<String, String> pamas = new HashMap<>();
                    pamas.put("uid", userInfo.getUid());
                    pamas.put("mobile", userInfo.getMobile());
                    pamas.put("nickname", userInfo.getNickname());
                    pamas.put("username", userInfo.getUsername());
                    pamas.put("email", userInfo.getEmail());
                    pamas.put("avatar", userInfo.getAvatar());
                    pamas.put("selfConf", userInfo.getSelf_conf());
                    pamas.put("confName", userInfo.getConf_name());
                    pamas.put("liveConf", userInfo.getLive_conf());
                    pamas.put("liveConfName", userInfo.getLive_conf_name());
                    pamas.put("intercomConf", userInfo.getIntercom_conf());
                    pamas.put("intercomConfName", userInfo.getIntercom_conf_name());
                    pamas.put("position", userInfo.getPosition());
                    pamas.put("company_serial", userInfo.getCompany_serial());
                    pamas.put("userSig", userInfo.getUserSig());

                    pamas.put("token", loginBean.getToken());
                    UserInfoBean.CompanyListBean company_info = loginBean.getCompany_info();
                    pamas.put("company_conf", company_info.getCompany_conf());
                    pamas.put("normal_password", company_info.getNormal_password());
                    pamas.put("company_name", company_info.getCompany_name());
                    pamas.put("role", company_info.getRole());
                    pamas.put("is_pay", company_info.getIs_pay());
                    pamas.put("company_id", company_info.getCompany_id());
                    // is_owner is saved through a separate SpUtils call rather than in the map.
                    SpUtils.saveUserInfo(mContext, "is_owner", company_info.getIs_owner());
                    SpUtils.saveUserInfo(mContext, pamas);
                    Intent intent = null;
                    // The flags are checked in order, so ISZHIFA wins over ISPAD, ISPAD wins over
                    // ISSHUIWUJU, and MainActivity is the fallback.
                    if (KHBApplication.ISZHIFA) {
                        intent = new Intent(mContext, ZhifaMainActivity.class);
                    } else if (CommonDataUrl.ISPAD) {
                        intent = new Intent(mContext, PadMainActivity.class);
                    } else if (CommonDataUrl.ISSHUIWUJU) {
                        intent = new Intent(mContext, ShuiWuJuActivity.class);
                    } else {
                        intent = new Intent(mContext, MainActivity.class);
                    }
                    startActivity(intent);
                }
            } else {
                // Any login type other than "login" goes on to registration. It passes the phone
                // and the code held in mPassword under the type "code_register".
                Intent intent = new Intent(mContext, RegisterThirdActivity.class);
                intent.putExtra("phone", mAccount);
                intent.putExtra("identifyingCode", mPassword);
                intent.putExtra("type", "code_register");
                startActivity(intent);
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };

    SendValidateRegisterView sendValidateView = new SendValidateRegisterView() {
        @Override
        public void onSendSuccess() {
            ToastUtils.showShort(mContext, getString(R.string.send_code_success));
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext, msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get their own layout; both must contain the ids that ButterKnife binds below.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_bind_phone_pad);
        } else {
            setContentView(R.layout.activity_bind_phone);
        }
        ButterKnife.bind(this);
        // Every visit starts with a full 60-second count, because the counter is shared and
        // static.
        CommonData.timeNum = 60;
        // Both extras are passed unchanged into the get-code and confirm requests; either one is
        // null if the launching intent left it out.
        platform = getIntent().getStringExtra("platform");
        openid = getIntent().getStringExtra("openid");
        getcodePresenter = new RegisterPresenter(mContext, this);
        registerPresenter = new RegisterPresenter(mContext, sendValidateView);
        registerPresenter1 = new RegisterPresenter(mContext, confirmMobileView);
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
        // One watcher serves both fields, so an edit to either one re-checks both lengths.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length_user = etAccount.getText().toString().length();
                int length_pwd = etPassword.getText().toString().length();
                // Uses raw lengths, so whitespace alone enables the button; the click handler
                // trims and then rejects that case with a toast.
                if (length_user == 0 || length_pwd == 0) {
                    btnLogin.setEnable(false);
                } else {
                    btnLogin.setEnable(true);
                }
            }
        };
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Starts disabled because no text change has fired yet.
        btnLogin.setEnable(false);
    }

    @OnClick({R.id.btn_login, R.id.tv_getCode})
    public void onViewClicked(View view) {
        LogUtils.e(view.getId() + "--");
        switch (view.getId()) {
            case R.id.btn_login:
                mAccount = etAccount.getText().toString().trim();
                mPassword = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showShort(mContext, getString(R.string.password_not_null));
                    return;
                }
                // Sends type "2" with the phone and entered code; the two empty strings fill
                // parameters this screen does not use. The result arrives in confirmMobileView.
                registerPresenter1.captchaloginRegister("2", mAccount, mPassword, "", "", platform, openid);
                break;
            case R.id.tv_getCode:
                etPhoneText = etAccount.getText().toString().trim();
                // Checks only the length: "12345678901" passes, while a 10- or 12-character entry
                // shows the toast and sends nothing.
                if (etPhoneText.length() != 11) {
                    ToastUtils.showShort(mContext, getString(R.string.please_input_11_phone));
                } else {
                    // Both requests go out together. The type "1" call fills login_type through
                    // onSuccess, and send asks for the SMS code with the purpose "login".
                    getcodePresenter.captchalogin("1", etPhoneText, "", "", "", platform, openid);//第三方绑定手机号
                    registerPresenter.send(etPhoneText, "login");
                    // The first tick runs at once, so the label switches to 60 without waiting a
                    // second.
                    timeHandler.post(timeRunnable); // 开始倒计时，每隔1秒刷新一次
                    tvGetCode.setClickable(false);
                }
                break;
        }
    }

    @Override
    public void onSuccess(CaptchaLoginBean bean) {
        login_type = bean.getData().getLogin_type();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the runnable does not touch views after destruction; the static
        // counter stays where it stopped until the next onCreate.
        if (timeHandler != null)
            timeHandler.removeCallbacks(timeRunnable);
    }
}
