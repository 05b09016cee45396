/*
 * Shows the user's current services in a pull-to-refresh list and lets each row either close a
 * service or open its order overview. A PayPresenter fetches the list with the stored token on
 * every resume, on pull-to-refresh and after a close succeeds, and answers through
 * onCurrentServiceSuccess, which replaces the adapter data. A row's tv_sure button branches on
 * service type: type 5 asks for confirmation and then calls closeTimeService, and any other type
 * opens the overview as an added fragment on tablets or through NextActivity on phones. Both
 * presenters report failures to the same onError.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.ServiceCurrentAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;

public class ServiceCurrentFragment extends BaseFragment implements CurrentServiceView, ClosePlanView {

    /**
     * Shared instance that getInstance hands out; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    private static ServiceCurrentFragment serviceCurrentFragment;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ServiceCurrentAdapter serviceCurrentAdapter;
    private PayPresenter currentServicePresenter;
    private PayPresenter closePresenter;


    /**
     * Creates the fragment lazily on first call and returns that same object until it is
     * destroyed.
     */
    public static ServiceCurrentFragment getInstance() {
        if (serviceCurrentFragment == null)
            serviceCurrentFragment = new ServiceCurrentFragment();
        return serviceCurrentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_current, container, false);
        ButterKnife.bind(this, view);
        // The presenters are created here, before initView and before onResume can run, so the
        // refresh listener and onResume never see them as null.
        currentServicePresenter = new PayPresenter(mContext, this);
        closePresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentServicePresenter.currentservice(SpUtils.getToken(mContext));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        serviceCurrentAdapter = new ServiceCurrentAdapter(R.layout.item_service_current);
        recyclerView.setAdapter(serviceCurrentAdapter);
        // Every child click arrives here, but only the tv_sure button acts; pos indexes the
        // adapter's current data list.
        serviceCurrentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, pos) -> {
            if (view.getId() == R.id.tv_sure) {
                CurrentServiceListBean.DataBean dataBean = serviceCurrentAdapter.getData().get(pos);
                // Service type 5 is closed after confirmation; other types open the order overview
                if (dataBean.getService_type() == 5) {
                    // The lambdas below keep this row's dataBean, so the id sent to
                    // closeTimeService is the one tapped, even if the list is reloaded while the
                    // dialog is open.
                    ClosePlanDialog closePlanDialog = new ClosePlanDialog(mContext, getString(R.string.sure_close, dataBean.getService_name()));
                    closePlanDialog.setYesOnclickListener(() -> {
                        closePlanDialog.dismiss();
                        closePresenter.closeTimeService(SpUtils.getToken(mContext), dataBean.getId() + "");
                    });
                    closePlanDialog.setNoOnclickListener(() -> {
                        closePlanDialog.dismiss();
                    });
                    closePlanDialog.show();
                } else {
                    // On tablets the overview is added into the HomeAllFragment.id container
                    // instead of starting a new screen.
                    if (APPUtil.isTabletDevice(mContext)) {
                        OrderOverviewFragment overviewFragment = new OrderOverviewFragment();
                        Bundle bundle = new Bundle();
                        // id and orderType are turned into strings with + "", and select is false,
                        // for the receiving fragment to read back.
                        bundle.putString("id", serviceCurrentAdapter.getItem(pos).getId() + "");
                        bundle.putString("orderType", serviceCurrentAdapter.getItem(pos).getOrderType() + "");
                        bundle.putBoolean("select", false);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), overviewFragment.getClass(), HomeAllFragment.id, bundle);
                    } else {
                        // On phones NextActivity opens the overview, chosen by the "tag" extra,
                        // with the same three arguments as the tablet branch.
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", serviceCurrentAdapter.getItem(pos).getId() + "");
                        bundle.putString("orderType", serviceCurrentAdapter.getItem(pos).getOrderType() + "");
                        bundle.putBoolean("select", false);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "OrderOverviewFragment");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        currentServicePresenter.currentservice(SpUtils.getToken(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is this one, so destroying some other instance
        // leaves the current one in place.
        if (serviceCurrentFragment == this) {
            serviceCurrentFragment = null;
        }
    }

    @Override
    public void onCurrentServiceSuccess(CurrentServiceListBean currentServiceListBean) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        serviceCurrentAdapter.setNewData(currentServiceListBean.getData());
    }

    @Override
    public void onError(String err) {
        ToastUtils.showErrorStatus(mContext, err);
    }

    @Override
    public void onClosePlanSuccess(BaseBean data) {
        currentServicePresenter.currentservice(SpUtils.getToken(mContext));
    }
}
