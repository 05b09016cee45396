/*
 * Shows a plan order summary and starts a WeChat payment for it. onCreateView reads the "id" and
 * "orderType" arguments and creates two presenters that both report back to this fragment, and
 * initView asks for the plan detail. onPlanListSuccess fills the header fields and the
 * three-column grid of price options, selecting the first one. Tapping a grid item updates the
 * shown totals and time range and stores its index in pos. The pay button turns pos into a
 * one-letter code for appPay, and onWeChatPaySuccess builds a PayReq from the reply and sends it
 * through the app-wide WeChat API.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.OrderOverviewAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

/**
 * Implements both view interfaces so that one instance receives the detail callback, the payment
 * callback and the shared onError.
 */
public class OrderOverviewPlanFragment extends BaseFragment implements WeChatPayView, PlanDetailView {

    private static final String TAG = "OrderOverviewFragment";

    private OrderOverviewAdapter mOrderOverviewAdapter;
    /**
     * Used only for appPay; detailPresenter below is used only for detail, though both report to
     * this same fragment.
     */
    private PayPresenter mPayPresenter;
    private PayPresenter detailPresenter;
    /**
     * Order id from the arguments, sent unchanged with both the detail and the payment request.
     */
    private String id;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_again)
    TextView tvNameAgain;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_participant)
    TextView tvParticipant;
    @BindView(R.id.tv_conferenceRoom)
    TextView tvConferenceRoom;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_final_money)
    TextView tvFinalMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Index of the selected grid item. It starts at 0 to match onPlanListSuccess marking the first
     * item as clicked, and only the click listener changes it.
     */
    private int pos = 0;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_select)
    View viewSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;


    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_canyuren)
    TextView tvCanyuren;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;


    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Passed through unchanged as the last argument of both presenter calls.
     */
    private String orderType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_overview, container, false);
        ButterKnife.bind(this, inflate);
        // Requires arguments to be set; getArguments() returning null would throw here, and a
        // missing key yields null, which is passed on to the requests.
        id = getArguments().getString("id");
        orderType = getArguments().getString("orderType");
        // Both presenters must exist before initView, because its first step calls
        // detailPresenter.detail.
        mPayPresenter = new PayPresenter(mContext, this);
        detailPresenter = new PayPresenter(mContext, this);

        initView();
        return inflate;
    }

    private void initView() {
        // onPlanListSuccess writes to mOrderOverviewAdapter, which is only assigned further down
        // this method, so the detail result has to arrive after initView returns.
        detailPresenter.detail(SpUtils.getToken(mContext), id, orderType);

        mHeaderView.setHeader(getString(R.string.order_overview)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow pops this fragment off the activity's back stack; the right
                // button has no action.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });


        // Lays the price options out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mOrderOverviewAdapter = new OrderOverviewAdapter(R.layout.item_order_overview);
        mRecyclerView.setAdapter(mOrderOverviewAdapter);
        // Selecting item k copies its totals and time range into the summary and sets pos = k,
        // which later decides the code sent by appPay.
        mOrderOverviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            pos = position;
            PlanDetailData.DataBean.InfoBean infoBean = (PlanDetailData.DataBean.InfoBean) adapter.getData().get(position);
            // Double.parseDouble throws on a null or non-numeric totalMoney or payMoney, so both
            // strings must be numeric.
            tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(infoBean.getTotalMoney())));
            tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(infoBean.getPayMoney())));
            tvTime.setText(infoBean.getStartTime() + "-" + infoBean.getEndTime());
            // Clears the flag on every other item so exactly one stays marked;
            // notifyDataSetChanged then redraws the whole grid to show the change.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(true);
                } else {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Static, so the timestamp is shared by every instance of this fragment and survives after the
     * fragment is destroyed.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * 防快速点击
     */
    public static boolean isFastClick() {
        // Returns true when less than 1000 ms have passed since the previous call. lastClickTime
        // is updated even on rejected calls, so with calls at 0, 600 and 1300 ms only the first
        // passes: the gaps are 600 and 700 ms, both under the limit.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    @OnClick({R.id.tv_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:

                // An extra guard on top of the debouncing listener that the binding class attaches
                // to this button.
                if (isFastClick()) {
                    return;
                }
                Log.i(getClass().getSimpleName(), "-------------");
                // Resets the application-wide status field to 0 before each payment request.
                KHBApplication.getApp().status = 0;

                // Maps pos 0 to "m", 1 to "q" and every other index to "y", so choosing the third
                // item (pos 2) sends "y"; the other arguments are fixed.
                mPayPresenter.appPay(SpUtils.getToken(mContext), id, pos == 0 ? "m" : pos == 1 ? "q" : "y", "p", "","",orderType);
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Shared by both presenters, so detail and payment failures both appear as the same error
        // toast.
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Override
    public void onPlanListSuccess(PlanDetailData planList) {
        //计划
        PlanDetailData.DataBean data = planList.getData();
        tvName.setText(data.getName());
        tvNameAgain.setText(data.getName());
        // The list must be non-null and non-empty, because get(0) is called below and would throw
        // on an empty list.
        List<PlanDetailData.DataBean.InfoBean> info_array = data.getInfo_array();

        for (int i = 0; i < info_array.size(); i++) {
            // Only the first option starts selected, which matches the initial pos of 0.
            if (i == 0) {
                info_array.get(i).setClick(true);
            } else {
                info_array.get(i).setClick(false);
            }
            // Copies the plan-level price and time units onto each option, so every item carries
            // them on its own.
            info_array.get(i).setPrice_unit(data.getPrice_unit());
            info_array.get(i).setTime_unit(data.getTime_unit());
        }

        // The summary starts with the first option's amounts and time range, the same values a tap
        // on item 0 would show.
        tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info_array.get(0).getTotalMoney())));
        tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info_array.get(0).getPayMoney())));
        tvTime.setText(info_array.get(0).getStartTime() + "-" + info_array.get(0).getEndTime());

        // This screen shows the plan section and hides the service section.
        llPlan.setVisibility(View.VISIBLE);
        llService.setVisibility(View.GONE);

        tvParticipant.setText(data.getParticipant() + "名");
        tvConferenceRoom.setText(data.getConferenceRoom() + "间");
        tvMain.setText(data.getMain() + "位");

        // Shows the same main count as tvMain, but as a bare number without the suffix.
        tvNum.setText(data.getMain()+"");
        viewSelect.setVisibility(View.GONE);
        llSelect.setVisibility(View.GONE);

        // The image is loaded only when a path is present; otherwise iv keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(data.getImage())) {
            Glide.with(mContext).load(PictrueUtils.getImageUrl(data.getImage())).into(iv);
        }

        // Replaces the adapter's data with the prepared list, flags and units included.
        mOrderOverviewAdapter.setNewData(info_array);
    }

    @Override
    public void onWeChatPaySuccess(PayBean wxPayListData) {

        Log.i(this.getClass().getSimpleName(), "onWeChatPaySuccess----");

        PayBean.DataBean data = wxPayListData.getData();

        // When the reply carries no data, WXPayActivity is opened instead of calling WeChat.
        if (data != null) {
            // Kept in the static CommonData field, where other code can read it after this
            // callback has returned.
            CommonData.out_trade_no = data.getOrderNum();
            //调起微信
            PayReq payReq = new PayReq();
            // Each PayReq field is copied one for one from the server reply.
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = data.getPackageX();
            payReq.nonceStr = data.getNoncestr();
            payReq.timeStamp = data.getTimestamp();
            payReq.sign = data.getSign();

            // WeChat returns extData in the payment response, which lets the receiving code tell
            // the source of the request.
            payReq.extData = "pay";
            KHBApplication.mWxapi.sendReq(payReq);

        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));

        }

    }

}
