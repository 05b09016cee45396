/*
 * Shows a space screen built from the fragment's arguments: a header title, a contact text and a
 * vertical list of buttons taken from a serialized SpaceclassBean.DataBean. Tapping a button
 * switches on its button type string and opens the matching screen. On tablets the target fragment
 * is added into the HomeAllFragment.id container through FragmentManagerUtil. On other devices
 * NextActivity is started with a "tag" extra naming the fragment to host. getArguments() is used
 * without a check, so the fragment must be created with a Bundle holding "title", "contact",
 * "data" and, for the cloud space button, "id".
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.CloudSpaceButtonAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeSpaceFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_space, container, false);
        // Binding must come before initView, because the header, text and list fields stay null
        // until ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The left button pops the back stack instead of finishing the activity, so only this
        // fragment leaves the shared container on tablets; the right button does nothing.
        headerView.setHeader(getArguments().getString("title")).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        tv.setText(getArguments().getString("contact"));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final CloudSpaceButtonAdapter cloudSpaceButtonAdapter = new CloudSpaceButtonAdapter(R.layout.item_cloud_space_button);
        recyclerView.setAdapter(cloudSpaceButtonAdapter);
        // The "data" argument is cast to SpaceclassBean.DataBean, and any other serializable type
        // throws ClassCastException here; its button list becomes the adapter's items.
        cloudSpaceButtonAdapter.setNewData(((SpaceclassBean.DataBean) getArguments().getSerializable("data")).getButtons_info());
        cloudSpaceButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Button types other than "plan", "confterminal" and "cloudspace" match no case, and
            // the tap is ignored.
            switch (((SpaceclassBean.DataBean.ButtonsInfoBean) adapter.getItem(position)).getButton_type()) {
                case "plan":
                    Bundle plan = new Bundle();
                    // "isLeft" true is sent to PlanNewFragment in both the tablet and the phone
                    // path.
                    plan.putBoolean("isLeft",true);
                    if (APPUtil.isTabletDevice(mContext)) {
                        PlanNewFragment planFragment = new PlanNewFragment();
                        // Tablet path: addFragment receives the fragment's class, not the instance
                        // created above, together with the argument bundle.
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                                planFragment.getClass(), HomeAllFragment.id, plan);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(plan);
                        // Phone path: NextActivity reads "tag" to choose which fragment to host,
                        // and the bundle's extras travel alongside it.
                        intent.putExtra("tag", "PlanNewFragment");
                        startActivity(intent);
                    }
                    break;
                case "confterminal":
                    if (APPUtil.isTabletDevice(mContext)) {
                        ConfControllerFragment confControllerFragment = new ConfControllerFragment();
                        // The controller screen gets no arguments, so null is passed as the
                        // bundle.
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confControllerFragment.getClass(), HomeAllFragment.id, null);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtra("tag", "ConfControllerFragment");
                        mContext.startActivity(intent);
                    }
                    break;
                case "cloudspace":
                    Bundle sonbundle = new Bundle();
                    // The id this fragment received is forwarded unchanged to the list screen in
                    // both paths.
                    sonbundle.putString("id", getArguments().getString("id"));
                    if (APPUtil.isTabletDevice(mContext)) {
                        SpaceListFragment spaceListFragment = new SpaceListFragment();
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), spaceListFragment.getClass(), HomeAllFragment.id, sonbundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(sonbundle);
                        intent.putExtra("tag", "SpaceListFragment");
                        mContext.startActivity(intent);
                    }
                    break;
            }
        });
    }
}
