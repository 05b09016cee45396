/*
 * Shows the messages of one category in a pull-to-refresh list. onCreateView binds views and
 * creates a MessagePresenter with this fragment as its MessageView, and initView sets the header,
 * requests the list and wires pull-to-refresh to repeat that same request. Results come back
 * through onMessageSuccess, which replaces the adapter rows, or onError, which shows a toast; both
 * first stop a running refresh spinner. The arguments must carry "title" and "message_id", as
 * NotifyFragment supplies.
 */
package com.ralnoren.khbnew.ui.message_all;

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
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.message_all.adapter.MessageAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MessageFragment extends BaseFragment implements MessageView {

    private MessagePresenter messagePresenter;
    private MessageAdapter messageAdapter;

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_message, container, false);

        ButterKnife.bind(this, rootView);

        // Must exist before initView, which sends the first request through it.
        messagePresenter = new MessagePresenter(mContext, this);


        initView();
        return rootView;
    }


    private void initView() {
        headerView.setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The left button pops the activity's fragment back stack.
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        headerView.setHeader(getArguments().getString("title"));
        ////加载数据
        messagePresenter.message_list(SpUtils.getToken(mContext), String.valueOf(getArguments().getInt("message_id")));
        //////刷新控件
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // A message_id missing from the arguments reads as 0 and is sent as "0"; otherwise an id
        // of 7 is sent as "7". Pulling down repeats the first request with the same token and id.
        refreshLayout.setOnRefreshListener(() ->
                messagePresenter.message_list(SpUtils.getToken(mContext), String.valueOf(getArguments().getInt("message_id")))
        );

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter = new MessageAdapter(R.layout.item_message, getActivity());
        recyclerView.setAdapter(messageAdapter);

        // The adapter shows this view in place of rows while its data is empty, for example when a
        // category has no messages.
        messageAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));


    }

    @Override
    public void onMessageSuccess(MessageBean data) {
        // The spinner is on only when a pull-to-refresh started the request; after the initial
        // load this check simply skips.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Replaces rather than appends to the current rows, so a refresh never duplicates entries.
        messageAdapter.setNewData(data.getData());

    }

    @Override
    public void onError(String msg) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
