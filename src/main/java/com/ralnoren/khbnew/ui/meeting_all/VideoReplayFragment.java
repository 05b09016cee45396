/*
 * Shows a vertical list backed by a ConfDocListAdapter, with an empty-state view for when the list
 * has no items.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.my_all.adapter.ConfDocListAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;

public class VideoReplayFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ConfDocListBean data = new ConfDocListBean();
    private ConfDocListAdapter confDocListAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_video_replay, container, false);
        ButterKnife.bind(this, root_view);

        initView();

        return root_view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the host activity rather than mContext.
        confDocListAdapter = new ConfDocListAdapter(R.layout.item_confdoc, getActivity());
        recyclerView.setAdapter(confDocListAdapter);
        // Inflated with a null parent, so any layout parameters on the root of item_empty are
        // dropped.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty, null);
        // initView gives the adapter no data, so the list first shows this empty view.
        confDocListAdapter.setEmptyView(view);
    }
}
