/*
 * Asks the signed-in user to fill in their name, company name and position; name and company are
 * prefilled from stored user info on each start. Save rejects any blank field, then submits the
 * three values with the stored token. The values are written to local storage and the screen is
 * finished only after the server reports success. Back presses only show a reminder, so a
 * successful save is the way off this screen.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

public class CollectUserInfoActivity extends BaseActivity implements UpdateCompanyNameView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_position)
    EditText etPosition;
    private UserInfoPresenter mUpdateCompanyNamePresenter;
    private String mCompanyName;
    private String mNickName;
    private String mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_collect_user_info_pad);
        }else {
            setContentView(R.layout.activity_collect_user_info);
        }
        ButterKnife.bind(this);
        initHeaderView();
        mUpdateCompanyNamePresenter = new UserInfoPresenter(mContext, this);
    }

    private void initHeaderView() {
        headerView.setHeader(getString(R.string.finish_info));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen resets the name and company fields to
        // the stored values; position is never prefilled.
        refreshView();
    }

    private void refreshView() {
        UserInfoBean userInfo = SpUtils.getUserInfo(mContext);
        etName.setText(userInfo.getNickname());
        // The company name comes from the stored company-list bean, not from a top-level field of
        // the user info.
        etCompanyName.setText(userInfo.getCompany_list().getCompany_name());

    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        mCompanyName = etCompanyName.getText().toString().trim();
        mNickName = etName.getText().toString().trim();
        mPosition = etPosition.getText().toString().trim();
        // All three values are checked after trimming, so a field holding only spaces counts as
        // blank.
        if (TextUtils.isEmpty(mCompanyName) || TextUtils.isEmpty(mNickName) || TextUtils.isEmpty(mPosition)) {
            ToastUtils.showShort(mContext, getString(R.string.not_noll));
            return;
        }
        //提交服务器
        mUpdateCompanyNamePresenter.perfectuser(SpUtils.getToken(mContext), mNickName, mCompanyName, mPosition);
    }

    @Override
    public void UpdateCompanyNameSuccess(BaseBean baseBean) {
        //保存到本地
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("nickname", mNickName);
        pamas.put("company_name", mCompanyName);
        pamas.put("position", mPosition);
        // Only these three keys are written, so the other stored user fields are left as they
        // were.
        SpUtils.saveUserInfo(mContext, pamas);
        AppManager.getAppManager().finishActivity();
    }


    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action never closes this screen.
        ToastUtils.showShort(mContext, getString(R.string.please_improve_information));
    }
}
