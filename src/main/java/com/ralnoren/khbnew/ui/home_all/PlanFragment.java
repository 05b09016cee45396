/*
 * Lists the plans the user can buy and carries out the action that each row's button asks for. The
 * list loads from a PayPresenter on every resume and on pull-to-refresh. onPlanListSuccess
 * replaces the adapter data and stops the refresh spinner, and onError stops it too. A button tap
 * acts only when the row's isClick is 1, then branches on its order type. Type 3 confirms and
 * opens the plan through a second presenter, 4 opens the wallet, 5 opens the row's link in a
 * browser, 6 asks a third presenter for a free plan, and any other type opens an order overview.
 * Tablets show the wallet and order screens as fragments, while phones start NextActivity with a
 * tag naming the fragment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.PlanAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.dialog.OpenPlanDialog;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.FreePlanView;
import com.ralnoren.khbnew.view.pay.OpenPlanView;
import com.ralnoren.khbnew.view.pay.PlanListNewView;

public class PlanFragment extends BaseFragment implements PlanListNewView, OpenPlanView, FreePlanView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first getInstance call and reused after that; PlanNewFragment creates new
     * instances directly instead.
     */
    private static PlanFragment planFragment;

    public static PlanFragment getInstance() {

        if (planFragment == null) {
            planFragment = new PlanFragment();
        }
        return planFragment;
    }

    private PlanAdapter planAdapter;

    /**
     * Each of these three presenters is built with this fragment as its view, so their results
     * arrive through the matching interface callbacks below.
     */
    private PayPresenter mPlanListPresenter;
    private PayPresenter openPlanPresenter;
    private PayPresenter freePlanPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        ButterKnife.bind(this, view);
        mPlanListPresenter = new PayPresenter(mContext, this);
        openPlanPresenter = new PayPresenter(mContext, this);
        freePlanPresenter = new PayPresenter(mContext, this);
        initView();

        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // Pull-to-refresh sends the same request as onResume; the spinner stops only in
        // onPlanListSuccess or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPlanListPresenter.planlist(SpUtils.getToken(mContext));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        planAdapter = new PlanAdapter(R.layout.item_plan);
        recyclerView.setAdapter(planAdapter);
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_buy:
                    // Rows whose isClick is anything other than 1 ignore taps entirely.
                    if (planAdapter.getItem(position).getIsClick() == 1) {
                        if (planAdapter.getItem(position).getOrderType() == 3) {
                            // The confirmation texts put the row's name into fixed wording before
                            // the request is sent.
                            OpenPlanDialog dialog = new OpenPlanDialog(mContext,
                                    "确认开通" + planAdapter.getItem(position).getName() + "？",
                                    "开启" + planAdapter.getItem(position).getName() + "后将自动从钱包中扣除会议产生的费用，开通后可在会议计划中关闭该项服务。");
                            dialog.setYesOnclickListener(() -> {
                                dialog.dismiss();
                                // The row id is sent as a String along with the fixed argument
                                // "p"; success lands in onOpenPlanSuccess, which opens the wallet.
                                openPlanPresenter.dredgeTimePlan(SpUtils.getToken(mContext), "p", planAdapter.getItem(position).getId() + "");
                            });
                            dialog.setNoOnclickListener(dialog::dismiss);
                            dialog.show();
                        } else if (planAdapter.getItem(position).getOrderType() == 4) {
                            // Tablets add the wallet fragment to the container MyAllFragment.id,
                            // while phones host it in NextActivity chosen by the "tag" extra. Both
                            // pass button_type "3".
                            if (APPUtil.isTabletDevice(mContext)) {
                                MyWalletFragment myWalletFragment = new MyWalletFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("button_type", "3");
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), myWalletFragment.getClass(), MyAllFragment.id, bundle1);
                            } else {
                                Intent intent1 = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("button_type", "3");
                                intent1.putExtras(bundle);
                                intent1.putExtra("tag", "MyWalletFragment");
                                mContext.startActivity(intent1);
                            }
                        } else if (planAdapter.getItem(position).getOrderType() == 5) {
                            //打开浏览器
                            Intent intent = new Intent();
                            // Uses the standard view action with the row's contact URL, so the
                            // system picks the app that opens it.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(planAdapter.getItem(position).getContact_url());
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        } else if (planAdapter.getItem(position).getOrderType() == 6) {
                            // The reply is shown by onFreePlanSuccess as a dialog.
                            freePlanPresenter.freeplan(SpUtils.getToken(mContext));
                        } else {
                            //订单
                            if (APPUtil.isTabletDevice(mContext)) {
                                // For any other order type, both device kinds pass id and
                                // orderType as Strings. Tablets use the HomeAllFragment.id
                                // container here, unlike the MyAllFragment.id used by the wallet
                                // branch.
                                OrderOverviewPlanFragment orderOverviewPlanFragment = new OrderOverviewPlanFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", planAdapter.getItem(position).getId() + "");
                                bundle1.putString("orderType", planAdapter.getItem(position).getOrderType() + "");
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), orderOverviewPlanFragment.getClass(),
                                        HomeAllFragment.id, bundle1);
                            } else {
                                Intent intent1 = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", planAdapter.getItem(position).getId() + "");
                                bundle.putString("orderType", planAdapter.getItem(position).getOrderType() + "");
                                intent1.putExtras(bundle);
                                intent1.putExtra("tag", "OrderOverviewPlanFragment");
                                mContext.startActivity(intent1);
                            }
                        }
                    }
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlanListPresenter.planlist(SpUtils.getToken(mContext));
    }

    @Override
    public void onPlanListSuccess(PlanListData planListData) {
        // The null check guards against the bound view having been cleared, and the spinner is
        // stopped only when it is showing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The whole list is replaced rather than appended, so each load shows exactly the server's
        // current list.
        planAdapter.setNewData(planListData.getData());
    }

    @Override
    public void onError(String msg) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onOpenPlanSuccess(TimePlanBean timePlanBean) {
        // Same wallet navigation as order type 4, except that the tablet branch uses
        // getFragmentManager() rather than the activity's support manager.
        if (APPUtil.isTabletDevice(mContext)) {
            MyWalletFragment myWalletFragment = new MyWalletFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("button_type", "3");
            FragmentManagerUtil.addFragment(getFragmentManager(), myWalletFragment.getClass(), MyAllFragment.id, bundle1);
        } else {
            Intent intent1 = new Intent(mContext, NextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("button_type", "3");
            intent1.putExtras(bundle);
            intent1.putExtra("tag", "MyWalletFragment");
            mContext.startActivity(intent1);
        }
    }

    @Override
    public void onFreePlanSuccess(FreePlanBean freePlanBean) {
        // The free-plan reply holds an entry block whose title, text, illustration and buttons go
        // straight into ConfDialogNew.
        ConfDeploy.DataBean.EnteryDataBean json = freePlanBean.getData().getEntery_data();
        ConfDialogNew confDialogNew = new ConfDialogNew(mContext, json.getPrompt_title(), json.getPrompt_text(), json.getIllustration(), json.getButtons());
        confDialogNew.show();
    }
}
