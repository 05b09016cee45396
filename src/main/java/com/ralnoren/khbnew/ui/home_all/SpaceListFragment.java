/*
 * Shows the notification list for one space, whose id comes from the fragment arguments under
 * "id". onCreateView binds the views and creates a MessagePresenter that reports back to this
 * fragment. initView then configures the header, refresh layout and list, and sends the first
 * spacelist request. Pull-to-refresh repeats the same request. Replies come back through
 * onSpaceListSuccess, which replaces the adapter data, or onError, which shows a toast. Each
 * callback first stops the refresh spinner if it is showing.
 */
package com.ralnoren.khbnew.ui.home_all;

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
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.SpaceListAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.SpaceListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 来自房间号的通知
 */
public class SpaceListFragment extends BaseFragment implements SpaceListView {

    private MessagePresenter messagePresenter;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SpaceListAdapter spaceListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_space_list, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before initView runs, because initView sends the first request
        // through it.
        messagePresenter=new MessagePresenter(mContext,this);
        initView();
        return view;
    }
    private void initView() {
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Back pops this fragment off the activity's back stack instead of finishing the
                // activity.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getString(R.string.msg_list));
        // getArguments() is dereferenced without a check, so whoever creates this fragment must
        // supply a Bundle holding "id".
        messagePresenter.spacelist(SpUtils.getToken(mContext),getArguments().getString("id"));
        refreshLayout.setColorSchemeResources(
                R.color.mainColor);
        // A pull re-sends the same request with a freshly read token. The spinner is turned off by
        // whichever callback answers it.
        refreshLayout.setOnRefreshListener(()->{
            messagePresenter.spacelist(SpUtils.getToken(mContext),getArguments().getString("id"));
        });
        // Nested scrolling is turned off, so the list does not hand its scroll to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        spaceListAdapter=new SpaceListAdapter(R.layout.item_message,getActivity());
        recyclerView.setAdapter(spaceListAdapter);
        // The adapter shows this layout whenever its data is empty, for example when a reply
        // carries no items.
        spaceListAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty,null));

    }

    @Override
    public void onError(String error) {
        // Stops the spinner only if one is showing. The first load, which the user did not trigger
        // by pulling, leaves it untouched.
        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Override
    public void onSpaceListSuccess(SpacelistBean bean) {
        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        // setNewData replaces the list instead of appending, so each refresh shows only the latest
        // reply.
        spaceListAdapter.setNewData(bean.getData());
    }

}
