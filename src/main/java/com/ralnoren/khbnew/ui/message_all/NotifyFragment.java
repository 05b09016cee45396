/*
 * Shows the notification categories and opens the messages of a tapped one. initView requests the
 * category list through MessagePresenter, whose result replaces the adapter rows in
 * onMessageListSuccess or becomes an error toast in onError. On a tablet a tap adds a
 * MessageFragment into MessageAllFragment's frame; on a phone it starts NextActivity with a "tag"
 * extra of "MessageFragment". Both paths pass the category name as "title" and its id as
 * "message_id", the keys MessageFragment reads.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.content.Intent;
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
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.adapter.MessageListAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageListView;

public class NotifyFragment extends BaseFragment implements MessageListView {

    private MessagePresenter messagePresenter;
    private MessageListAdapter messageListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notify, container, false);

        ButterKnife.bind(this, rootView);

        messagePresenter = new MessagePresenter(mContext, this);

        initView();
        return rootView;
    }

    private void initView() {
        //加载数据
        messagePresenter.message_classification(SpUtils.getToken(mContext));

        // The list stays empty until onMessageListSuccess supplies rows.
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(messageListAdapter);
        // position indexes the adapter's current data, so the row read is the one tapped; position
        // 2 sends the third category's name and id.
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (APPUtil.isTabletDevice(mContext)) {
                MessageFragment messageFragment = new MessageFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle2.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                // Targets R.id.frame through MessageAllFragment.id, so the tablet layout must
                // contain that frame.
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), messageFragment.getClass(), MessageAllFragment.id, bundle2);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                intent.putExtras(bundle);
                intent.putExtra("tag", "MessageFragment");
                startActivity(intent);
            }


        });
    }

    @Override
    public void onMessageListSuccess(MessageListBean data) {
        // Replaces the rows outright; there is no refresh control here, so nothing needs stopping.
        messageListAdapter.setNewData(data.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
