package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.adapter.ZhiNengAdapter;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.terminal.TerminalView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The smart terminals for sale (the web API's terminal list); one tapped is ordered (ActivityZhinengOrder).
 */
public class ActivityZhinengList extends BaseActivity implements TerminalView {

    private TerminalPresent terminalPresent;
    private ZhiNengAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.smart_terminal)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ZhiNengAdapter(R.layout.item_zhineng);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) ->
                startActivity(new Intent(mContext, ActivityZhinengOrder.class).putExtra("databean", adapter.getData().get(position))));
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> terminalPresent.getTerminalList(SpUtils.getToken(mContext)));
        terminalPresent = new TerminalPresent(mContext, this);
        terminalPresent.getTerminalList(SpUtils.getToken(mContext));
    }

    @Override
    public void getTerminalList(TerminalListBean terminalListBean) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(terminalListBean.getData());
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
