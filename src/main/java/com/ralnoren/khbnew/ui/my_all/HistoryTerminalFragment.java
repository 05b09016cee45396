/*
 * Shows the user's terminal orders, filtered by a payment status chosen from four tabs.
 * onCreateView binds the views, creates a PayPresenter with this fragment as its callback, and
 * calls initView, which sets up the header, pull-to-refresh and list and fires the first request.
 * Tab taps and pull-to-refresh send the same request again with the current payStatus. The
 * presenter answers through onOrderList, which replaces the list, or onError, which shows a toast.
 * Both answers stop the refresh spinner.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.HistoryTerminalAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.TOrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HistoryTerminalFragment extends BaseFragment implements TOrderListNewView {

    private static final String TAG = "HistoryBillFragment";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared again by unbind.
     * Each tab has a label and an indicator view, and onClickView always switches the two
     * together.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.view_success)
    View viewSuccess;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.view_fail)
    View viewFail;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.view_cancle)
    View viewCancle;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is created in initView, and onOrderList replaces its data on every response.
     */
    private HistoryTerminalAdapter mHistoryBillAdapter;
    private PayPresenter orderPresenter;

    /**
     * The status filter sent with every request, taking the values "all", "1", "0" or "2" from the
     * four tabs. It starts as "all", so the first load and any refresh before a tab tap ask for
     * "all".
     */
    private String payStatus = "all";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_history_bill, container, false);
        // Binding must come before initView, which uses headerView, refreshLayout and recycleList
        // right away.
        ButterKnife.bind(this, inflate);
        // The presenter must exist before initView, because initView sends the first request
        // through it.
        orderPresenter = new PayPresenter(mContext,this);
        initView();
        return inflate;
    }

    private void initView() {
        // The back arrow and its close action are set up only on phones. On tablets the header
        // gets no left-click listener.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }

        headerView.setHeader(getString(R.string.wddd));
        // Every request in this class passes the same 1 and 20, so tab switches and refreshes
        // repeat one request that differs only by payStatus.
        orderPresenter.terminalOrderList(SpUtils.getToken(mContext),payStatus,1,20);

        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // The lambda reads payStatus when the refresh happens, so a pull reloads whichever tab is
        // selected at that time. The spinner is turned off in onOrderList or onError.
        refreshLayout.setOnRefreshListener(() -> orderPresenter.terminalOrderList(SpUtils.getToken(mContext), payStatus, 1, 20));
        recycleList.setNestedScrollingEnabled(false);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        mHistoryBillAdapter = new HistoryTerminalAdapter(R.layout.item_buy_plan_history);
        recycleList.setAdapter(mHistoryBillAdapter);
        // The adapter shows this view when the list it holds is empty, for example when the
        // selected status has no orders.
        mHistoryBillAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
    }


    /**
     * Each case colours the tapped tab with mainColor and shows its indicator, and greys and hides
     * the other three. It reloads only when the status actually changes. Example: on "all",
     * tapping ll_fail sets "0" and sends a request, and tapping ll_fail again only repaints the
     * tabs.
     */
    @OnClick({R.id.ll_all, R.id.ll_success, R.id.ll_fail, R.id.ll_cancle})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                tvAll.setTextColor(getResources().getColor(R.color.mainColor));
                viewAll.setVisibility(View.VISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if (!"all".equals(payStatus)){
                    payStatus = "all";
                    orderPresenter.terminalOrderList(SpUtils.getToken(mContext),payStatus,1,20);
                }
                break;
            case R.id.ll_success:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.mainColor));
                viewSuccess.setVisibility(View.VISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if (!"1".equals(payStatus)){
                    payStatus = "1";
                    orderPresenter.terminalOrderList(SpUtils.getToken(mContext),payStatus,1,20);
                }

                break;
            case R.id.ll_fail:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.mainColor));
                viewFail.setVisibility(View.VISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewCancle.setVisibility(View.INVISIBLE);
                if (!"0".equals(payStatus)){
                    payStatus = "0";
                    orderPresenter.terminalOrderList(SpUtils.getToken(mContext),payStatus,1,20);
                }

                break;
            case R.id.ll_cancle:
                tvAll.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewAll.setVisibility(View.INVISIBLE);
                tvSuccess.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewSuccess.setVisibility(View.INVISIBLE);
                tvFail.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewFail.setVisibility(View.INVISIBLE);
                tvCancle.setTextColor(getResources().getColor(R.color.mainColor));
                viewCancle.setVisibility(View.VISIBLE);
                if (!"2".equals(payStatus)){
                    payStatus = "2";
                    orderPresenter.terminalOrderList(SpUtils.getToken(mContext),payStatus,1,20);
                }

                break;
        }
    }

    @Override
    public void onError(String msg) {
        // The null check is needed because unbind sets refreshLayout to null. A response that
        // arrives after unbind would otherwise fail here.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The adapter keeps the list it already had, so on failure the user still sees the
        // previous results along with the error message.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onOrderList(TerminalOrderListData terminalOrderListData) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The whole list is replaced rather than appended to, so orders from the previously
        // selected tab disappear as soon as the new tab's data arrives.
        mHistoryBillAdapter.setNewData(terminalOrderListData.getData().getList());
    }
}
