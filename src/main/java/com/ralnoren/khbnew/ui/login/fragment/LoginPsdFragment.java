package com.ralnoren.khbnew.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * Sign-in with account and password (the public cloud's sign-in screen, LoginNewActivity): the user and company the
 * web API answers are kept and the main screen opens; with several companies the user picks one first.
 */
public class LoginPsdFragment extends BaseFragment implements LoginCallBackRegisterView {

    private EditText etAccount;
    private EditText etPassword;
    private RegisterPresenter registerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_psd, container, false);
        etAccount = view.findViewById(R.id.et_account);
        etPassword = view.findViewById(R.id.et_password);
        etAccount.setText(SpUtils.getAccountNumber(mContext));
        registerPresenter = new RegisterPresenter(mContext, this);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(mContext, getString(R.string.account_not_null));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(mContext, getString(R.string.password_not_null));
            } else {
                registerPresenter.login(account, password);
            }
        });
        return view;
    }

    @Override
    public void onSuccess(LoginUserBean bean) {
        SpUtils.saveAccountNumber(mContext, etAccount.getText().toString().trim());
        LoginUserBean.DataBean data = bean.getData();
        if (data.getCompany_count() > 1) {
            startActivity(new Intent(mContext, CompanyActivity.class).putExtra("token", data.getToken()));
            return;
        }
        UserInfoBean user = data.getUser_info();
        UserInfoBean.CompanyListBean company = data.getCompany_info();
        HashMap<String, String> info = new HashMap<>();
        info.put("uid", user.getUid());
        info.put("mobile", user.getMobile());
        info.put("nickname", user.getNickname());
        info.put("username", user.getUsername());
        info.put("email", user.getEmail());
        info.put("avatar", user.getAvatar());
        info.put("selfConf", user.getSelf_conf());
        info.put("confName", user.getConf_name());
        info.put("userSig", user.getUserSig());
        info.put("token", data.getToken());
        info.put("company_name", company.getCompany_name());
        info.put("role", company.getRole());
        info.put("company_id", company.getCompany_id());
        SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(company.getIs_owner()));
        SpUtils.saveUserInfo(mContext, info);
        startActivity(new Intent(mContext, MainActivity.class));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
