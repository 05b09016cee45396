/*
 * Lists the user's conferences with pull-to-refresh and paged loading, and starts a conference
 * when a row is tapped. requestData asks ConfPresenter for one page. The reply lands in
 * onGetConfListSuccess or onError, which stop the refresh spinner and update the adapter's
 * load-more state. The page field is shared between the request paths and the success handler,
 * which uses it to decide whether to clear the list and where to insert booked conferences.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

import java.util.ArrayList;
import java.util.List;

public class ZhifaConfListActivity extends BaseActivity implements GetConfListView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_conf)
    RecyclerView mListConf;
    private ConfPresenter mGetConfListPresenter;
    private ZhifaConfListAdapter mConfListAdapter;
    private List<ConfListBean.ConfidBean> datas = new ArrayList<>();
    /**
     * Zero-based page index; reset to 0 on resume and on pull-to-refresh, and incremented by each
     * load-more request.
     */
    private int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_conf_list);
        ButterKnife.bind(this);
        mGetConfListPresenter = new ConfPresenter(mContext,this);

        initView();
        ((BaseActivity) mContext).setOnConfListener(() -> {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtra("tag","MapLocationFragment");
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is switched off while page 0 reloads, so reaching the bottom cannot request
        // page 1 before the first page has arrived; onGetConfListSuccess turns it back on.
        mConfListAdapter.setEnableLoadMore(false);
        page = 0;
        requestData(page);
    }

    private void initView(){
        headerView.setHeader("执法").
                setLeftText(getString(R.string.back_)).setRightText("地图").setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
              AppManager.getAppManager().finishActivity();
          }

          @Override
          public void onRightClick() {
              // On API 23 and above, the tap goes to the activity's map permission request instead
              // of opening the map directly.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  ((BaseActivity) mContext).initMapPermissions1();
              } else {
                  Intent intent = new Intent(mContext, NextActivity.class);
                  intent.putExtra("tag","MapLocationFragment");
                  startActivity(intent);
              }
          }
      });
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 0;
            requestData(page);
        });
        mConfListAdapter = new ZhifaConfListAdapter(R.layout.item_zhifa_conf_list);
        mListConf.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf.setAdapter(mConfListAdapter);
        // Load-more starts disabled and is enabled after the first successful response.
        mConfListAdapter.setEnableLoadMore(false);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Passing mListConf ties the listener to that RecyclerView, so reaching its end requests
        // the next page.
        mConfListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestData(page);
            }
        }, mListConf);
        mConfListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no network the conference is not started and InConfDialog is shown instead.
                // Otherwise the stored user's nickname and uid and the row's cid go to
                // KhbManager.startConf.
                boolean ret = NetUtil.getNetStatus(mContext);
                ConfListBean.ConfidBean conf = (ConfListBean.ConfidBean) adapter.getItem(position);
                if (ret) {
                    KhbManager.startConf(ZhifaConfListActivity.this, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), conf.getCid());
                } else {
                    InConfDialog confDialog = new InConfDialog(mContext);
                    confDialog.show();
                }
            }
        });
    }

    private void requestData(int page) {
        Log.i("MeetingFragment", "requestData: ");
        // Sends the page size and page index as strings along with the stored token.
        mGetConfListPresenter.all(SpUtils.getToken(mContext), CommonData.PAGE_COUNT + "", page + "");
    }
    @Override
    public void onGetConfListSuccess(ConfListBean bean) {
        // Load-more is re-enabled only while the refresh layout is still bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mConfListAdapter.setEnableLoadMore(true);
        }
        mConfListAdapter.loadMoreComplete();
        // Reads the first two entries of data: the first supplies booked conferences through
        // getRepeatList, the second the history list.
        List<ConfListBean.ConfidBean> bookinglist = bean.getData().get(0).getRepeatList();
        List<ConfListBean.ConfidBean> historylist = bean.getData().get(1).getList();

        // page here is the field, not a request argument, so a new first page wipes earlier rows
        // before new ones are added.
        if (page == 0) {
            datas.clear();
        }
        // Booked entries are inserted at index page times PAGE_COUNT, and history entries are
        // appended at the end. On page 0, after the clear, that puts the booked list first,
        // followed by the history list.
        datas.addAll(page * CommonData.PAGE_COUNT, bookinglist);
        datas.addAll(historylist);
        mConfListAdapter.setNewData(datas);
        // Paging ends only when both lists came back shorter than a full page; if either is full,
        // another page may be requested.
        if (historylist.size() < CommonData.PAGE_COUNT && bookinglist.size() < CommonData.PAGE_COUNT) {
            mConfListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String error) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // After an error, load-more is marked as ended so the list stops asking for further pages.
        mConfListAdapter.loadMoreEnd();
        ToastUtils.showErrorStatus(mContext, error);
    }
}
