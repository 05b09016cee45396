/*
 * Shows the price overview of a non-meeting service order and starts a WeChat payment for it.
 * onCreateView reads the id, orderType and select arguments and calls initView, which asks
 * detailPresenter for the service detail. onPlanListSuccess receives it and fills prePayInfoData,
 * the info plan list and the per-unit totalMoney and payMoney strings. Taps on the two-column
 * grid, the quantity picker and, for service type 3, the option picker recompute the shown totals
 * as per-unit price times the quantity in tvNum. onClickView sends the pay request through
 * mPayPresenter, and onWeChatPaySuccess turns the reply into a WeChat PayReq.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 非会议的其余功能 订单总览fragment
 */

public class OrderOverviewFragment extends BaseFragment implements WeChatPayView, PlanDetailView {
    private static final String TAG = OrderOverviewFragment.class.getSimpleName();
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

    /**
     * Index of the selected grid entry. It starts at 0 to match the entry selected on load, and
     * the pay request sends "m" for 0 and "y" for any other value.
     */
    private int pos = 0;
    /**
     * Sent as the sixth appPay argument for service type 3. It is seeded from the detail response
     * and replaced by the option picker.
     */
    private int index; // 不可选时，右上角的固定index
    private String id;
    private String orderType;
    /**
     * Per-unit discount, the server discount divided by getMain(). Times the quantity, it gives
     * the discount shown on info entry 1.
     */
    private String youhui;
    /**
     * When false, tvNum cannot be clicked, ll_main clicks return early and the drop-down arrow is
     * hidden.
     */
    private boolean select; //是否可选
    private PayPresenter mPayPresenter;
    /**
     * Used only for servicedetail. Both presenters report to this fragment, so detail and pay
     * replies arrive in the callbacks below.
     */
    private PayPresenter detailPresenter;
    private OptionsPickerView pvTextSizeOptions, pvNumOptions;//按钮类型条件选择器
    /**
     * Plans from the detail response, shared with the adapter. Entry 0 is selected on load and
     * entry 1 carries the discount.
     */
    private List<PlanDetailData.DataBean.InfoBean> info;
    private PlanDetailData.DataBean prePayInfoData;
    /**
     * Options for service type 3. strData holds their keys in the same order, so a picker index
     * addresses optionList directly.
     */
    private List<PlanDetailData.DataBean.OptionListBean> optionList;
    private List<PlanDetailData.DataBean.OptionListBean.InfoBean> infoX; //选择项对应的infoX
    private List<String> strData = new ArrayList<>();
    /**
     * Per-unit price as a string: server total divided by getMain(). For example, total "300" with
     * main 3 gives "100.0", and a quantity of 5 then shows pointNum(500.0).
     */
    private String totalMoney;
    private String payMoney;

    private OrderOverviewAdapter mOrderOverviewAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_overview, container,false);
        // Must run before initView, which uses the bound views. The arguments must be set, since
        // getArguments() is dereferenced directly.
        ButterKnife.bind(this,view);
        id = getArguments().getString("id");
        orderType = getArguments().getString("orderType");
        select = getArguments().getBoolean("select");
        mPayPresenter = new PayPresenter(mContext, this);
        detailPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        if (!select) {
            // Runs after binding, because setting the click listener during bind makes the view
            // clickable again.
            tvNum.setClickable(false);
        }
        // The reply arrives asynchronously in onPlanListSuccess or onError. Until then
        // prePayInfoData is null.
        detailPresenter.servicedetail(SpUtils.getToken(mContext), id, orderType);
        mHeaderView.setHeader(getString(R.string.order_overview)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mOrderOverviewAdapter = new OrderOverviewAdapter(R.layout.item_order_overview);
        mRecyclerView.setAdapter(mOrderOverviewAdapter);
        // The grid has items only after onPlanListSuccess, so prePayInfoData and info are set
        // whenever this runs.
        mOrderOverviewAdapter.setOnItemClickListener((adapter, view, pos)->{
            // Types 2 and 3 are priced per unit, so a quantity must be present before any total
            // can be computed.
            if ((prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3)
                    && "".equals(tvNum.getText().toString().trim())) {
                ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                return;
            }
            // The lambda parameter shadows the field, so this.pos stores the tapped index for the
            // later pay request.
            this.pos = pos;
            PlanDetailData.DataBean.InfoBean bean = (PlanDetailData.DataBean.InfoBean) adapter.getData().get(pos);
            if (prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3) {
                // Once an option is picked for type 3, prices come from that option's infoX at the
                // same index. Otherwise they come from the tapped plan itself.
                if (prePayInfoData.getServiceType() == 3 && infoX != null) {
                    totalMoney = "" + Double.parseDouble(infoX.get(pos).getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(infoX.get(pos).getPayMoney()) / prePayInfoData.getMain();
                } else {
                    totalMoney = "" + Double.parseDouble(bean.getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(bean.getPayMoney()) / prePayInfoData.getMain();
                }
            } else {
                totalMoney = "" + Double.parseDouble(bean.getTotalMoney()) / prePayInfoData.getMain();
                payMoney = "" + Double.parseDouble(bean.getPayMoney()) / prePayInfoData.getMain();
            }
            // Shown amount = per-unit price × quantity. For example, "100.0" × 3 gives
            // pointNum(300.0).
            tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            // The discount on entry 1 scales with the quantity in the same way.
            info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            tvTime.setText(bean.getStartTime() + "-" + bean.getEndTime());

            // Exactly one entry ends up marked clicked. Later recomputations find the selection
            // through this flag.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == pos) {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(true);
                } else {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    //选择人员配置条件
    private void popupRole() {
        // The picker lists strData. On confirm it applies the chosen option: label, index,
        // per-unit discount and each plan's price, then recomputes the totals for the selected
        // plan.
        pvTextSizeOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            // Only the key text before its first space is shown.
            tvCanyuren.setText(strData.get(options1).substring(0, strData.get(options1).indexOf(" ")));
            index = optionList.get(options1).getIndexX();
            infoX = optionList.get(options1).getInfoX();
            youhui = "" + Double.parseDouble(optionList.get(options1).getDiscountsPriceX()) / prePayInfoData.getMain();
            info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            // Prices are copied by index, so info entry i takes the price of option entry i,
            // bounded by infoX's size.
            for (int i = 0; i < infoX.size(); i++) {
                info.get(i).setPrice(infoX.get(i).getPrice());
            }
            mOrderOverviewAdapter.setNewData(info);
            // Recomputes from the clicked entry's infoX values and stops at the first clicked
            // entry.
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).isClick() == true) {
                    totalMoney = "" + Double.parseDouble(infoX.get(i).getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(infoX.get(i).getPayMoney()) / prePayInfoData.getMain();
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    return;
                }
            }
        })
                .setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
                    final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    tvTitle.setText("");
                    final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    btnSubmit.setOnClickListener(v2 -> {
                        pvTextSizeOptions.returnData();
                        pvTextSizeOptions.dismiss();

                    });
                    btnCancel.setOnClickListener(v2 -> pvTextSizeOptions.dismiss());
                })
                .isDialog(false)
                .build();
        pvTextSizeOptions.setPicker(strData);
        pvTextSizeOptions.show();
    }

    // 选择数量
    private void popupNum() {

        // Fixed choices 1, 2, 3, 4, 5, 8 and 10. Each entry reads like "8  个" followed by the
        // price unit.
        List<String> list = new ArrayList<>();
        list.add("1" + "  个" + prePayInfoData.getPrice_unit());
        list.add("2" + "  个" + prePayInfoData.getPrice_unit());
        list.add("3" + "  个" + prePayInfoData.getPrice_unit());
        list.add("4" + "  个" + prePayInfoData.getPrice_unit());
        list.add("5" + "  个" + prePayInfoData.getPrice_unit());
        list.add("8" + "  个" + prePayInfoData.getPrice_unit());
        list.add("10" + "  个" + prePayInfoData.getPrice_unit());

        pvNumOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            // Keeps the text before the first space, so "8  个…" stores "8" in tvNum.
            tvNum.setText(list.get(options1).substring(0, list.get(options1).indexOf(" ")).trim());
            // Refreshes entry 1's discount for the new quantity. For the first clicked entry, it
            // multiplies the stored per-unit prices by the new quantity and returns.
            for (int i = 0; i < info.size(); i++) {
                info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(youhui)
                        * Integer.parseInt(tvNum.getText().toString().trim())));
                mOrderOverviewAdapter.notifyDataSetChanged();
                if (info.get(i).isClick() == true) {
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    return;
                }
            }
        })
                .setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
                    final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    tvTitle.setText("");
                    final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    btnSubmit.setOnClickListener(v2 -> {
                        pvNumOptions.returnData();
                        pvNumOptions.dismiss();
                    });
                    btnCancel.setOnClickListener(v2 -> pvNumOptions.dismiss());
                })
                .isDialog(false)
                .build();
        pvNumOptions.setPicker(list);
        pvNumOptions.show();
    }

    @OnClick({R.id.tv_pay, R.id.ll_main, R.id.tv_num})
    public void onClickView(View v) {
        // Every click is ignored until the detail reply has set prePayInfoData.
        if (prePayInfoData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pay: //去支付
                if ((prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3)
                        && "".equals(tvNum.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                    return;
                }

                // A second pay tap within a second of the previous one is dropped.
                if (isFastClick()) {
                    return;
                }
                Log.i(getClass().getSimpleName(), "-------------");
                if (prePayInfoData.getServiceType() == 3) {
                    // The application-wide status is reset to 0 before every pay request.
                    KHBApplication.getApp().status = 0;
                    // Type 3 sends the quantity and the option index, type 2 sends only the
                    // quantity, and other types send neither.
                    mPayPresenter.appPay(SpUtils.getToken(mContext), id, pos == 0 ? "m" : "y",
                            "s", tvNum.getText().toString().trim(), "" + index, orderType);
                } else if (prePayInfoData.getServiceType() == 2) {
                    KHBApplication.getApp().status = 0;
                    mPayPresenter.appPay(SpUtils.getToken(mContext), id, pos == 0 ? "m" : "y",
                            "s", tvNum.getText().toString().trim(), "", orderType);
                } else {
                    KHBApplication.getApp().status = 0;
                    mPayPresenter.appPay(SpUtils.getToken(mContext), id, pos == 0 ? "m" : "y",
                            "s", "", "", orderType);
                }
                break;
            case R.id.ll_main:
                // Option changes are allowed only when the order is selectable.
                if (!select) return;
                if ((prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3)
                        && "".equals(tvNum.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                    return;
                }
                popupRole();
                break;
            case R.id.tv_num:
                // No select check is made here. Non-selectable orders are blocked by tvNum's
                // setClickable(false) in initView.
                popupNum();
                break;
            default:
                break;
        }
    }

    /**
     * Uses a static timestamp shared by every instance. For example, taps at 5000 ms and 5600 ms
     * make the second return true. lastClickTime is updated even on rejected taps, so tapping
     * every 600 ms keeps being rejected.
     */
    public static boolean isFastClick() {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms


    /*  WeChatPayView  */
    @Override
    public void onError(String message) {
        // Failures from both presenters, detail and pay, show up here.
        ToastUtils.showErrorStatus(mContext,message);
    }

    /**
     * Stores the detail, fills names and plan list, sets the initial selection and totals, and
     * shows the rows that match the service type.
     */
    @Override
    public void onPlanListSuccess(PlanDetailData data) {
        prePayInfoData = data.getData();
        tvName.setText(prePayInfoData.getName());
        tvNameAgain.setText(prePayInfoData.getName());
        info = prePayInfoData.getInfo();

        // Per-unit prices of entry 0, the initially selected plan.
        totalMoney = "" + Double.parseDouble(info.get(0).getTotalMoney()) / prePayInfoData.getMain();
        payMoney = "" + Double.parseDouble(info.get(0).getPayMoney()) / prePayInfoData.getMain();

        // Entry 0 is selected with discount "0.00" and every other entry is deselected. With one
        // entry only, youhui stays unset. Each entry also gets the price and time units.
        for (int i = 0; i < info.size(); i++) {
            if (i == 0) {
                info.get(i).setDiscountsPrice("0.00");
                info.get(i).setClick(true);
            } else {
                youhui = "" + Double.parseDouble(prePayInfoData.getDiscountsPrice()) / prePayInfoData.getMain();
                info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(prePayInfoData.getDiscountsPrice())));
                info.get(i).setClick(false);
            }
            info.get(i).setPrice_unit(prePayInfoData.getPrice_unit());
            info.get(i).setTime_unit(prePayInfoData.getTime_unit());
        }
        // Shows the raw totals of entry 0, not divided by main. They match per-unit × quantity
        // because tvNum is set to main below: total 300 with main 3 shows 300 and quantity 3.
        tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getTotalMoney())));
        tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getPayMoney())));
        tvTime.setText(info.get(0).getStartTime() + "-" + info.get(0).getEndTime());
        llPlan.setVisibility(View.GONE);
        llService.setVisibility(View.VISIBLE);
        // Each "&" becomes a line break and "num" becomes the participant count.
        tvDetail.setText(prePayInfoData.getDetail().replace("&", "\n").replace("num", "" + prePayInfoData.getParticipant()));
        tvNum.setText("" + prePayInfoData.getMain());
        // Type 2 shows only the quantity row, type 3 shows quantity and option rows, and any other
        // type hides both.
        if (prePayInfoData.getServiceType() == 2) { // 按数量
            llSelect.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            tvUnit.setText(prePayInfoData.getPrice_unit());
        } else if (prePayInfoData.getServiceType() == 3) { //按数量和选择条件

            index = prePayInfoData.getIndex();
            llSelect.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
            ivXiala.setVisibility(select ? View.VISIBLE : View.GONE);
            tvUnit.setText(prePayInfoData.getPrice_unit());
            // As in the picker, only the option key text before its first space is shown.
            tvCanyuren.setText(prePayInfoData.getOptionKey().substring(0, prePayInfoData.getOptionKey().indexOf(" ")));
            // Cleared before refilling, so a repeated reply does not duplicate picker entries.
            strData.clear();
            optionList = prePayInfoData.getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                strData.add(optionList.get(i).getOptionKeyX());
            }
        } else {
            llSelect.setVisibility(View.GONE);
        }
        mOrderOverviewAdapter.setNewData(info);
    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it through KHBApplication.mWxapi.
     * The order number is kept in CommonData.out_trade_no. When the reply has no data,
     * WXPayActivity is opened instead.
     */
    @Override
    public void onWeChatPaySuccess(PayBean result) {
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");
        PayBean.DataBean data = result.getData();
        if (data != null) {
            CommonData.out_trade_no = data.getOrderNum();
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            req.extData = "pay"; // optional
            KHBApplication.mWxapi.sendReq(req);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }
}
