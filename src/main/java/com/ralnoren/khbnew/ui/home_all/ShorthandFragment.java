/*
 * Lists the conference entries under a "minutes meeting" header, with pull-to-refresh and a search
 * row at the top of the list. UserInfoPresenter.shorthandAll loads the list when the view is built
 * and again on each refresh. onShorthandListSuccess stores the latest result in data, which the
 * search row then passes whole to SearchBarFragment, added in place on tablets or opened through
 * NextActivity on phones.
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
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.SearchBarFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.ShorthandAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.ShorthandListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ShorthandFragment extends BaseFragment implements ShorthandListView {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShorthandAdapter shorthandAdapter;
    private UserInfoPresenter shorthandPresenter;
    /**
     * Starts as an empty bean so the search row has something to pass before the first response
     * arrives; each successful load replaces it.
     */
    private ShorthandListBean data = new ShorthandListBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shorthand, container, false);
        ButterKnife.bind(this, view);
        shorthandPresenter = new UserInfoPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.minutes_meeting)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull reloads the whole list; both callbacks below stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            shorthandPresenter.shorthandAll(SpUtils.getToken(mContext));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shorthandAdapter = new ShorthandAdapter(R.layout.item_confdoc, getActivity());
        recyclerView.setAdapter(shorthandAdapter);
        shorthandAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        // The search row is added as an adapter header, so it scrolls with the list rather than
        // staying fixed above it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_search_confdoc, null);
        shorthandAdapter.addHeaderView(view);
        view.findViewById(R.id.ll_search).setOnClickListener((v -> {
            // Skips the search if the stored result is null, which can only happen when
            // onShorthandListSuccess has been handed null.
            if (data != null) {
                if (APPUtil.isTabletDevice(mContext)) {
                    SearchBarFragment searchBarFragment = new SearchBarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "sharthand");
                    // The whole last-loaded bean goes to the search screen as a Serializable under
                    // "phoneList", together with the flag "sharthand" for that screen to read.
                    bundle.putSerializable("phoneList", data);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), searchBarFragment.getClass(), ContactAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "sharthand");
                    bundle.putSerializable("phoneList", data);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "SearchBarFragment");
                    startActivity(intent);
                }
            }
        }));
        // Initial load, sent once from onCreateView; any later load comes only from a
        // pull-to-refresh.
        shorthandPresenter.shorthandAll(SpUtils.getToken(mContext));
    }


    @Override
    public void onShorthandListSuccess(ShorthandListBean data) {
        // The result is stored before the adapter update so that the search row always sends what
        // is on screen.
        this.data = data;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        shorthandAdapter.setNewData(data.getData());
    }

    @Override
    public void onError(String err) {
        // Stops the spinner on failure too, so a failed pull does not leave it spinning; the list
        // keeps its old rows.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, err);
    }
}
