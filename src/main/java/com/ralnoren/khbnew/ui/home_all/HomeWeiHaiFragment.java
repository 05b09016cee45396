/*
 * Home page with shortcut tiles for starting, joining and arranging a meeting, plus a "more" tile.
 * The three meeting tiles are shown or hidden from the switches read through SpUtils. onResume
 * shows a no-network notice whenever NetUtil reports no connection. A tap first reveals
 * HomeAllFragment's shared container. It then adds the chosen fragment to that container on
 * tablets, or starts NextActivity with a "tag" extra on other devices. The tag field records the
 * last tablet screen added, so tapping the same tile again does not add it a second time.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeWeiHaiFragment extends BaseFragment {
    /**
     * Shared instance handed out by getInstance; it sits in a static field, so it outlives any
     * single screen for the life of the process.
     */
    private static HomeWeiHaiFragment homeWeiHaiFragment;

    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    //无网络
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.ll_start_meeting)
    LinearLayout llStartMeeting;
    @BindView(R.id.ll_join_meeting)
    LinearLayout llJoinMeeting;
    @BindView(R.id.ll_apply_meeting)
    LinearLayout llApplyMeeting;

    /**
     * Values used: -1 before any tile is opened, 0 start meeting, 1 join meeting, 2 arrange
     * meeting, 6 more. Only the tablet path reads or changes it.
     */
    private int tag=-1; // 判断当前显示的view

    public static HomeWeiHaiFragment getInstance() {
        // Created on the first call only; every later call returns the same object.
        if (homeWeiHaiFragment == null) {
            homeWeiHaiFragment = new HomeWeiHaiFragment();
        }
        return homeWeiHaiFragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the notice reflects the connection state each time the user
        // comes back to this screen.
        if (NetUtil.getNetStatus(mContext)) {
            tvNet.setVisibility(View.GONE);
        } else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_weihai, container, false);
        ButterKnife.bind(this, view);

        initLayout();
        return view;
    }

    private void initLayout() {
        // Each tile follows its own switch, and the switches are read again for each check rather
        // than once.
        if (SpUtils.getSwitches(mContext).isJoin_meeting()) {
            llJoinMeeting.setVisibility(View.VISIBLE);
        } else {
            llJoinMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isStart_meeting()) {
            llStartMeeting.setVisibility(View.VISIBLE);
        } else {
            llStartMeeting.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isArrange_meeting()) {
            llApplyMeeting.setVisibility(View.VISIBLE);
        } else {
            llApplyMeeting.setVisibility(View.GONE);
        }
        mHeaderView.setHeader(getString(R.string.home_page));
    }


    @OnClick({R.id.ll_start_meeting, R.id.ll_join_meeting, R.id.ll_more, R.id.ll_apply_meeting})
    public void onViewClicked(View view) {
        // When HomeAllFragment.frameLayout is null the reveal step is skipped, and the tile's
        // action below still runs.
        if (HomeAllFragment.frameLayout != null) {
            HomeAllFragment.view.setVisibility(View.VISIBLE);
            HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
        }
        switch (view.getId()) {
            case R.id.ll_start_meeting:
                if (APPUtil.isTabletDevice(mContext)) {
                    // Example: two taps on start on a tablet add StartConfFragment once, because
                    // the first tap sets tag to 0 and the second finds it already 0. Opening
                    // another tile and then tapping start again adds it anew.
                    if (tag!=0){
                        StartConfFragment startConfFragment = new StartConfFragment();
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                                startConfFragment.getClass(), HomeAllFragment.id, null);
                        tag=0;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "StartConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_join_meeting:
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag!=1) {
                        JoinConfFragment joinConfFragment = new JoinConfFragment();
                        Bundle bundle = new Bundle();
                        // Quick-join mode (type 0) with the fields not editable (isEdit false);
                        // the phone path below sends the same two values.
                        bundle.putInt("type", 0); // 快速加入
                        bundle.putBoolean("isEdit", false); // 不可编辑

                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                                joinConfFragment.getClass(), HomeAllFragment.id, bundle);
                        tag=1;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("type", 0); // 快速加入
                    b.putBoolean("isEdit", false); // 不可编辑
                    intent.putExtras(b);
                    intent.putExtra("tag", "JoinConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_apply_meeting:
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag!=2) {
                        EditNormalConfFragment editNormalConfFragment = new EditNormalConfFragment();
                        Bundle bundle = new Bundle();
                        // The same "flag" value "create" is sent in both the tablet and the phone
                        // path.
                        bundle.putString("flag", "create");
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                                editNormalConfFragment.getClass(), HomeAllFragment.id, bundle);
                        tag=2;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "create");
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "EditNormalConfFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_more:
                if (APPUtil.isTabletDevice(mContext)) {
                    // 6 is this tile's tag value, which keeps it apart from the three meeting
                    // tiles.
                    if (tag!=6) {
                        HomeMoreFragment homeMoreFragment = new HomeMoreFragment();
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                                homeMoreFragment.getClass(), HomeAllFragment.id, null);
                        tag=6;
                    }
                } else {
                    // The phone path has no tag check, so each tap starts a new NextActivity.
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeMoreFragment");
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }
}
