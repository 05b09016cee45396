/*
 * Shows a paged list of balance records, with pull-to-refresh and load-more. Requests go through
 * UserInfoPresenter with the stored token and a page size of 10, and results come back through the
 * YueListView callbacks getYueList and onError. The page field is shared by the refresh listener,
 * the load-more listener and both callbacks. ButterKnife must bind the views before initUi runs,
 * because every view field is used there.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.yingjian.adapter.YueAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.userinfo.YueListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

//余额明细
public class YueListActivity extends AppCompatActivity implements YueListView, YueAdapter.onitemclick {

    @BindView(R.id.recycle_list)
    RecyclerView mListConf;
    @BindView(R.id.headerview)
    HeaderView headerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private Context mContext;
    private List<YueDetailBean.DataBean> datas = new ArrayList<>();
    private UserInfoPresenter mUserInfoPresent;
    private YueAdapter mConfListAdapter;
    /**
     * Number of the last page requested, starting at 1. getYueList reads it to choose between
     * replacing and appending, and onError reads it to undo a failed load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_detail);
        ButterKnife.bind(this);
        mContext = this;
        initUi();
    }

    private void initUi() {
        // Created before the first requestData call, which needs it to be non-null.
        mUserInfoPresent = new UserInfoPresenter(this, this);
        headerView.setLeftImage(true);
        headerView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader("余额明细");
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the foreground. Each time it drops any
        // appended pages and reloads from page 1.
        page = 1;
        requestData(1);
    }


    private void initView() {
        //刷新
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestData(1);
        });
        mConfListAdapter = new YueAdapter(R.layout.item_yue, this);
        mListConf.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf.setAdapter(mConfListAdapter);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The field is incremented before the call. After page 1 has loaded, this requests page 2
        // and the field becomes 2; if that request fails, onError sets it back to 1.
        mConfListAdapter.setOnLoadMoreListener(() -> requestData(++page), mListConf);


    }

    /**
     * The parameter shadows the field. The page size of 10 must match the end-of-list check in
     * getYueList.
     */
    private void requestData(int page) {
        Log.i("MeetingFragment", "requestData: " + page);
        mUserInfoPresent.getYueList(SpUtils.getToken(mContext), page, 10);

    }

    @Override
    public void onError(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Only a failed load-more (page above 1) is rolled back and marked as failed. A failed
        // first page only stops the refresh spinner and shows the toast.
        if (page > 1) {
            page--;
            mConfListAdapter.loadMoreFail();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getYueList(YueDetailBean detailBean) {
        Log.v("getyuelist", "***********99********" + detailBean);
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        mConfListAdapter.loadMoreComplete();
        List<YueDetailBean.DataBean> datas1 = detailBean.getData().getList();
        Log.v("getyuelist", "***********6*********" + datas1.size());
        // A page-1 response replaces the list; any later page is appended to it.
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(datas1);
        mConfListAdapter.setNewData(datas);
        Log.v("getyuelist", "***********6*********" + datas.size());
        // A short page marks the end. For example, 7 records stop further load-more, while exactly
        // 10 keep it enabled, so one more request may return an empty page before the end is
        // marked.
        if (datas1.size() < 10) {
            mConfListAdapter.loadMoreEnd();
        }

    }

    /**
     * Item clicks arrive here but nothing is done with them.
     */
    @Override
    public void onitemclick(YueDetailBean.DataBean item) {

    }
}
