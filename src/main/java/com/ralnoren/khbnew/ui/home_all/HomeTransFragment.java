/*
 * Shows a three-column grid of items loaded from the server with the saved token. onCreateView
 * starts the ConfPresenter request and then runs initView, which creates the adapter. The result
 * arrives through onGetHomeTransSuccess, which fills homeTransAdapter; a failure shows an error
 * toast through onError.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeTransAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetHomeTransView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeTransFragment extends BaseFragment implements GetHomeTransView {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ConfPresenter confPresenter;
    private HomeTransAdapter homeTransAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_trans, container, false);
        ButterKnife.bind(this, view);
        // The presenter gets this fragment as its GetHomeTransView, so it can call back with
        // either the result or an error message.
        confPresenter = new ConfPresenter(mContext, this);
        // homeTransAdapter is only assigned in initView on the next line, so the success callback
        // needs the adapter to exist by the time it arrives.
        confPresenter.home_trans(SpUtils.getToken(mContext));
        initView();
        return view;
    }

    private void initView() {
        // On tablets the header gets no back button; on other devices the left button finishes the
        // current activity through AppManager.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter receives the activity's fragment manager so that its items can open screens
        // on their own.
        homeTransAdapter = new HomeTransAdapter(R.layout.item_home_trans, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(homeTransAdapter);
    }

    @Override
    public void onGetHomeTransSuccess(HomeTransBean homeTransBean) {
        homeTransAdapter.setNewData(homeTransBean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
