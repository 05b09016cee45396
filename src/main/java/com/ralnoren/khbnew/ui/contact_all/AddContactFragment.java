/*
 * Shows a contact list for picking up to 50 members and submits the chosen mobiles in one request.
 * The presenter's info call delivers the list to onSuccess(ContactBean), which sorts it on a
 * background thread, marks the first row of each initial-letter group and saves every row keyed on
 * its mobile. Back on the UI thread it fills localContactBeanList, and getData feeds it to the
 * adapter 20 rows per page as the user scrolls. Taps here and BackSelEvents from the search screen
 * both keep num and the mobile list in step. The confirm button sends that list as JSON, and
 * onSuccess(BaseBean) then closes the screen.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.AddContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.contact_all.event.BackSelEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddMemberContactView;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量添加
 */
public class AddContactFragment extends BaseFragment implements ContactPhoneView, AddMemberContactView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Not bound by ButterKnife; initView takes it from the inflated search header.
     */
    LinearLayout llSearch;
    private AddContactAdapter addContactAdapter;
    private ContactPresenter mGetLocalContactPresenter;
    /**
     * Full sorted result that getData slices into pages; it is replaced only on the UI thread.
     */
    private List<MemberListBean> localContactBeanList = new ArrayList<>();
    /**
     * After a load it holds the same list instance as localContactBeanList.
     */
    private ContactBean contactBean = new ContactBean();
    /**
     * Turns true once the first load has reached the adapter; until then taps on the search header
     * do nothing.
     */
    private boolean isStart = false;
    /**
     * Index of the last page handed to the adapter; each finished load sets it back to 0.
     */
    private int page = 0;
    /**
     * Count of selected rows, kept between 0 and the cap of 50.
     */
    private int num = 0;
    private static final String TAG = "AddContactFragment";
    /**
     * Mobiles of the selected rows, sent as a JSON array of strings on confirm.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Both presenters report back to this fragment, and the two onSuccess overloads tell their
     * results apart.
     */
    private ContactPresenter addMemberPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_contact_member, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so backSel only runs while the view exists.
        EventBus.getDefault().register(this);
        mGetLocalContactPresenter = new ContactPresenter(mContext, this);
        addMemberPresenter = new ContactPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.choose_employee)).setLeftText(getString(R.string.cancel_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        // The string is formatted with the selected count and the cap of 50.
        tvSure.setText(getString(R.string.sure_select, 0, 50));
        //获取手机通讯录
        mGetLocalContactPresenter.info(SpUtils.getToken(mContext), this);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh drops the current selection count and mobiles before loading again.
            num = 0;
            list.clear();
            tvSelectNum.setText("0");
            tvSure.setText(getString(R.string.sure_select, 0, 50));
            //获取手机通讯录
            mGetLocalContactPresenter.info(SpUtils.getToken(mContext), this);
        });
        addContactAdapter = new AddContactAdapter(R.layout.item_add_contact_list, mContext);
        recycleList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleList.setAdapter(addContactAdapter);
        View headSearchView = View.inflate(mContext, R.layout.item_head_search, null);
        llSearch = headSearchView.findViewById(R.id.ll_search);
        addContactAdapter.setHeaderView(headSearchView);
        addContactAdapter.setEmptyView(View.inflate(mContext, R.layout.item_empty, null));
        // The page index is raised before the call, so after page 0 (rows 0–19) the next scroll
        // loads rows 20–39.
        addContactAdapter.setOnLoadMoreListener(() -> getData(++page), recycleList);
        llSearch.setOnClickListener(v -> {
            // Taps are ignored until the first load has finished.
            if (contactBean != null && isStart)
                if (APPUtil.isTabletDevice(mContext)) {
                    SearchBarFragment searchBarFragment = new SearchBarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "phone_add");
                    // The current count goes to the search screen so it can continue counting
                    // toward the same cap.
                    bundle.putInt("num", num);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), searchBarFragment.getClass(), ContactAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "phone_add");
                    bundle.putInt("num", num);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "SearchBarFragment");
                    startActivity(intent);
                }
        });
        addContactAdapter.setOnItemClickListener((adapter, view, position) -> {
            // num is raised before the cap check. At 50, picking another row raises it to 51,
            // which is set back to 50, a toast is shown, and the early return leaves the row and
            // list unchanged.
            if (!addContactAdapter.getItem(position).isSelect()) {
                num++;
                if (num > 50) {
                    num = 50;
                    ToastUtils.showLong(mContext, getString(R.string.most_select));
                    return;
                }
            } else {
                num--;
            }
            // The row's flag is toggled only after this, so it still holds the old state: the
            // mobile is added on select and removed on deselect.
            if (!addContactAdapter.getItem(position).isSelect()) {
                list.add(addContactAdapter.getItem(position).getMobile());
            } else {
                list.remove(addContactAdapter.getItem(position).getMobile());
            }
            addContactAdapter.getItem(position).setSelect(!addContactAdapter.getItem(position).isSelect());
            addContactAdapter.notifyDataSetChanged();
            tvSelectNum.setText("" + num);
            tvSure.setText(getString(R.string.sure_select, num, 50));
            Log.i(TAG, new Gson().toJson(list));
        });
    }

    /**
     * Runs on the main thread when the search screen changes a selection; num takes the event's
     * count instead of being adjusted here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backSel(BackSelEvent event) {
        num = event.getNum();
        if (event.isAdd()) {
            list.add(event.getMobile());
        } else {
            list.remove(event.getMobile());
        }
        tvSelectNum.setText("" + num);
        tvSure.setText(getString(R.string.sure_select, num, 50));
        if (this.localContactBeanList != null && this.localContactBeanList.size() > 0) {
            for (int i = 0; i < this.localContactBeanList.size(); i++) {
                // This is a substring match, so every loaded row whose mobile contains the event's
                // mobile takes the new flag.
                if (this.localContactBeanList.get(i).getMobile().contains(event.getMobile())) {
                    this.localContactBeanList.get(i).setSelect(event.isAdd());
                }
            }
        }
        // Saves the event's bean keyed on its mobile, as the initial load does for each row.
        boolean col = event.getMemberListBean().saveOrUpdate("mobile = ?", event.getMobile());
        Log.i("litepalsucc", col + "");
        addContactAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.tv_sure)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sure: {
                // An empty selection is sent as "[]".
                addMemberPresenter.adduser(SpUtils.getToken(mContext), "2", new Gson().toJson(list));
            }
            break;
        }
    }

    @Override
    public void onError(String msg) {
        // The spinner and the load-more failure state are reset only when a pull-to-refresh is in
        // progress; otherwise only the toast is shown.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            addContactAdapter.loadMoreFail();
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onSuccess(ContactBean mContactBean) {
        // Sorting and the per-row saves run off the main thread; fields and views are touched only
        // inside runOnUiThread.
        new Thread(() -> {
            try {
                // A local copy, so the shared field is not changed off the UI thread; the sort
                // uses MemberListBean's natural order.
                List<MemberListBean> localContactBeanList = new ArrayList<>(mContactBean.getData());
                Collections.sort(localContactBeanList);
                for (int x = 0; x < localContactBeanList.size(); x++) {
                    // Marks the first row of each run of nicknames with the same first spell:
                    // spells A, A, B give true, false, true.
                    if (x == 0) {
                        localContactBeanList.get(0).setFirst(true);
                    } else if (TextUtils.getFirstSpell(localContactBeanList.get(x - 1).getNickname()).
                            equals(TextUtils.getFirstSpell(localContactBeanList.get(x).getNickname()))) {
                        localContactBeanList.get(x).setFirst(false);
                    } else {
                        localContactBeanList.get(x).setFirst(true);
                    }
                    boolean col = localContactBeanList.get(x).saveOrUpdate("mobile = ?", localContactBeanList.get(x).getMobile());
                    Log.i("litepalsucc", col + "");
                }
                // If the fragment is detached the result is dropped; any exception is only
                // printed.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        this.localContactBeanList.clear();
                        this.localContactBeanList.addAll(localContactBeanList);
                        contactBean.setData(this.localContactBeanList);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // Starts again from the first page, then enables the search header.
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

    /**
     * itemPosition is a page index of 20 rows. With 45 rows, page 2 covers rows 40 up to min(60,
     * 45) = 45, giving 5 rows, so load-more ends. With exactly 40 rows, page 1 is full, so a later
     * page 2 is empty and ends loading there.
     */
    private void getData(int itemPosition) {
        if (localContactBeanList.size() > 0) {
            List<MemberListBean> pageList = new ArrayList<>();
            int maxRangeSize = (itemPosition + 1) * 20;
            if (maxRangeSize > localContactBeanList.size()) {
                maxRangeSize = localContactBeanList.size();
            }
            for (int i = itemPosition * 20; i < maxRangeSize; i++) {
                pageList.add(localContactBeanList.get(i));
            }
            if (itemPosition == 0) {
                // Page 0 replaces the adapter's data; later pages append to it.
                addContactAdapter.setNewData(pageList);
            } else {
                addContactAdapter.addData(pageList);
            }
            if (pageList.size() < 20) {
                addContactAdapter.loadMoreEnd();
            } else {
                addContactAdapter.loadMoreComplete();
            }
        } else {
            // With no rows, load-more ends and the adapter's empty view is shown.
            addContactAdapter.loadMoreEnd();
        }
    }

    /**
     * Result of the adduser request sent from the confirm button.
     */
    @Override
    public void onSuccess(BaseBean mBaseBean) {
        ToastUtils.showLong(mContext, mBaseBean.getMsg());
        FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
