package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.FilePresent;
import com.ralnoren.khbnew.ui.file.adapter.ItemFileByIDAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.FileDocByIDView;

/**
 * The cloud space's tab of the team's files: the web API's cloud list of one type (cloudType()).
 */
public class TeamFragment extends BaseFragment implements FileDocByIDView {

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
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        filePresent = new FilePresent(mContext, this);
        load();
        return view;
    }

    private void load() {
        filePresent.getCloudList(SpUtils.getToken(mContext), 1, 100, cloudType());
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
