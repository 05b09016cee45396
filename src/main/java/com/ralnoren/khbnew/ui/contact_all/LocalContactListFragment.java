package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.LocalContactListAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalContactListFragment extends BaseFragment implements ContactPhoneView {
    private static final String TAG = "LocalContactListFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    LinearLayout llSearch;
    private ContactPresenter mGetLocalContactPresenter;
    private LocalContactListAdapter mLocalContactListAdapter;
    private List<MemberListBean> localContactBeanList = new ArrayList<>();
    private ContactBean contactBean = new ContactBean();
    private boolean isStart = false;
    private int titleType;
    private int page = 0;
    private String mFlag;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_local_contact_list, viewGroup, false);
        ButterKnife.bind(this, inflate);
        titleType = getArguments().getInt("titleType", 0);
        mFlag = getArguments().getString("flag");
        mGetLocalContactPresenter = new ContactPresenter(mContext, this);
        initView(getArguments().getString("title"));
        return inflate;
    }

    private void initView(String str) {
        if(titleType == 1 || !APPUtil.isTabletDevice(mContext)){
            headerView.setLeftImage(true);
        }
        headerView.setHeader(str).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if(titleType == 1 || !APPUtil.isTabletDevice(mContext)){
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        mGetLocalContactPresenter.info(SpUtils.getToken(mContext), this);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {
            mGetLocalContactPresenter.info(SpUtils.getToken(mContext), this);
        });
        mLocalContactListAdapter = new LocalContactListAdapter(R.layout.item_contact_local_contact_list, mContext, mFlag, getActivity());
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleList.setAdapter(mLocalContactListAdapter);
        View inflate = View.inflate(mContext, R.layout.item_head_search, null);
        llSearch = inflate.findViewById(R.id.ll_search);
        mLocalContactListAdapter.setHeaderView(inflate);
        mLocalContactListAdapter.setEmptyView(View.inflate(mContext, R.layout.item_empty, null));
        mLocalContactListAdapter.setOnLoadMoreListener(() -> getData(++page), recycleList);
        llSearch.setOnClickListener((view) -> {
            if (contactBean != null && isStart) {

                if (APPUtil.isTabletDevice(mContext)) {
                    SearchBarFragment searchBarFragment = new SearchBarFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("flag", "phone_invite");
                    mBundle.putString("mflag", mFlag);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), searchBarFragment.getClass(), ContactAllFragment.id, mBundle);
                } else {
                    Intent in = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "phone_invite");
                    bundle.putString("mflag", mFlag);
                    in.putExtras(bundle);
                    in.putExtra("tag","SearchBarFragment");
                    startActivity(in);
                }
            }
        });
    }


    @Override
    public void onError(String mag) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            mLocalContactListAdapter.loadMoreFail();
        }
        ToastUtils.showErrorStatus(mContext, mag);
    }

    @Override
    public void onSuccess(ContactBean contactBean) {
        new Thread(() -> {
            try {
                List<MemberListBean> sortedList = new ArrayList<>(contactBean.getData());
                Collections.sort(sortedList);
                for (int j = 0; j < sortedList.size(); j++) {
                    if (j == 0) {
                        sortedList.get(0).setFirst(true);
                    } else if (com.ralnoren.khbnew.utils.TextUtils.getFirstSpell(sortedList.get(j - 1).getNickname()).equals(com.ralnoren.khbnew.utils.TextUtils.getFirstSpell(sortedList.get(j).getNickname()))) {
                        sortedList.get(j).setFirst(false);
                    } else {
                        sortedList.get(j).setFirst(true);
                    }
                    Log.i("litepalsucc", "" + sortedList.get(j).saveOrUpdate("mobile = ?", sortedList.get(j).getMobile()));
                }

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        localContactBeanList.clear();
                        localContactBeanList.addAll(sortedList);
                        this.contactBean.setData(localContactBeanList);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        page = 0;
                        getData(0);
                        isStart = true;
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void getData(int currentPage) {
        if (localContactBeanList.size() > 0) {
            List<MemberListBean> memberListBeanList = new ArrayList<>();
            int max = (currentPage + 1) * 20;
            if (max > localContactBeanList.size()) {
                max = localContactBeanList.size();
            }
            for (int j = currentPage * 20; j < max; j++) {
                memberListBeanList.add(localContactBeanList.get(j));
            }
            if (currentPage == 0) {
                mLocalContactListAdapter.setNewData(memberListBeanList);
            } else {
                mLocalContactListAdapter.addData(memberListBeanList);
            }
            if (memberListBeanList.size() < 20) {
                mLocalContactListAdapter.loadMoreEnd();
            } else {
                mLocalContactListAdapter.loadMoreComplete();
            }
        } else {
            mLocalContactListAdapter.loadMoreEnd();
        }
    }
}
