/*
 * Account-and-password login screen. The login button stays disabled until both fields hold text,
 * and on click the trimmed values are checked and passed to RegisterPresenter.login, whose result
 * arrives in loginCallBackView. On success with more than one company, the token goes to
 * CompanyActivity for a choice; otherwise user and company details are saved through SpUtils and a
 * main screen is picked from build flags. The presenter depends on loginCallBackView, a field
 * initialised before onCreate runs. Back returns to a guide screen rather than simply closing.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/*
 *登录界面,公司登录
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;
    //注册
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_login_pad);
        }else{
            setContentView(R.layout.activity_login);
        }

        ButterKnife.bind(this);
        // loginCallBackView is a field initializer, so it already exists when the presenter is
        // built here.
        registerPresenter = new RegisterPresenter(mContext, loginCallBackView);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter = null;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.login_)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        // A previously saved account is prefilled; this happens before the text watcher is
        // attached, so the button state is set explicitly below.
        if (!SpUtils.getAccountNumber(mContext).isEmpty()) {
            etAccount.setText(SpUtils.getAccountNumber(mContext));

        }
        //监听登录按钮是否激活
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Both fields share this watcher, so editing either re-evaluates the pair: for example
            // an account of 5 characters with an empty password keeps the button disabled.
            @Override
            public void afterTextChanged(Editable editable) {
                int length = etAccount.getText().toString().length();
                int length1 = etPassword.getText().toString().length();
                if (length != 0 && length1 != 0) {
                    btnLogin.setEnable(true);
                } else {
                    btnLogin.setEnable(false);
                }
            }
        };
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Starts disabled even when the account was prefilled, because the password field is
        // always empty at this point.
        btnLogin.setEnable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a remembered account, focus moves straight to the password field.
        if (!etAccount.getText().toString().isEmpty()) {
            etPassword.requestFocus();
        }
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        LogUtils.e(view.getId() + "--");
        switch (view.getId()) {
            case R.id.btn_login:
                // The button is enabled by untrimmed length, so whitespace-only input can still be
                // clicked; trimming here lets the empty checks below catch it.
                String phone = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(mContext, getString(R.string.password_not_null));
                    return;
                }
                //登录
                registerPresenter.login(phone, password);
                break;
        }
    }

    /**
     * 登录  返回接口回调
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            // The password field is cleared and the trimmed account saved so the next visit can
            // prefill it.
            etPassword.setText("");
            SpUtils.saveAccountNumber(mContext, etAccount.getText().toString().trim());

            LoginUserBean.DataBean data = bean.getData();
            UserInfoBean user_info = data.getUser_info();
            // With more than one company the user must choose one; only the token is passed on,
            // and no user info is saved on this path.
            if (data.getCompany_count() > 1) {
                Intent intent = new Intent(mContext, CompanyActivity.class);
                intent.putExtra("token", data.getToken());
                startActivity(intent);
            } else {
                // Single-company path: user and company fields are gathered into one string map so
                // SpUtils saves them in a single call.
                HashMap<String, String> hashMap = new HashMap<>();

                hashMap.put("uid", user_info.getUid());
                hashMap.put("mobile", user_info.getMobile());
                hashMap.put("nickname", user_info.getNickname());
                hashMap.put("username", user_info.getUsername());
                hashMap.put("email", user_info.getEmail());
                hashMap.put("avatar", user_info.getAvatar());

                hashMap.put("selfConf", user_info.getSelf_conf());
                hashMap.put("confName", user_info.getConf_name());
                hashMap.put("liveConfUrl", user_info.getLive_conf_url());
                hashMap.put("liveConf", user_info.getLive_conf());
                hashMap.put("liveConfName", user_info.getLive_conf_name());
                hashMap.put("intercomConf", user_info.getIntercom_conf());
                hashMap.put("intercomConfName", user_info.getIntercom_conf_name());
                hashMap.put("position", user_info.getPosition());
                hashMap.put("company_serial", user_info.getCompany_serial());
                hashMap.put("userSig", user_info.getUserSig());
                hashMap.put("token", data.getToken());

                UserInfoBean.CompanyListBean company_info = data.getCompany_info();
                hashMap.put("company_conf", company_info.getCompany_conf());
                hashMap.put("normal_password", company_info.getNormal_password());
                hashMap.put("company_name", company_info.getCompany_name());
                hashMap.put("role", company_info.getRole());
                hashMap.put("is_pay", company_info.getIs_pay());
                hashMap.put("company_id", company_info.getCompany_id());


                // is_owner is stored on its own as an Integer, separate from the string map saved
                // next.
                SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(company_info.getIs_owner()));
                SpUtils.saveUserInfo(mContext, hashMap);

                Intent intent;
                // Flags are tested in order, so the first one that is true wins; MainActivity is
                // used only when all three are false.
                if (KHBApplication.ISZHIFA) {
                    intent = new Intent(mContext, ZhifaMainActivity.class);
                } else if (CommonDataUrl.ISPAD){
                    intent = new Intent(mContext, PadMainActivity.class);
                } else if (CommonDataUrl.ISSHUIWUJU){
                    intent = new Intent(mContext, ShuiWuJuActivity.class);
                }
                else  {
                    intent = new Intent(mContext, MainActivity.class);
                }
                startActivity(intent);


            }

        }

        @Override
        public void onError(String msg) {
            // Failures only show the message; fields and button state stay unchanged so the user
            // can retry.
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };


    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // The guide screen depends on the same ISZHIFA flag that picks the main screen after
        // login.
        startActivity(KHBApplication.ISZHIFA?new Intent(mContext, ZhifaGuideActivity.class):new Intent(mContext, GuideActivity.class));
        AppManager.getAppManager().finishActivity();
    }
}
