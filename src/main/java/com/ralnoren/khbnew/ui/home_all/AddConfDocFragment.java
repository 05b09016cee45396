/*
 * Shows a selectable list of documents loaded through UserInfoPresenter and returns the user's
 * picks to whoever opened it. Ids passed in the "confdoc" argument are pre-marked when the list
 * arrives. The user can then toggle rows by tapping them, or through BackConfDocSelEvent received
 * over EventBus. Two parallel lists, one of ids and one of names, record the current selection.
 * Pressing add posts both lists as a BackAddConfDocEvent and pops back; EventBus registration
 * starts in onCreateView and ends in onDestroyView.
 */
package com.ralnoren.khbnew.ui.home_all;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.SearchBarFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.AddConfDocListAdapter;
import com.ralnoren.khbnew.ui.home_all.event.BackAddConfDocEvent;
import com.ralnoren.khbnew.ui.home_all.event.BackConfDocSelEvent;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.ConfDocListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddConfDocFragment extends BaseFragment implements ConfDocListView {
    private static final String TAG = "ConfDocFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private AddConfDocListAdapter addConfDocListAdapter;

    private UserInfoPresenter confDocAll;
    /**
     * Starts as an empty bean so the search header's null check passes before the first load;
     * onConfDocListSuccess replaces it with the fetched bean, which is also what gets handed to
     * the search screen.
     */
    private ConfDocListBean data = new ConfDocListBean();
    /**
     * Ids the caller already had selected, used only to pre-mark rows after each load; if the
     * argument is missing this stays null and nothing is pre-marked.
     */
    private ArrayList<String> confdoc;
    /**
     * Selected document ids as strings; listname below holds the matching names in the same order,
     * and every add/remove path updates both together.
     */
    private ArrayList<String> list = new ArrayList<>();
    private List<String> listname = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_conf_doc, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle.
        confdoc = getArguments().getStringArrayList("confdoc");
        confDocAll = new UserInfoPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        headerView.setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        headerView.setHeader(getString(R.string.conf_doc));

        // A refresh clears both selection lists before reloading because onConfDocListSuccess
        // re-adds every pre-marked id from confdoc; without the clear those entries would appear
        // twice.
        confDocAll.myself(SpUtils.getToken(mContext));
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {
            list.clear();
            listname.clear();
            confDocAll.myself(SpUtils.getToken(mContext));
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addConfDocListAdapter = new AddConfDocListAdapter(R.layout.item_confdoc_sel);
        recyclerView.setAdapter(addConfDocListAdapter);
        addConfDocListAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        // Reads the row's current isSel before flipping it, so an unselected row adds its id and
        // name and a selected row removes them; ArrayList.remove(Object) drops only the first
        // equal entry.
        addConfDocListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!addConfDocListAdapter.getItem(position).isSel()) {
                list.add(addConfDocListAdapter.getItem(position).getDocId() + "");
                listname.add(addConfDocListAdapter.getItem(position).getName());
            } else {
                list.remove(addConfDocListAdapter.getItem(position).getDocId() + "");
                listname.remove(addConfDocListAdapter.getItem(position).getName());
            }
            addConfDocListAdapter.getItem(position).setSel(!addConfDocListAdapter.getItem(position).isSel());
            addConfDocListAdapter.notifyDataSetChanged();
        });

        // Search header: on tablets the search fragment is added into ContactAllFragment.id's
        // container, on phones NextActivity is started with tag "SearchBarFragment"; both receive
        // flag "add_confdoc" and the current bean as "phoneList".
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_head_search_confdoc, null);
        addConfDocListAdapter.addHeaderView(view2);
        View searchView = view2.findViewById(R.id.ll_search);
        searchView.setOnClickListener(v -> {
            if (data != null) {
                if (APPUtil.isTabletDevice(mContext)) {
                    SearchBarFragment fragment = new SearchBarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "add_confdoc");
                    bundle.putSerializable("phoneList", data);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "add_confdoc");
                    bundle.putSerializable("phoneList", data);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "SearchBarFragment");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Applies a selection change made elsewhere: updates the id/name lists, then sets isSel on
     * every loaded row whose docId matches as a string (docId 12 matches "12") so the list redraws
     * with the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backSel(BackConfDocSelEvent event) {
        if (event.isAdd()) {
            list.add(event.getCondDocId());
            listname.add(event.getName());
        } else {
            list.remove(event.getCondDocId());
            listname.remove(event.getName());
        }
        if (data.getData() != null && data.getData().size() > 0) {
            for (int i = 0; i < data.getData().size(); i++) {
                if (("" + data.getData().get(i).getDocId()).equals(event.getCondDocId() + "")) {
                    data.getData().get(i).setSel(event.isAdd());
                }
            }
        }
        addConfDocListAdapter.notifyDataSetChanged();
    }



    @Override
    public void onConfDocListSuccess(ConfDocListBean bean) {
        // Stores the bean in the field first; the local variable declared below shadows that field
        // for the rest of the method.
        data = bean;
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        List<ConfDocListBean.DataBean> data = bean.getData();
        // Example: confdoc ["3","7"] and loaded ids 3, 5, 7 mark rows 3 and 7 as selected and
        // leave list as ["3","7"] with their names in listname.
        if (confdoc != null && confdoc.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (confdoc.contains(data.get(i).getDocId() + "")) {
                    data.get(i).setSel(true);
                    list.add(data.get(i).getDocId() + "");
                    listname.add(data.get(i).getName() + "");
                }
            }
        }
        addConfDocListAdapter.setNewData(data);
    }

    @OnClick(R.id.tv_add)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Names are serialised with Gson and stripped of brackets and quotes, so ["A","B"]
                // becomes the single string A,B sent along with the id list.
                EventBus.getDefault().post(new BackAddConfDocEvent(list, new Gson().toJson(listname).replace("[", "").replace("]", "").replace("\"", "")));
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                break;
        }
    }

    /**
     * Stops any running refresh spinner so a failed reload doesn't leave it spinning, then shows
     * the error text.
     */
    @Override
    public void onError(String error) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        ToastUtils.showErrorStatus(mContext, error);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it a second creation would
        // register a stale instance.
        EventBus.getDefault().unregister(this);
    }
}
