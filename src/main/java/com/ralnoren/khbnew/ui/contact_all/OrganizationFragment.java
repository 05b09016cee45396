/*
 * Shows one level of an organization tree, with the departments and then the users of the
 * department whose id comes in the "pid" argument. ContactPresenter loads the level and calls back
 * onSuccess or onError; both stop the pull-to-refresh spinner, and a swipe repeats the same
 * request. onSuccess refills the list that the adapter shares. At the root level, "0", a search
 * header opens SearchBarFragment in "contact" mode. Each successful load also adds a footer whose
 * invite button leads to AddMemberFragment. On tablets these screens open as fragments in
 * ContactAllFragment.id; on phones they open in NextActivity.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.OrganizationAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.OrganzationView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;

public class OrganizationFragment extends BaseFragment implements OrganzationView {

    private static final String TAG = "OrganizationFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and never
     * reassigned; it holds departments first, then users.
     */
    private ArrayList<MultiItemEntity> datas = new ArrayList<>();
    private ContactPresenter contactPresenter;
    private OrganizationAdapter organizationAdapter;
    /**
     * Department id read from the arguments; "0" marks the root and turns on the search header.
     */
    private String pid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organization, container,false);
        ButterKnife.bind(this, view);
        // Requires an arguments bundle that carries "pid".
        pid = getArguments().getString("pid");
        // Must exist before initView, because initView sends the first request straight away.
        contactPresenter = new ContactPresenter(mContext,this);
        initView();
        return view;
    }

    private void initView() {
        // First load; its result arrives in onSuccess or onError.
        contactPresenter.infodepart(SpUtils.getToken(mContext),pid);
        // True unless pid is "0" and the device is a tablet, so pid "0" on a phone still shows the
        // arrow.
        if (!("0".equals(pid) && APPUtil.isTabletDevice(mContext))){
            //除了平板显示通讯录是不需要返回按钮
            headerView.setLeftImage(true);
        }
        headerView.setHeader(getArguments().getString("title")).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Repeats the same test so that a click does nothing where the arrow was not
                // shown.
                if (!("0".equals(pid) && APPUtil.isTabletDevice(mContext))){
                    //除了平板显示通讯录是不需要返回按钮
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // A refresh sends the same request again; the callbacks turn the spinner off.
        swipeRefreshLayout.setOnRefreshListener(() -> contactPresenter.infodepart(SpUtils.getToken(mContext),pid));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        organizationAdapter = new OrganizationAdapter(datas, getActivity());
        recyclerView.setAdapter(organizationAdapter);
        // Shown while datas is empty, for example before the first response or for a department
        // with no entries.
        organizationAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        if ("0".equals(pid)){
            //根节点增加搜索框
            View searchHeadView = LayoutInflater.from(mContext).inflate(R.layout.item_head_search, null);
            organizationAdapter.addHeaderView(searchHeadView);
            searchHeadView.findViewById(R.id.ll_search).setOnClickListener(v -> {
                if (APPUtil.isTabletDevice(mContext)){
                    SearchBarFragment searchBarFragment = new SearchBarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag","contact");
                    // The "contact" flag goes to the search screen; on a tablet the fragment is
                    // added over the current one in the contact container.
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),searchBarFragment.getClass(),ContactAllFragment.id,bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag","contact");
                    intent.putExtras(bundle);
                    // The "tag" extra names the fragment that NextActivity should host.
                    intent.putExtra("tag","SearchBarFragment");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        // unbind() in the view binding sets this field to null, so a callback that arrives late
        // has to check it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext,msg);
    }

    @Override
    public void onSuccess(OrganizationBean organization) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // Rebuilt from scratch on each response. With 2 departments and 3 users, positions 0–1 are
        // departments and 2–4 are users, shifted by one at the root because of the search header.
        datas.clear();
        datas.addAll(0,organization.getData().getDp_list());
        datas.addAll(organization.getData().getUser_list());
        // Removes the old footer first, so repeated refreshes do not stack invite buttons.
        organizationAdapter.removeAllFooterView();
        organizationAdapter.notifyDataSetChanged();
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_book_foot, null);
        view1.findViewById(R.id.btn_invite).setOnClickListener(v -> {
            if (APPUtil.isTabletDevice(mContext)){
                AddMemberFragment addMemberFragment = new AddMemberFragment();
                // On tablets the add-member screen replaces the contact container's fragment
                // instead of being added over it.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),addMemberFragment.getClass(), ContactAllFragment.id,null);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag","AddMemberFragment");
                startActivity(intent);
            }
        });
        organizationAdapter.addFooterView(view1);
    }
}
