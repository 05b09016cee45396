package com.ralnoren.khbnew.ui.my_all;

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
import com.ralnoren.khbnew.ui.file.adapter.ItemFileAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.FileDocView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The conference files of the cloud space ("meeting_files"): the web API's conference document list; argument
 * "hasLeft": a back button.
 */
public class ConfDocFragment extends BaseFragment implements FileDocView {

    private FilePresent filePresent;
    private ItemFileAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_file_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        boolean hasLeft = getArguments() != null && getArguments().getBoolean("hasLeft", false);
        headerView.setHeader(getString(R.string.conf_file)).setLeftImage(hasLeft).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ItemFileAdapter(R.layout.item_meeting_file);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this::load);
        filePresent = new FilePresent(mContext, this);
        load();
        return view;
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
