package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.my_all.adapter.RechargeMoneyAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeItemBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.RechargeListView;
import com.ralnoren.khbnew.view.pay.RechargeSubView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Recharging the wallet: the amounts the web API offers, one chosen, then submitted as a recharge order, which is
 * paid through WeChat (its answer comes to wxapi.WXPayEntryActivity, which asks the web API whether it was paid).
 */
public class MyRechargeFragment extends BaseFragment implements RechargeListView, RechargeSubView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_image)
    ImageView iv;
    @BindView(R.id.tv_getmoney)
    TextView tvGetMoney;

    private PayPresenter payPresenter;
    private RechargeMoneyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_recharge, container, false);
        ButterKnife.bind(this, view);
        headerView.setHeader(getString(R.string.my_recharge)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new RechargeMoneyAdapter(R.layout.item_recharge_money, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setInSelect(i == position);
            }
            tvGetMoney.setText(adapter.getData().get(position).getMoney());
            adapter.notifyDataSetChanged();
        });
        payPresenter = new PayPresenter(mContext, this);
        payPresenter.rechargeAmount(SpUtils.getToken(mContext));
        return view;
    }

    @OnClick(R.id.tv_submit)
    public void onClickView(View view) {
        for (RechargeItemBean item : adapter.getData()) {
            if (item.isInSelect()) {
                payPresenter.recharge(SpUtils.getToken(mContext), item.getMoney(), "wechat", SpUtils.getUserInfo(mContext).getNickname());
                return;
            }
        }
        ToastUtils.showShort(mContext, getString(R.string.my_recharge));
    }

    @Override
    public void onRechargeSuccess(RechargeBean rechargeBean) {
        List<RechargeItemBean> items = new ArrayList<>();
        if (rechargeBean.getData() != null) {
            for (String money : rechargeBean.getData()) {
                RechargeItemBean item = new RechargeItemBean();
                item.setMoney(money);
                items.add(item);
            }
        }
        adapter.setNewData(items);
    }

    @Override
    public void onRechargeSubSuccess(RechargeSubBean rechargeSubBean) {
        PayBean.DataBean data = rechargeSubBean.getData();
        if (data != null) {
            CommonData.out_recharge_no = data.getOrderNum();
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            req.extData = "recharge";
            KHBApplication.mWxapi.sendReq(req);
        } else {
            ToastUtils.showShort(mContext, rechargeSubBean.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
