/*
 * Shows the user's current plan and one action button whose meaning depends on that plan. On each
 * resume it asks a PayPresenter for the current plan with the stored token. The reply reaches
 * onPlanListSuccess, which keeps it in the data field and sets both texts. A tap on the button
 * reads that same field. For a plan of type 2 it confirms through a dialog and asks the second
 * presenter to close the plan, and onClosePlanSuccess then reloads it. For any other plan it posts
 * an UpPlanEvent on the EventBus for whoever listens.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.ui.login.event.UpPlanEvent;
import com.ralnoren.khbnew.utils.DateUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PlanCurrentFragment extends BaseFragment implements CurrentPlanView, ClosePlanView {


    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_up_plan)
    TextView tvUpPlan;

    /**
     * Created on the first call to getInstance and returned on every later call; the tab host in
     * PlanNewFragment creates fresh instances with new instead.
     */
    private static PlanCurrentFragment planFragment;

    public static PlanCurrentFragment getInstance() {

        if (planFragment == null) {
            planFragment = new PlanCurrentFragment();
        }
        return planFragment;
    }

    private PayPresenter currentPresenter;
    private PayPresenter closePlanPresenter;
    /**
     * Last plan received in onPlanListSuccess; it stays null until the first reply, so a tap
     * before then falls through to the UpPlanEvent branch.
     */
    private CurrentData.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_plan_empty, container, false);
        ButterKnife.bind(this, view);
        // Both presenters get this fragment as their view, so their results come back through the
        // CurrentPlanView and ClosePlanView callbacks below.
        currentPresenter = new PayPresenter(mContext, this);
        closePlanPresenter = new PayPresenter(mContext, this);

        return view;
    }

    @OnClick({R.id.tv_up_plan})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_up_plan:
                if (data != null && data.getPlan_type() == 2) {
                    ClosePlanDialog dialog = new ClosePlanDialog(mContext, getString(R.string.sure_close, data.getPlanName()));
                    dialog.setYesOnclickListener(() -> {
                        dialog.dismiss();
                        // The dialog closes before the request is sent; success arrives in
                        // onClosePlanSuccess, which reloads the plan so the texts change.
                        closePlanPresenter.closeTimePlan(SpUtils.getToken(mContext));
                    });
                    dialog.setNoOnclickListener(dialog::dismiss);
                    dialog.show();
                } else {
                    //升级套餐
                    EventBus.getDefault().post(new UpPlanEvent());
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the texts current after returning from other screens.
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }


    @Override
    public void onPlanListSuccess(CurrentData currentData) {
        data = currentData.getData();
        // With no end time, the plan type picks the text: type 2 shows the name and participant
        // count, any other type shows only the name. With an end time set, the third text also
        // gets the DateUtil day count between today's formatted date and that end time.
        if (TextUtils.isEmpty(data.getEndTime())) {
            if (data.getPlan_type() == 2) {
                tvUpPlan.setText(getString(R.string.close_plan));
                tvPlan.setText(getResources().getString(R.string.plan_current_1, data.getPlanName(), data.getParticipant()));
            } else {
                tvUpPlan.setText(getString(R.string.check_plan));
                tvPlan.setText(getResources().getString(R.string.plan_current_2, data.getPlanName()));
            }
        } else {
            tvUpPlan.setText(getString(R.string.plan_empty_name));
            tvPlan.setText(getResources().getString(R.string.plan_current_3, data.getPlanName(), data.getParticipant(),"" +
                    DateUtil.getIntervalDays(DateUtil.getDateFormat(new Date()), data.getEndTime())));
        }
    }


    @Override
    public void onError(String msg) {
        // Errors only show a toast; the texts keep whatever the last successful load set.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onClosePlanSuccess(BaseBean baseBean) {
        // Closing changes what the server reports, so the plan is fetched again rather than the
        // views being patched locally.
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }
}
