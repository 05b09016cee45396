/*
 * Shows service categories as a horizontal tab row, with the entries of the selected category
 * listed below it. onCreateView sends the sort-list request. Its success marks the first category
 * as selected and requests that category's center list, and tapping another tab moves the
 * selection and requests again. Each center-list result rebuilds the lower list as either a
 * one-column list or a two-column grid, chosen from the response's arrangement field. Errors from
 * either request end in the same toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeServerAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeServerTitleAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetCenterListView;
import com.ralnoren.khbnew.view.conf.GetSortListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.List;

public class HomeServerFragment extends BaseFragment implements GetSortListView, GetCenterListView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view_title)
    RecyclerView recyclerViewTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Two ConfPresenter instances, both reporting to this fragment. The first only sends sortlist
     * and the second only sends centerlist.
     */
    private ConfPresenter sortListPresenter, centerListPresenter;
    private HomeServerTitleAdapter homeServerTitleAdapter;
    private HomeServerAdapter homeServerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_server, container, false);
        ButterKnife.bind(this, view);
        sortListPresenter = new ConfPresenter(mContext, this);
        centerListPresenter = new ConfPresenter(mContext, this);
        sortListPresenter.sortlist(SpUtils.getToken(mContext));
        initView();
        return view;
    }

    private void initView() {
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        headerView.setHeader(getString(R.string.server_center));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTitle.setLayoutManager(linearLayoutManager);
        homeServerTitleAdapter = new HomeServerTitleAdapter(R.layout.item_home_server_title);
        recyclerViewTitle.setAdapter(homeServerTitleAdapter);
        // Tapping a tab sets the select flag on that item alone and clears it on all the others,
        // redraws the whole row, then loads the entries for the tapped category. The id is sent as
        // a string, so id 7 becomes "7".
        homeServerTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SortListBean.DataBean> data = homeServerTitleAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                homeServerTitleAdapter.notifyDataSetChanged();
                centerListPresenter.centerlist(SpUtils.getToken(mContext), data.get(position).getId() + "");
            }
        });
    }

    @Override
    public void onGetSortListSuccess(SortListBean bean) {
        List<SortListBean.DataBean> data = bean.getData();
        // With no categories, the row is emptied and no center list is requested, so the lower
        // list keeps whatever it showed before.
        if (data.isEmpty()) {
            homeServerTitleAdapter.setNewData(data);
            return;
        }
        // Otherwise the first category starts out selected and its entries load at once, the same
        // as a tap on it would do.
        data.get(0).setSelect(true);
        homeServerTitleAdapter.setNewData(data);
        centerListPresenter.centerlist(SpUtils.getToken(mContext), data.get(0).getId() + "");
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onGetCenterListSuccess(CenterListBean bean) {
        CenterListBean.DataBeanX data = bean.getData();
        // Only the exact string "vertical" gives a single-column list with the item_home_server_v
        // row. Any other value, null included, gives a two-column grid with item_home_server_h;
        // for example, "horizontal" with five entries yields rows of 2, 2 and 1.
        if ("vertical".equals(data.getArrangement())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeServerAdapter = new HomeServerAdapter(R.layout.item_home_server_v, getActivity().getSupportFragmentManager());
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            homeServerAdapter = new HomeServerAdapter(R.layout.item_home_server_h, getActivity().getSupportFragmentManager());
        }
        // A new adapter replaces the previous one on every response, so each category switch
        // starts from a fresh adapter and layout manager.
        recyclerView.setAdapter(homeServerAdapter);
        homeServerAdapter.setNewData(data.getData());
    }
}
