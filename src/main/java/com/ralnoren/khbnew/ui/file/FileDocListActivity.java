package com.ralnoren.khbnew.ui.file;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.FilePresent;
import com.ralnoren.khbnew.ui.file.adapter.ItemFileAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.FileDocView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The conference files of the user (home screen button "会议文件"): the web API's conference document list, pulled
 * down to refresh.
 */
public class FileDocListActivity extends BaseActivity implements FileDocView {

    private FilePresent filePresent;
    private ItemFileAdapter adapter;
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
        adapter = new ItemFileAdapter(R.layout.item_meeting_file);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        filePresent = new FilePresent(mContext, this);
        load();
    }

    private void load() {
        filePresent.getConfFileList(SpUtils.getToken(mContext), 1, 100);
    }

    @Override
    public void getFileDocList(ConfrecordListBean doclistBean) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(doclistBean.getData());
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
