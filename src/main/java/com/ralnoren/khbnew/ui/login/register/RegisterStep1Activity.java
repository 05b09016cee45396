package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Registration or a forgotten password (extra "FLAG": "register" / "forget"), first step: the phone number gets an
 * SMS code from the web API; with the code the user goes on to set a password (RegisterThirdActivity).
 */
public class RegisterStep1Activity extends BaseActivity implements SendValidateRegisterView {

    private EditText etPhone;
    private EditText etCode;
    private RegisterPresenter registerPresenter;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        flag = getIntent().getStringExtra("FLAG");
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString("forget".equals(flag) ? R.string.forget_password : R.string.register_))
                .setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        registerPresenter = new RegisterPresenter(mContext, this);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                return;
            }
            registerPresenter.send(phone, "forget".equals(flag) ? "resetpwd" : "register");
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtils.showShort(mContext, getString(R.string.account_not_null));
                return;
            }
            Intent intent = new Intent(mContext, RegisterThirdActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("identifyingCode", code);
            intent.putExtra("type", flag);
            startActivity(intent);
        });
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.showShort(mContext, getString(R.string.get_code));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
