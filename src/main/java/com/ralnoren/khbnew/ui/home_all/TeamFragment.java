package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenronix.khbuilib.ui.VideoPlayer;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.FilePresent;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.adapter.ItemFileByIDAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.FileDocByIDView;

import java.util.Arrays;
import java.util.List;

/**
 * The cloud space's tab of the team's files: the web API's cloud list of one type (cloudType()). A tapped video
 * plays in VideoPlayer; any other file opens as a web page, as ConfDocListAdapter opens documents.
 */
public class TeamFragment extends BaseFragment implements FileDocByIDView {

    private static final List<String> VIDEO = Arrays.asList("mp4", "mov", "avi", "mkv", "flv", "3gp");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private FilePresent filePresent;
    private ItemFileByIDAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    /** the cloud list asked for: 2 the team's files */
    protected int cloudType() {
        return 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ItemFileByIDAdapter(R.layout.item_meeting_file_id);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        adapter.setOnItemClickListener((a, v, position) -> open(adapter.getItem(position)));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        filePresent = new FilePresent(mContext, this);
        load();
        return view;
    }

    private void load() {
        filePresent.getCloudList(SpUtils.getToken(mContext), 1, 100, cloudType());
    }

    private void open(ConfFileListBean.DataBean item) {
        String type = item.getSource_type() == null || item.getSource_type().isEmpty() ? "" : item.getSource_type().get(0);
        if (VIDEO.contains(type)) {
            startActivity(new Intent(mContext, VideoPlayer.class).putExtra("url", item.getUrl()));
            return;
        }
        Intent intent = new Intent(mContext, NextActivity.class);
        intent.putExtra("header", item.getSource_name());
        intent.putExtra("url", IMAGE.contains(type) ? item.getUrl() : "file:///android_asset/index.html?" + item.getUrl());
        intent.putExtra("share", false);
        intent.putExtra("tag", "CommonWebFragment");
        startActivity(intent);
    }

    @Override
    public void getFileDocByIdList(ConfFileListBean bean) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
