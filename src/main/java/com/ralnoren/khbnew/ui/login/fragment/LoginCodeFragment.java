/*
 * Runs a login screen that signs in with a phone number and an SMS code. The user enters a number
 * and requests a code. That fires two presenter calls: one records the server's login_type for the
 * number, and the other sends the code and, on success, starts a one-second countdown kept in the
 * shared CommonData.timeNum. Tapping login submits the number and code. The resulting login_type
 * then decides between saving the profile and opening a home screen or company chooser, or passing
 * the number and code to a registration screen. Focus and text listeners keep the clear icons,
 * underline colours and the login button's enabled state in step with the two fields.
 */
package com.ralnoren.khbnew.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.login.register.RegisterStep1Activity;
import com.ralnoren.khbnew.ui.login.register.RegisterThirdActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.Language;
import com.sahooz.library.countrypicker.PickActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class LoginCodeFragment extends BaseFragment implements CaptchaLoginCallBackRegisterView {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_pick)
    LinearLayout llPick;
    @BindView(R.id.img_del1)
    ImageView imgDel1;
    @BindView(R.id.img_del2)
    ImageView imgDel2;
    /**
     * Presenter whose callbacks go to this fragment itself, so its reply arrives in
     * onSuccess(CaptchaLoginBean) and sets login_type.
     */
    private RegisterPresenter getcodePresenter;
    /**
     * Presenter reporting to sendValidateView; it sends the SMS code, and its success starts the
     * countdown.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Presenter reporting to confirmMobileView; it handles the final login submit.
     */
    private RegisterPresenter registerPresenter1;
    private String etPhoneText;
    private String mAccount;
    private String mPassword;
    /**
     * Set when a code is requested, and possibly replaced by the login reply; only the exact value
     * "login" leads to the signed-in path, and anything else, including null, leads to
     * registration.
     */
    private String login_type;
    /**
     * Created with the fragment, so ticks run on the thread that built it, which lets timeRunnable
     * update tvGetCode.
     */
    private Handler timeHandler = new Handler();

    /**
     * Runs once a second: shows the count, decrements, and at zero restores the label and
     * re-enables the button. Example from 60: the runs show 60, 59, … 2; the next run shows 1,
     * drops the count to 0, and in the same run replaces the text with the get-code label and
     * resets the count to 60.
     */
    private Runnable timeRunnable = new Runnable() {//计时任务
        @Override
        public void run() {
            tvGetCode.setText(CommonData.timeNum + getString(R.string.after_get));
            CommonData.timeNum--;
            if (CommonData.timeNum <= 0) {
                CommonData.timeNum = 60;
                tvGetCode.setText(getString(R.string.get_code));
                tvGetCode.setClickable(true);
                // Clears any tick still queued, so a stray duplicate post cannot restart the
                // countdown after the reset.
                timeHandler.removeCallbacks(timeRunnable);
            } else {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_code, container, false);
        ButterKnife.bind(this, view);
        // timeNum lives outside this fragment, so it is reset here to make each new view start
        // from a full 60.
        CommonData.timeNum = 60;
        getcodePresenter = new RegisterPresenter(mContext, this);
        registerPresenter = new RegisterPresenter(mContext, sendValidateView);
        registerPresenter1 = new RegisterPresenter(mContext, confirmMobileView);
        initView();
        return view;
    }

    private void initView() {
        // The register link appears only when the stored switches allow registration.
        if (SpUtils.getSwitches(mContext).isRegister()) {
            tvRegister.setVisibility(View.VISIBLE);
        } else {
            tvRegister.setVisibility(View.GONE);
        }
        // Prefills the number saved after the last successful login (see saveAccountNumber below)
        // and shows it as active.
        if (!SpUtils.getAccountNumber(mContext).isEmpty()) {
            etAccount.setText(SpUtils.getAccountNumber(mContext));
            imgDel1.setVisibility(View.VISIBLE);
            view1.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
        }

        // On focus, shows the clear icon and highlights the underline; on losing focus, reverts
        // only when the field is empty, so a filled field stays highlighted.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgDel1.setVisibility(View.VISIBLE);
                    view1.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                } else {
                    if (etAccount.getText().toString().equals("")) {
                        imgDel1.setVisibility(View.GONE);
                        view1.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }
                }
            }
        });
        // The code field only recolours its underline here; its clear icon is toggled solely by
        // the text watcher.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view2.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                } else {
                    if (etPassword.getText().toString().equals("")) {
                        view2.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }
                }
            }
        });

        // One watcher serves both fields, so it uses etAccount's focus to tell which field
        // changed; an edit with neither field focused is treated as the code field.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    if (etAccount.hasFocus()) {
                        imgDel1.setVisibility(View.GONE);
                        view1.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    } else {
                        imgDel2.setVisibility(View.GONE);
                        view2.setBackground(mContext.getResources().getDrawable(R.color.indicatorColor));
                    }

                } else {
                    if (etAccount.hasFocus()) {
                        imgDel1.setVisibility(View.VISIBLE);
                        view1.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                    } else {
                        imgDel2.setVisibility(View.VISIBLE);
                        view2.setBackground(mContext.getResources().getDrawable(R.color.mainColor));
                    }

                }
                // Untrimmed lengths: the button turns on only when both fields hold at least one
                // character, so a filled number with an empty code keeps it off.
                int length = etAccount.getText().toString().length();
                int length1 = etPassword.getText().toString().length();

                if (length == 0 || length1 == 0) {
                    btnLogin.setEnable(false);
                } else {
                    btnLogin.setEnable(true);
                }
            }
        };
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);


        // Starts disabled even with a prefilled number, because the prefill happens before the
        // watcher is attached; typing a code then enables it.
        btnLogin.setEnable(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // With the number already present, focus jumps straight to the code field.
        if (!etAccount.getText().toString().isEmpty()) {
            etPassword.requestFocus();
        }
    }

    @OnClick({R.id.img_del1, R.id.img_del2, R.id.tv_register, R.id.tv_getCode, R.id.btn_login, R.id.ll_pick})
    public void onViewClicked(View view) {
        LogUtils.e(view.getId() + "--");
        switch (view.getId()) {
            case R.id.img_del1:
                etAccount.setText("");
                imgDel1.setVisibility(View.GONE);
                break;
            case R.id.img_del2:
                etPassword.setText("");
                imgDel2.setVisibility(View.GONE);
                break;
            case R.id.tv_register://注册
                Intent intent = new Intent(mContext, RegisterStep1Activity.class);
                intent.putExtra("FLAG", "register");
                startActivity(intent);
                break;
            case R.id.tv_getCode://获取验证码
                etPhoneText = etAccount.getText().toString().trim();
                // Only a trimmed length of exactly 11 is accepted, with no digit check; a
                // 10-character entry shows the toast and sends nothing.
                if (etPhoneText.length() == 11) {
                    // Its reply lands in onSuccess below, which stores login_type; it runs
                    // alongside the send call, and the two replies may come back in either order.
                    getcodePresenter.captchalogin("1", etPhoneText, "", "", "", "", "");
                    // The code is sent with purpose "login"; the countdown starts only in
                    // sendValidateView.onSendSuccess.
                    registerPresenter.send(etPhoneText, "login");
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.please_input_11_phone));
                }
                break;
            case R.id.btn_login://登录按钮
                mAccount = etAccount.getText().toString().trim();
                mPassword = etPassword.getText().toString().trim();
                // The number is checked before the code, so at most one toast appears.
                if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                } else {
                    if (TextUtils.isEmpty(mPassword)) {
                        ToastUtils.showShort(mContext, getString(R.string.password_not_null));
                    } else {
                        // Passes "2" with the number and the code typed in the password field; the
                        // reply goes to confirmMobileView.
                        registerPresenter1.captchaloginRegister("2", mAccount, mPassword, "",
                                "", "", "");
                    }
                }
                break;
            case R.id.ll_pick://国家选取
                // Loads the country list before opening the picker; load errors are only printed,
                // and the picker still opens.
                try {
                    Country.load(getActivity(), Language.SIMPLIFIED_CHINESE);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intents = new Intent(getActivity(), PickActivity.class);
                // The request code 111 is matched in onActivityResult.
                startActivityForResult(intents, 111);
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(CaptchaLoginBean bean) {
        // Keeps the login type for the later decision in confirmMobileView.
        this.login_type = bean.getData().getLogin_type();
    }

    @Override
    public void onError(String e) {
        ToastUtils.showErrorStatus(mContext, e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so the runnable no longer touches views after destruction; the
        // counter itself is reset at the next onCreateView.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Handles the login submit reply and routes to either the signed-in screens or registration.
     */
    LoginCallBackRegisterView confirmMobileView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            // The type saved from the code request is kept unless this reply carries a non-empty
            // one.
            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getLogin_type())) {
                login_type = bean.getData().getLogin_type();
            }
            if ("login".equals(login_type)) {

                // Saved so the next visit prefills the number in initView.
                SpUtils.saveAccountNumber(mContext, mAccount);
                LoginUserBean.DataBean data = bean.getData();
                Intent intent;
                UserInfoBean user_info = data.getUser_info();

                // With more than one company, only the token is passed to the chooser, and no
                // profile is saved here.
                if (data.getCompany_count() > 1) {//多于一个企业
                    intent = new Intent(mContext, CompanyActivity.class);
                    intent.putExtra("token", data.getToken());
                    startActivity(intent);
                } else {
                    // Collects user fields, the token and company fields into one string map saved
                    // in a single call.
                    HashMap<String, String> uiHashMap = new HashMap<>();
                    uiHashMap.put("uid", user_info.getUid());
                    uiHashMap.put("mobile", user_info.getMobile());
                    uiHashMap.put("nickname", user_info.getNickname());
                    uiHashMap.put("username", user_info.getUsername());
                    uiHashMap.put("email", user_info.getEmail());
                    uiHashMap.put("avatar", user_info.getAvatar());
                    uiHashMap.put("selfConf", user_info.getSelf_conf());
                    uiHashMap.put("confName", user_info.getConf_name());
                    uiHashMap.put("liveConfUrl", user_info.getLive_conf_url());
                    uiHashMap.put("liveConf", user_info.getLive_conf());
                    uiHashMap.put("liveConfName", user_info.getLive_conf_name());
                    uiHashMap.put("intercomConf", user_info.getIntercom_conf());
                    uiHashMap.put("intercomConfName", user_info.getIntercom_conf_name());
                    uiHashMap.put("position", user_info.getPosition());
                    uiHashMap.put("company_serial", user_info.getCompany_serial());
                    uiHashMap.put("userSig", user_info.getUserSig());

                    uiHashMap.put("token", data.getToken());

                    UserInfoBean.CompanyListBean company_info = data.getCompany_info();
                    uiHashMap.put("company_conf", company_info.getCompany_conf());
                    uiHashMap.put("normal_password", company_info.getNormal_password());
                    uiHashMap.put("company_name", company_info.getCompany_name());
                    uiHashMap.put("role", company_info.getRole());
                    uiHashMap.put("is_pay", company_info.getIs_pay());
                    uiHashMap.put("company_id", company_info.getCompany_id());
                    // is_owner is stored through its own call as an Integer, separately from the
                    // string map.
                    SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(company_info.getIs_owner()));
                    SpUtils.saveUserInfo(mContext, uiHashMap);
                    // The first true flag wins: ISZHIFA, then ISPAD, then ISSHUIWUJU; otherwise
                    // MainActivity opens.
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
                // A non-"login" type hands the number and the typed code to registration, marked
                // as "code_register".
                Intent intent = new Intent(mContext, RegisterThirdActivity.class);
                intent.putExtra("phone", mAccount);
                intent.putExtra("identifyingCode", mPassword);
                intent.putExtra("type", "code_register");
                startActivity(intent);
            }
        }

        @Override
        public void onError(String e) {
            ToastUtils.showErrorStatus(mContext, e);
        }
    };

    SendValidateRegisterView sendValidateView = new SendValidateRegisterView() {
        @Override
        public void onSendSuccess() {
            // post runs the first tick right away, and blocking clicks stops a second countdown
            // from starting while one runs.
            timeHandler.post(timeRunnable);
            tvGetCode.setClickable(false);
            ToastUtils.showShort(mContext, getString(R.string.send_code_success));
        }

        @Override
        public void onError(String e) {
            ToastUtils.showErrorStatus(mContext, e);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 111 updates the prefix; a picked country with code 86
        // shows "+86".
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String countryJson = data.getStringExtra("country");
            Country country = Country.fromJson(countryJson);
            tvCode.setText("+" + country.code);
        }
    }
}
