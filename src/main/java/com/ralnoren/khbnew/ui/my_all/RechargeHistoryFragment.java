/*
 * Shows the wallet's record list for the wallet id passed as the "wallet_id" argument. initView
 * loads the records through PayPresenter and loads them again on each pull-to-refresh. A
 * successful result replaces the list contents and stops the refresh spinner. An error stops the
 * spinner and shows a toast. The back arrow pops the back stack.
 */
package com.ralnoren.khbnew.ui.my_all;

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
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.RechargeHistoryAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.RechargeHistoryView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

//充值记录
public class RechargeHistoryFragment extends BaseFragment implements RechargeHistoryView {
    private static final String TAG = "RechargeHistoryFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private PayPresenter historyPresenter;
    private RechargeHistoryAdapter rechargeHistoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_history, container, false);
        ButterKnife.bind(this, view);
        // The presenter must be created before initView, which sends the first request.
        historyPresenter = new PayPresenter(mContext, this);
        initView();
        return view;

    }

    private void initView() {
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getString(R.string.bill));
        // Requires a "wallet_id" argument; the first load starts without the refresh spinner being
        // shown.
        historyPresenter.walletRecord(SpUtils.getToken(mContext), getArguments().getString("wallet_id"));
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {
            historyPresenter.walletRecord(SpUtils.getToken(mContext), getArguments().getString("wallet_id"));
        });
        // Nested scrolling is turned off on the list, which sits inside the SwipeRefreshLayout.
        recycleList.setNestedScrollingEnabled(false);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        rechargeHistoryAdapter = new RechargeHistoryAdapter(R.layout.item_recharge_history);
        recycleList.setAdapter(rechargeHistoryAdapter);
        // The empty view shows whenever the adapter holds no records, including after a refresh
        // that returns none.
        rechargeHistoryAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
    }

    @Override
    public void onRechargeHistorySuccess(RechargeListBean data) {
        // The spinner is only running after a pull gesture, so the initial load skips this step.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // setNewData replaces the list rather than appending, so repeated refreshes do not
        // duplicate rows.
        rechargeHistoryAdapter.setNewData(data.getData());
    }

    @Override
    public void onError(String msg) {
        // The spinner is stopped on failure too, or a failed refresh would keep spinning.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
