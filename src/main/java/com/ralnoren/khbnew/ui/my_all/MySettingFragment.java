/*
 * Shows the settings screen. onCreateView inflates the layout, binds the annotated fields, then
 * initView sets the header and decides which rows are visible from stored switches and the stored
 * cloud version. Clicks on the message and language rows open a sub-screen. On tablets it is added
 * as a fragment into the MyAllFragment.id container of the same activity. On phones NextActivity
 * is started with a "tag" extra that names the fragment to show. The meeting-settings row is
 * handed to KhbManager instead.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MySettingFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_meeting_setting)
    RelativeLayout rlMeetingSetting;
    @BindView(R.id.view_meeting_setting)
    View viewMeetingSetting;
    @BindView(R.id.rl_language)
    RelativeLayout rlLanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_setting, container, false);
        // Binding has to run before initView, which reads the bound fields; without it they would
        // still be null there.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only phones get a back arrow, which pops the back stack; on tablets no left image or
        // button listener is set here.
        if (!APPUtil.isTabletDevice(mContext))
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);

                }

                @Override
                public void onRightClick() {

                }
            });
        headerView.setHeader(getString(R.string.setting));
        // The language row is shown only when the stored switches enable many languages, and is
        // otherwise removed from layout with GONE.
        if (SpUtils.getSwitches(mContext).isMany_languages())
            rlLanguage.setVisibility(View.VISIBLE);
        else
            rlLanguage.setVisibility(View.GONE);
        // Only the exact value "public" shows the meeting-settings and message rows and their
        // companion views. Any other value, including null, hides all four. Calling equals on the
        // literal keeps a null version from throwing.
        if ("public".equals(SpUtils.getcloudversion(mContext))) {
            viewMeetingSetting.setVisibility(View.VISIBLE);
            rlMeetingSetting.setVisibility(View.VISIBLE);
            viewMessage.setVisibility(View.VISIBLE);
            rlMessage.setVisibility(View.VISIBLE);
        } else {
            viewMeetingSetting.setVisibility(View.GONE);
            rlMeetingSetting.setVisibility(View.GONE);
            viewMessage.setVisibility(View.GONE);
            rlMessage.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.rl_message, R.id.rl_meeting_setting, R.id.rl_language})
    public void onViewClicked(View view) {
        // This handler is registered for all three rows, so the view id selects the branch.
        switch (view.getId()) {
            case R.id.rl_message:
                // Tablets add the fragment into the MyAllFragment.id container with no arguments.
                // Phones start NextActivity with tag "SettingMesNotifyFragment".
                if (APPUtil.isTabletDevice(mContext)) {
                    SettingMesNotifyFragment settingMesNotifyFragment = new SettingMesNotifyFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), settingMesNotifyFragment.getClass(), MyAllFragment.id, null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "SettingMesNotifyFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_meeting_setting:
                // The meeting-settings row takes the same path on tablets and phones.
                KhbManager.startMeetConf(getActivity());
                break;
            case R.id.rl_language:
                // Same tablet and phone split as the message row, with tag
                // "SetMultiLanguageFragment".
                if (APPUtil.isTabletDevice(mContext)) {
                    SetMultiLanguageFragment setMultiLanguageFragment = new SetMultiLanguageFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), setMultiLanguageFragment.getClass(), MyAllFragment.id, null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "SetMultiLanguageFragment");
                    startActivity(intent);
                }
                break;
        }
    }
}
