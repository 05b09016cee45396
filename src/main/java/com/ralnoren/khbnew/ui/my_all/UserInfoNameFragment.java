/*
 * Lets the user edit their display name. onCreateView inflates and binds the layout, shows the
 * current name from the "name" argument as a hint, and sets up the header so its right button
 * sends the trimmed text to UserInfoPresenter.profile. The presenter answers through
 * setUserInfoView: on success the fragment pops itself off the back stack and stores the new name
 * under "nickname", and on failure it shows the error message.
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
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.SetUserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class UserInfoNameFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText etName;
    private UserInfoPresenter userInfoPresenter;

    private static final String TAG = "UserInfoNameFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_user_info_name, container, false);
        ButterKnife.bind(this, v);
        // setUserInfoView is an instance field initialized at construction, so it is already set
        // when handed to the presenter here.
        userInfoPresenter=new UserInfoPresenter(mContext,setUserInfoView);
        // The creator must supply an arguments Bundle; getArguments returns null without one and
        // this line would throw.
        String realName = getArguments().getString("name");
        if(realName!=null){
            // The current name is only a hint, not text, so pressing save without typing hits the
            // empty-name check below.
            etName.setHint(realName);
        }
        initView();
        return v;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.screen_name))
                .setLeftText(getString(R.string.cancel_))
                .setRightText(getString(R.string.save_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // Trimming first means input such as "   " becomes length 0 and is
                        // rejected with a toast instead of being sent.
                        String name = etName.getText().toString().trim();
                        if(name.length()==0){
                            ToastUtils.showShort(mContext,getString(R.string.name_not_null));
                            return;
                        }
                        // Only the name carries user input; the other arguments are fixed
                        // literals.
                        userInfoPresenter.profile(SpUtils.getToken(mContext),"1",name,"","","","");
                    }
                });
    }
    SetUserInfoView setUserInfoView=new SetUserInfoView() {
        @Override
        public void onSetUserInfoSuccess(String message) {
            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            SpUtils.saveUserInfo(mContext,"nickname",etName.getText().toString().trim());
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showErrorStatus(mContext,msg);
        }
    };
}
