/*
 * Lets the user change the password: it inflates one of two layouts depending on whether the
 * stored cloud version is "public", then checks the two new-password fields before calling
 * UserInfoPresenter.profile. The presenter reports back through the setPasswordView field rather
 * than the fragment itself; on success that toasts and pops the fragment, and on error it shows
 * the message. The left header button pops without saving.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.SetUserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ChangePasswordFragment extends BaseFragment {

    private static final String TAG = "ChangePasswordFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new2)
    EditText etNew2;
    private UserInfoPresenter registerPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView ;
        // Both layouts must contain the four ids bound below, since each binding is required.
        if ("public".equals(SpUtils.getcloudversion(mContext))) {
             contentView = inflater.inflate(R.layout.fragment_setting_user_info_change_password, container, false);
        } else {
            contentView = inflater.inflate(R.layout.fragment_setting_user_info_change_password_private, container, false);
        }

        ButterKnife.bind(this, contentView);
        // setPasswordView is a field initializer, so it already exists when this runs.
        registerPresenter = new UserInfoPresenter(mContext, setPasswordView);
        initView();
        return contentView;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.change_password))
                .setLeftText(getString(R.string.cancel_))
                .setRightText(getString(R.string.save_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        String new1 = etNew.getText().toString().trim();
                        String new2 = etNew2.getText().toString().trim();
                        // The length limit applies only to the public version: 5 or 19 characters
                        // stop here with a toast, while 6 through 18 pass on. Other versions skip
                        // this check.
                        if ("public".equals(SpUtils.getcloudversion(mContext))) {
                            if (new1.length() < 6 || new1.length() > 18) {
                                ToastUtils.showShort(mContext, getString(R.string.password_must_max_18_min_6));
                                return;
                            }
                        }
                        // After the length check, an empty first field is reported; if it has text
                        // but the second is empty, the final else shows the new-password message.
                        if (TextUtils.isEmpty(new1)) {
                            ToastUtils.showShort(mContext, getString(R.string.old_password_not_null));
                        } else if (!TextUtils.isEmpty(new1) && !TextUtils.isEmpty(new2)) {
                            if (!new1.equals(new2)) {
                                ToastUtils.showShort(mContext, getString(R.string.double_password_not_same));
                            } else {
                                // The literal "3" and two empty strings are passed as given; the
                                // old password is trimmed like the new ones, and both equal new
                                // values are sent.
                                registerPresenter.profile(SpUtils.getToken(mContext), "3", "", "",etOld.getText().toString().trim(), new1, new2);
                            }
                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.new_password_not_null));
                        }
                    }
                });
    }

    /**
     * The callbacks live in this anonymous object, so the fragment class itself does not implement
     * SetUserInfoView.
     */
    SetUserInfoView setPasswordView = new SetUserInfoView() {

        @Override
        public void onSetUserInfoSuccess(String successMessage) {
            ToastUtils.showShort(mContext, getString(R.string.change_password_success));
            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
        }

        @Override
        public void onError(String errorMessage) {
            ToastUtils.showErrorStatus(mContext, errorMessage);
        }
    };
}
