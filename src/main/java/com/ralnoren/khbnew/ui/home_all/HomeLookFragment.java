/*
 * Shows a pull-to-refresh list of messages under a header titled with the bid_gift string.
 * onCreateView binds the views, creates a MessagePresenter that reports back through the
 * MessageView callbacks, and calls initView, which sends the first home_message request with the
 * stored token. Pulling down sends the same request again. Both callbacks stop the refresh
 * spinner, then either replace the adapter's data or show an error toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeLookFragment extends BaseFragment implements MessageView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MessagePresenter messagePresenter;
    private MessageAdapter messageAdapter;
    /**
     * Read from the 'isLeft' argument. When true, the back button is shown even on a tablet.
     */
    private boolean isLeft;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_look, container, false);
        ButterKnife.bind(this, view);
        messagePresenter = new MessagePresenter(mContext, this);
        // Defaults to false when the arguments lack the 'isLeft' key. The presenter is created
        // first because initView already sends a request through it.
        isLeft = getArguments().getBoolean("isLeft", false);
        initView();
        return view;
    }

    private void initView() {
        // Phones always get a back button, and tablets get one only when isLeft is true. For
        // example, a tablet with isLeft false gets no left image and no click listener.
        if (!APPUtil.isTabletDevice(mContext) || isLeft) {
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
        headerView.setHeader(getString(R.string.bid_gift));
        messagePresenter.home_message(SpUtils.getToken(mContext));
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> messagePresenter.home_message(SpUtils.getToken(mContext)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        messageAdapter = new MessageAdapter(R.layout.item_message, getActivity());
        recyclerView.setAdapter(messageAdapter);
        // The adapter shows the item_empty view whenever its data list is empty, which includes a
        // successful response with no messages.
        messageAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
    }

    @Override
    public void onMessageSuccess(MessageBean bean) {
        // Stops the spinner only when it is showing, so the same callback serves both the first
        // load and a pull-to-refresh.
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        messageAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        if (null != refreshLayout && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
