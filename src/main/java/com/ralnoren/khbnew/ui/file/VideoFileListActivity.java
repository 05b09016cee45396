package com.ralnoren.khbnew.ui.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenronix.khbuilib.ui.VideoPlayer;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.FilePresent;
import com.ralnoren.khbnew.ui.file.adapter.ItemShiPinAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.VideoFileView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The recorded conference videos of the user (home screen button "视频"): the web API's recording list, pulled
 * down to refresh; a tapped one plays in VideoPlayer.
 */
public class VideoFileListActivity extends BaseActivity implements VideoFileView {

    private FilePresent filePresent;
    private ItemShiPinAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getIntent().getStringExtra("title")).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ItemShiPinAdapter(R.layout.item_shipin);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(new Intent(mContext, VideoPlayer.class).putExtra("url", adapter.getItem(position).getUrl())));
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        filePresent = new FilePresent(mContext, this);
        load();
    }

    private void load() {
        filePresent.getConfVideoIndexList(SpUtils.getToken(mContext), 1, 100, "");
    }

    @Override
    public void getVideoIndexList(ConfVideoListBean doclistBean) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(doclistBean.getData());
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
