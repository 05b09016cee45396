/*
 * Shows the user's wallet balance and a grid of service amounts. onCreateView creates a
 * PayPresenter and a MessagePresenter that report back to this fragment, then initView sends both
 * requests. onMyWallettSuccess stores the wallet id and shows the balance. onWalletServerSuccess
 * fills the four-column grid and shows its title only when the list has entries. The header's bill
 * button opens the recharge history only once the wallet id has arrived. The recharge and
 * get-hongbao buttons open other screens, as fragments on tablets or through NextActivity on
 * phones.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.WalletServerAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.WalletServerView;
import com.ralnoren.khbnew.view.pay.MyWalletView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseFragment implements WalletServerView, MyWalletView {
    private static final String TAG = "MyWalletFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private WalletServerAdapter walletServerAdapter;
    private MessagePresenter messagePresenter;
    private PayPresenter mWalletPresenter;
    /**
     * Stays empty until onMyWallettSuccess fills it; while empty, the bill button does nothing.
     */
    private String wallet_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        ButterKnife.bind(this, view);
        // Both presenters must exist before initView, which calls them.
        messagePresenter = new MessagePresenter(mContext, this);
        mWalletPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // The back arrow shows on phones, or on tablets when the "button_type" argument is "3". On
        // tablets getArguments() is dereferenced, so arguments must be set.
        if (!APPUtil.isTabletDevice(mContext) || "3".equals(getArguments().getString("button_type")))
            headerView.setLeftImage(true);
        headerView.setHeader(getString(R.string.my_wallet)).setRightText(getString(R.string.bill)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if (!APPUtil.isTabletDevice(mContext) || "3".equals(getArguments().getString("button_type"))) {
                    // An "isLeft" argument of true finishes the current activity through
                    // AppManager; otherwise the back stack is popped.
                    if (getArguments().getBoolean("isLeft", false)) {
                        AppManager.getAppManager().finishActivity();
                    } else {
                        FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
                    }
                }
            }

            @Override
            public void onRightClick() {
                // Passes the wallet id as the "wallet_id" argument, which RechargeHistoryFragment
                // reads to load its records.
                if (!TextUtils.isEmpty(wallet_id)) {
                    if (APPUtil.isTabletDevice(mContext)) {
                        RechargeHistoryFragment rechargeHistoryFragment = new RechargeHistoryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("wallet_id", wallet_id);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), rechargeHistoryFragment.getClass(), MyAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("wallet_id", wallet_id);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "RechargeHistoryFragment");
                        startActivity(intent);
                    }
                }
            }
        });
        // The wallet response only touches tvMoney and wallet_id, so this request does not depend
        // on the grid being set up.
        mWalletPresenter.getMyWallet(SpUtils.getToken(mContext));
        // The adapter must exist before the service request below, because its success callback
        // adds data to it.
        walletServerAdapter = new WalletServerAdapter(R.layout.item_space_class, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(walletServerAdapter);
        messagePresenter.service(SpUtils.getToken(mContext));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @OnClick({R.id.tv_recharge, R.id.tv_get_hongbao})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                if (APPUtil.isTabletDevice(mContext)) {
                    MyRechargeFragment myRechargeFragment = new MyRechargeFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), myRechargeFragment.getClass(), MyAllFragment.id, null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MyRechargeFragment");
                    startActivity(intent);
                }
                break;
            case R.id.tv_get_hongbao:
                // Both branches pass isLeft=true to HomeLookFragment, as an argument on tablets
                // and as intent extras on phones.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLeft", true);
                if (APPUtil.isTabletDevice(mContext)) {
                    HomeLookFragment homeLookFragment = new HomeLookFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), homeLookFragment.getClass(), MyAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "HomeLookFragment");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onMyWallettSuccess(MyWalletEntity msg) {
        // Assumes the response carries a data object; a missing one would throw here.
        wallet_id = msg.getData().getWallet_id();
        tvMoney.setText(msg.getData().getBalance());
    }

    @Override
    public void onWalletServerSuccess(WalletServerBean msg) {
        List<WalletServerBean.DataBean.AmountListBean> data = new ArrayList<>();
        // An empty amount list hides the grid title; one or more entries show it.
        if (msg.getData().getAmount_list().size() <= 0) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // The amounts are copied into a fresh list before they are handed to the adapter.
        data.addAll(msg.getData().getAmount_list());
        walletServerAdapter.addData(data);
    }

    @Override
    public void onWalletServerError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
        // On failure the title is hidden, so it does not sit over an empty grid.
        tvTitle.setVisibility(View.GONE);
    }
}
