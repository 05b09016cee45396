package com.ralnoren.khbnew.ui.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.widget.Item.NormalButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Registration, last step: the account and its password, shown or hidden; then the user signs in (LoginActivity).
 * No screen of the app opens it (registration goes on in RegisterThirdActivity).
 */
public class RegisterStep2Activity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.op_password)
    LinearLayout llOpt;
    @BindView(R.id.img_opt)
    ImageView imgOpt;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    NormalButton btnLogin;

    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.op_password, R.id.btn_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.op_password) {
            shown = !shown;
            etPassword.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }
    }
}
