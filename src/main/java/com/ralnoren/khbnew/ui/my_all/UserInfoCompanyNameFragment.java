/*
 * Lets the user change their company name. The header's right button reads and trims the text
 * field and refuses an empty value with a toast. Otherwise it sends the name through the profile
 * presenter, which reports back to this fragment as its view. On success the new name is written
 * into the locally saved user info and the fragment pops itself off the back stack. On error the
 * message is shown. The field's hint shows the company name currently saved.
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

public class UserInfoCompanyNameFragment extends BaseFragment implements SetUserInfoView {
    private static final String TAG = "UserInfoCompanyNameFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;


    /**
     * Created in onCreateView with this fragment as the view, so the request's outcome arrives in
     * onSetUserInfoSuccess or onError.
     */
    private UserInfoPresenter mUpdateCompanyNamePersenter;
    /**
     * Holds the trimmed name from the last submit. onSetUserInfoSuccess persists this value, so it
     * must be set before profile is called.
     */
    private String mCompanyName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_company_name, container, false);
        ButterKnife.bind(this, view);
        mUpdateCompanyNamePersenter = new UserInfoPresenter(mContext, this);
        // Must run after ButterKnife.bind, because etName and headerView stay null until binding
        // fills them.
        initHeaderView();
        return view;
    }

    private void initHeaderView() {
        // The saved name goes into the hint, not the text, so submitting without typing leaves an
        // empty field and is refused below.
        etName.setHint(SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
        headerView.setHeader(getString(R.string.company_name))
                .setRightText(getString(R.string.change_))
                .setLeftText(getString(R.string.cancel_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);

                    }

                    @Override
                    public void onRightClick() {
                        // Trimming turns input made only of spaces into "", which the empty check
                        // then rejects.
                        mCompanyName = etName.getText().toString().trim();
                        if(TextUtils.isEmpty(mCompanyName)){
                            ToastUtils.showShort(mContext,getString(R.string.department_name_not_null));
                            return;
                        }
                        // Only the fourth argument carries the new name. The other arguments are
                        // fixed literals passed exactly as shown.
                        mUpdateCompanyNamePersenter.profile(SpUtils.getToken(mContext),
                                "2", "", mCompanyName, "", "", "");
                    }
                });
    }

    @Override
    public void onSetUserInfoSuccess(String value) {
        // Saves the name captured at submit time rather than re-reading the field, which may have
        // been edited while the request was pending.
        SpUtils.saveUserInfo(mContext, "company_name", mCompanyName);
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);

    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
