package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.HistoryBillAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders (bill): all, paid ("1"), failed ("0") or cancelled ("3"), by the tabs over the list.
 */
public class HistoryBillFragment extends BaseFragment implements OrderListNewView {

    private static final int[] TABS = {R.id.ll_all, R.id.ll_success, R.id.ll_fail, R.id.ll_cancle};
    private static final int[] LINES = {R.id.view_all, R.id.view_success, R.id.view_fail, R.id.view_cancle};
    private static final String[] STATUS = {null, "1", "0", "3"};

    private PayPresenter payPresenter;
    private HistoryBillAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View root;
    private List<OrderListData.DataBean> orders = new ArrayList<>();
    private int tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_history_bill, container, false);
        HeaderView headerView = root.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.bill)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryBillAdapter(R.layout.item_history_bill);
        recyclerView.setAdapter(adapter);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            root.findViewById(TABS[i]).setOnClickListener(v -> selectTab(index));
        }
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        payPresenter = new PayPresenter(mContext, this);
        selectTab(0);
        load();
        return root;
    }

    private void load() {
        payPresenter.planrecord(SpUtils.getToken(mContext), "all");
    }

    private void selectTab(int index) {
        tab = index;
        for (int i = 0; i < LINES.length; i++) {
            root.findViewById(LINES[i]).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        List<OrderListData.DataBean> shown = new ArrayList<>();
        for (OrderListData.DataBean order : orders) {
            if (STATUS[index] == null || STATUS[index].equals(order.getPayStatus())) {
                shown.add(order);
            }
        }
        adapter.setNewData(shown);
    }

    @Override
    public void onPlanListSuccess(OrderListData orderListData) {
        refreshLayout.setRefreshing(false);
        orders = orderListData.getData() == null ? new ArrayList<>() : orderListData.getData();
        selectTab(tab);
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
