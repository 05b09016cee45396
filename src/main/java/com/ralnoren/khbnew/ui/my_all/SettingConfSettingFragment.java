/*
 * Meeting settings page whose header has a back arrow and a save text button. Both buttons pop
 * this fragment from the activity's back stack, and save shows a short success toast first. Apart
 * from the header, nothing in the inflated layout is read here.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 描述: 设置-会议设置
 */
public class SettingConfSettingFragment extends BaseFragment {
    private static final String TAG = "SettingConfSettingFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_setting_conf_setting, container, false);
        // Binds headerView, which initHeaderView needs next.
        ButterKnife.bind(this, view);

        initHeaderView();

        return view;
    }

    //初始化titleview
    private void initHeaderView() {
        headerView.setHeader(getString(R.string.conf_set))
                .setLeftImage(true)
                .setRightText(getString(R.string.save_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Back closes the page without a toast.
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // The toast is shown before popping, so it appears as the page closes.
                        ToastUtils.showShort(mContext, "设置成功");
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                });
    }
}
