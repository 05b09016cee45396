/*
 * Lists message categories and opens the messages of the one that is tapped. onCreateView binds
 * the layout, creates a MessagePresenter reporting to this fragment as a MessageListView, and
 * initView sets up the header, pull-to-refresh and list before requesting the categories with the
 * stored token. Both the first load and each pull-down go through message_classification, and its
 * callbacks stop the refresh spinner before showing data or an error. A tap opens MessageFragment:
 * on a tablet it is added inside the current activity, and on a phone it is opened in a new
 * NextActivity.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.ui.message_all.MessageFragment;
import com.ralnoren.khbnew.ui.message_all.adapter.MessageListAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeFindFragment extends BaseFragment implements MessageListView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared by the first load and by every pull-to-refresh, so both use the same callbacks on
     * this fragment.
     */
    private MessagePresenter messagePresenter;
    private MessageListAdapter messageListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_find, container, false);
        ButterKnife.bind(this, view);
        // Must be built before initView, which both registers the refresh callback using it and
        // calls it directly at its end.
        messagePresenter = new MessagePresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {

        // Only phones get the back arrow that finishes the activity. On a tablet the header shows
        // just the title.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {

                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        headerView.setHeader(getString(R.string.find));

        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull-down repeats the same category request. The spinner it starts is stopped only in
        // onMessageListSuccess or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            messagePresenter.message_classification(SpUtils.getToken(mContext));
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list);
        recyclerView.setAdapter(messageListAdapter);
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Both branches pass the tapped row's classification name as "title" and its id as
            // "message_id". On a tablet the fragment goes into the container with id
            // MessageAllFragment.id, and on a phone NextActivity receives the same bundle plus the
            // tag "MessageFragment".
            if (APPUtil.isTabletDevice(mContext)) {
                MessageFragment messageFragment = new MessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                // Only the class of messageFragment is passed, so this instance and its bundle are
                // not themselves shown. FragmentManagerUtil gets the class and the bundle
                // separately.
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                        messageFragment.getClass(), MessageAllFragment.id, bundle);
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

        // Starts the first load without the spinner being shown, since setRefreshing is never set
        // to true here.
        messagePresenter.message_classification(SpUtils.getToken(mContext));
    }


    @Override
    public void onMessageListSuccess(MessageListBean message) {

        // The null check covers the field having been cleared by unbind. The spinner is switched
        // off only if a pull-down started it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // The adapter's rows are replaced by the new data, so a refresh does not append duplicates
        // after earlier rows.
        messageListAdapter.setNewData(message.getData());
    }

    @Override
    public void onError(String msg) {

        // A failed request must also end the spinner, or it would keep turning after the error
        // toast.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
