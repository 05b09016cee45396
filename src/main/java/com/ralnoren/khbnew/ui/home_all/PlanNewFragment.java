/*
 * Hosts the plan area: a row of four tabs above a frame_layout container, under a header whose
 * back button pops the back stack. A tab click colours its own label with mainColor and shows its
 * underline, greys and hides the other three, and puts a new fragment in the container. The four
 * fragments are the plan list, services, current plan and current services. Creation, and every
 * UpPlanEvent such as the one posted by the current-plan screen, put a new PlanFragment in the
 * container; the event also selects the first tab. The bus registration made in onCreateView lasts
 * until onDestroy.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.login.event.UpPlanEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanNewFragment extends BaseFragment {
    private static final String TAG = "PlanNewFragment";

    @BindView(R.id.tv_meeting_plan)
    TextView tvMeetingPlan;
    @BindView(R.id.view_meeting_plan)
    View viewMeetingPlan;
    @BindView(R.id.tv_expanding_services)
    TextView tvExpandingServices;
    @BindView(R.id.view_expanding_services)
    View viewExpandingServices;
    @BindView(R.id.tv_current_plan)
    TextView tvCurrentPlan;
    @BindView(R.id.view_current_plan)
    View viewCurrentPlan;
    @BindView(R.id.tv_current_service)
    TextView tvCurrentService;
    @BindView(R.id.view_current_service)
    View viewCurrentService;
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Read from the arguments; when true, the back button appears even on a tablet.
     */
    private boolean isLeft;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_plan, container, false);
        ButterKnife.bind(this, view);
        // The check avoids a second registration, which EventBus rejects, if the view is created
        // again while this object lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must not be null here, so this fragment has to be created with a Bundle,
        // even an empty one.
        isLeft = getArguments().getBoolean("isLeft", false);
        initView();
        return view;
    }

    private void initView() {

        // The back button appears when isLeft is true or on a phone; on a tablet without isLeft no
        // listener is set. Both listeners pop the activity's back stack.
        if (isLeft) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }

                @Override
                public void onRightClick() {

                }
            });
        } else if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }

                @Override
                public void onRightClick() {

                }
            });

        }
        headerView.setHeader(getString(R.string.buy_now));
        // Fills the container at once so the plan list shows before any tab is tapped; the tab
        // colours keep their layout defaults.
        setDefaultFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpPlanEvent(UpPlanEvent upPlanEvent) {
        tvMeetingPlan.setTextColor(getResources().getColor(R.color.mainColor));
        viewMeetingPlan.setVisibility(View.VISIBLE);
        tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        viewExpandingServices.setVisibility(View.INVISIBLE);
        tvCurrentPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        viewCurrentPlan.setVisibility(View.INVISIBLE);
        tvCurrentService.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        viewCurrentService.setVisibility(View.INVISIBLE);
        setDefaultFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register; without it the bus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置默认的fragment切换
     */
    private void setDefaultFragment() {
        // Uses the activity's fragment manager, the same one the tab clicks use, so both paths
        // replace whatever sits in frame_layout.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(
                R.id.frame_layout,
                new PlanFragment());
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, for example when an event arrives; such a change can be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.ll_meeting_plan, R.id.ll_expanding_services, R.id.ll_current_plan, R.id.ll_current_service})
    public void onClickView(View view) {
        // Every case sets all four labels and underlines, so a new tab needs its reset added to
        // each case as well as its own.
        switch (view.getId()) {
            case R.id.ll_meeting_plan:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.mainColor));
                viewMeetingPlan.setVisibility(View.VISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                tvCurrentPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentPlan.setVisibility(View.INVISIBLE);
                tvCurrentService.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentService.setVisibility(View.INVISIBLE);
                // The instance serves only to supply its class; FragmentManagerUtil receives that
                // class, the container id and null arguments.
                PlanFragment planFragment = new PlanFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planFragment.getClass(), R.id.frame_layout, null);
                break;
            case R.id.ll_expanding_services:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.mainColor));
                viewExpandingServices.setVisibility(View.VISIBLE);
                tvCurrentPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentPlan.setVisibility(View.INVISIBLE);
                tvCurrentService.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentService.setVisibility(View.INVISIBLE);
                PlanServiceFragment planServiceFragment = new PlanServiceFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planServiceFragment.getClass(), R.id.frame_layout, null);
                break;
            case R.id.ll_current_plan:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                tvCurrentPlan.setTextColor(getResources().getColor(R.color.mainColor));
                viewCurrentPlan.setVisibility(View.VISIBLE);
                tvCurrentService.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentService.setVisibility(View.INVISIBLE);
                PlanCurrentFragment planCurrentFragment = new PlanCurrentFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planCurrentFragment.getClass(), R.id.frame_layout, null);
                break;
            case R.id.ll_current_service:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                tvCurrentPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCurrentPlan.setVisibility(View.INVISIBLE);
                tvCurrentService.setTextColor(getResources().getColor(R.color.mainColor));
                viewCurrentService.setVisibility(View.VISIBLE);
                ServiceCurrentFragment serviceCurrentFragment = new ServiceCurrentFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), serviceCurrentFragment.getClass(), R.id.frame_layout, null);
                break;

        }
    }


}
