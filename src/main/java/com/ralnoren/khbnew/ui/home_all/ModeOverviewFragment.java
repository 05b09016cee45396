/*
 * Shows the order overview for one mode. On creation it requests the mode detail for the "id"
 * argument, and onModeDetailSuccess fills the names, detail text, time range, price grid and
 * totals. Amounts are divided by getMain() into per-unit strings (totalMoney, payMoney, youhui,
 * jiyouhui). The grid click, the quantity picker and the option picker each multiply these by the
 * quantity in tvNum, then rewrite the totals and the discount labels on info entries 1 and 2. The
 * pay button calls modeorder, and onWeChatPaySuccess turns the reply into a WeChat PayReq. Every
 * click handler reads prePayInfoData and info, so both must be set by the detail response first.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralnoren.khbnew.ui.home_all.adapter.ModeOverviewAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ModeDetailNewView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters: ModeDetailNewView receives the detail response and
 * WeChatPayView receives order results and errors.
 */
public class ModeOverviewFragment extends BaseFragment implements WeChatPayView, ModeDetailNewView {
    private static final String TAG = ModeOverviewFragment.class.getSimpleName();
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_again)
    TextView tvNameAgain;
    @BindView(R.id.ll_service)
    LinearLayout llService;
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
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Per-unit price strings: the selected row's total and pay amounts divided by getMain().
     * Displays multiply them back by the quantity in tvNum.
     */
    private String payMoney;
    private String totalMoney;
    /**
     * Per-unit discount strings, shown on info entry 2 (youhui) and entry 1 (jiyouhui) after
     * scaling by the quantity.
     */
    private String youhui;
    private String jiyouhui;
    /**
     * Time type of the selected grid row, sent as modeorder's pos; stays "m" until a row is
     * clicked.
     */
    private String pos = "m";
    private OptionsPickerView pvNumOptions;
    private OptionsPickerView pvTextSizeOptions;
    /**
     * Option keys for the option picker, cleared and refilled from getOptionList() on each
     * type-"2" detail response.
     */
    private List<String> strData = new ArrayList<>();

    /**
     * Grid rows from the detail response; the adapter shows this same list, and entries 1 and 2
     * carry the discount labels.
     */
    private List<ModeDetailBean.DataBean.InfoBean> info;
    /**
     * Price rows of the option chosen in popupRole, read at the same positions as info; null until
     * an option is picked.
     */
    private List<ModeDetailBean.DataBean.OptionListBean.InfoBeanX> infoX;
    private List<ModeDetailBean.DataBean.OptionListBean> optionList;
    private ModeOverviewAdapter modeOverviewAdapter;
    private ModeDetailBean.DataBean prePayInfoData;
    /**
     * Two presenters on this same view: detailPresenter loads the mode and mPayPresenter places
     * the order.
     */
    private PayPresenter detailPresenter;
    private PayPresenter mPayPresenter;
    private String id;
    /**
     * Option index sent with type-"2" orders; it starts from getIndex() in the detail response and
     * changes with the option picker.
     */
    private int index;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_order_overview, container, false);
        ButterKnife.bind(this, itemView);
        Bundle arguments = getArguments();
        // getArguments() must hold a bundle, or this line throws; "id" keys both the detail
        // request and the order.
        id = arguments.getString("id");
        mPayPresenter = new PayPresenter(mContext, this);
        detailPresenter = new PayPresenter(mContext, this);
        initView();
        return itemView;
    }

    private void initView() {
        detailPresenter.modeinfo(SpUtils.getToken(mContext), id);
        mHeaderView.setHeader(getString(R.string.order_overview))
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        // Rows are laid out three to a line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        modeOverviewAdapter = new ModeOverviewAdapter(R.layout.item_order_overview);
        mRecyclerView.setAdapter(modeOverviewAdapter);
        modeOverviewAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // For type "2" the quantity must be present, because the totals below parse it as an
            // integer.
            if ("2".equals(prePayInfoData.getValuationType()) && "".equals(tvNum.getText().toString().trim())) {
                ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                return;
            }
            ModeDetailBean.DataBean.InfoBean infoBean = (ModeDetailBean.DataBean.InfoBean) baseQuickAdapter.getData().get(position);
            pos = infoBean.getTime_type();

            // Type "2" takes prices from the chosen option's infoX at the same position; before
            // any option is picked infoX is null, so the row's own prices are used.
            if ("2".equals(prePayInfoData.getValuationType()) && infoX != null) {
                // Example: getTotalMoney() "300" with getMain() 3 gives "100.0"; at quantity 5 the
                // line below shows pointNum(500.0).
                totalMoney = "" + (Double.parseDouble(infoX.get(position).getTotalMoney()) / prePayInfoData.getMain());
                payMoney = "" + (Double.parseDouble(infoX.get(position).getPayMoney()) / prePayInfoData.getMain());
            } else {
                totalMoney = "" + Double.parseDouble(infoBean.getTotalMoney()) / prePayInfoData.getMain();
                payMoney = "" + Double.parseDouble(infoBean.getPayMoney()) / prePayInfoData.getMain();
            }
            tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            // Discount labels on entries 2 and 1 are rescaled for the current quantity, so info
            // must have at least three entries.
            info.get(2).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(jiyouhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            tvTime.setText(infoBean.getStartTime() + "-" + infoBean.getEndTime());
            // Exactly one row, the clicked one, keeps isClick true; popupRole and popupNum look
            // for it to know which prices apply.
            for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                if (i == position) {
                    ((ModeDetailBean.DataBean.InfoBean) baseQuickAdapter.getData().get(i)).setClick(true);
                } else {
                    ((ModeDetailBean.DataBean.InfoBean) baseQuickAdapter.getData().get(i)).setClick(false);
                }
            }
            modeOverviewAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.tv_pay, R.id.tv_num, R.id.ll_main})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Same quantity check as the grid click, since type-"2" orders send the quantity.
                if ("2".equals(prePayInfoData.getValuationType()) && "".equals(tvNum.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                    return;
                }
                // Checked after the quantity test, so a tap rejected for a missing quantity does
                // not start the one-second window.
                if (isFastClick()) {
                    return;
                }
                Log.i(getClass().getSimpleName(), "-------------");
                // Type "2" sends the quantity and the option index; other types send empty strings
                // for both.
                if ("2".equals(prePayInfoData.getValuationType()))
                    mPayPresenter.modeorder(SpUtils.getToken(mContext), id, pos, tvNum.getText().toString().trim(), index + "");
                else
                    mPayPresenter.modeorder(SpUtils.getToken(mContext), id, pos, "", "");
                break;
            case R.id.tv_num:
                popupNum();
                break;
            case R.id.ll_main:
                if ("2".equals(prePayInfoData.getValuationType()) && "".equals(tvNum.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                    return;
                }
                popupRole();
                break;
        }
    }


    /**
     * Static, so the one-second window is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    /**
     * Returns true when less than MIN_DELAY_TIME ms passed since the previous call. lastClickTime
     * is updated even on a rejected call, so taps 600 ms apart keep being rejected; the first call
     * compares against 0 and passes.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }

    private static final int MIN_DELAY_TIME = 1000;

    @SuppressLint("SetTextI18n")
    private void popupRole() {
        // On submit, options1 indexes strData and optionList in step. The label shows the key up
        // to its first space, index and infoX switch to that option, and the per-unit discounts
        // are derived again from it.
        pvTextSizeOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            tvCanyuren.setText(strData.get(options1).substring(0, strData.get(options1).indexOf(" ")));
            index = optionList.get(options1).getIndex();
            infoX = optionList.get(options1).getInfo();
            // Example: an option getDiscountsPrice() of "90" with getMain() 3 gives youhui "30.0";
            // at quantity 2, entry 2 shows pointNum(60.0).
            youhui = "" + Double.parseDouble(optionList.get(options1).getDiscountsPrice()) / prePayInfoData.getMain();
            jiyouhui = "" + Double.parseDouble(optionList.get(options1).getQuarterdiscountsPrice()) / prePayInfoData.getMain();
            info.get(2).setDiscountsPrice("" + AppUtils.pointNum((Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim()))));
            info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(jiyouhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            // Copies prices by position, so infoX may not be longer than info.
            for (int i = 0; i < infoX.size(); i++) {
                info.get(i).setPrice(infoX.get(i).getPrice());
            }
            // Hands the same list back to the adapter so the grid redraws with the new prices.
            modeOverviewAdapter.setNewData(info);
            // The totals follow the selected row, now read from the new option's infoX at that
            // position.
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).isClick()) {
                    totalMoney = "" + Double.parseDouble(infoX.get(i).getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(infoX.get(i).getPayMoney()) / prePayInfoData.getMain();
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    break;
                }
            }

        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            final Button cancelOptions = (Button) v.findViewById(R.id.btnCancel);
            final TextView tv_title = (TextView) v.findViewById(R.id.tvTitle);
            tv_title.setText("");
            final Button submitOptions = (Button) v.findViewById(R.id.btnSubmit);
            // Submit calls returnData before dismiss; cancel only dismisses and never calls
            // returnData.
            submitOptions.setOnClickListener(v1 -> {
                pvTextSizeOptions.returnData();
                pvTextSizeOptions.dismiss();
            });
            cancelOptions.setOnClickListener(v12 -> pvTextSizeOptions.dismiss());
        }).isDialog(false).build();
        pvTextSizeOptions.setPicker(strData);
        pvTextSizeOptions.show();
    }

    private void popupNum() {
        // Local list that shadows the field. Each entry starts with the count and a space, which
        // the callback cuts at the first space.
        List<String> strData = new ArrayList<>();
        strData.add("1  个" + prePayInfoData.getPrice_unit());
        strData.add("2  个" + prePayInfoData.getPrice_unit());
        strData.add("3  个" + prePayInfoData.getPrice_unit());
        strData.add("4  个" + prePayInfoData.getPrice_unit());
        strData.add("5  个" + prePayInfoData.getPrice_unit());
        strData.add("8  个" + prePayInfoData.getPrice_unit());
        strData.add("10  个" + prePayInfoData.getPrice_unit());
        // Example: picking the "8" entry sets tvNum to "8"; with payMoney "100.0" the pay total
        // becomes pointNum(800.0).
        pvNumOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            tvNum.setText(strData.get(options1).substring(0, strData.get(options1).indexOf(" ")).trim());
            info.get(1).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(jiyouhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            info.get(2).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())));
            // The totals reuse the stored per-unit totalMoney and payMoney, so only the quantity
            // changes here; the loop stops at the selected row.
            for (int i = 0; i < info.size(); i++) {
                modeOverviewAdapter.notifyDataSetChanged();
                if (info.get(i).isClick()) {
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    break;
                }
            }

        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            final Button cancelOptions = (Button) v.findViewById(R.id.btnCancel);
            final TextView tv_title = (TextView) v.findViewById(R.id.tvTitle);
            tv_title.setText("");
            final Button submitOptions = (Button) v.findViewById(R.id.btnSubmit);
            submitOptions.setOnClickListener(v1 -> {
                pvNumOptions.returnData();
                pvNumOptions.dismiss();
            });
            cancelOptions.setOnClickListener(v12 -> pvNumOptions.dismiss());
        }).isDialog(false).build();
        pvNumOptions.setPicker(strData);
        pvNumOptions.show();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onWeChatPaySuccess(PayBean payBean) {
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");
        PayBean.DataBean data = payBean.getData();
        if (data != null) {
            // The order number is saved in the shared CommonData.out_trade_no before the request
            // is sent.
            CommonData.out_trade_no = data.getOrderNum();
            // Each PayReq field is copied from the server reply, including the sign; extData is
            // fixed to "pay".
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            request.extData = "pay";
            KHBApplication.mWxapi.sendReq(request);
        } else {
            // With no data in the reply, WXPayActivity is opened instead of calling WeChat.
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onModeDetailSuccess(ModeDetailBean bean) {
        // Stored here because every click handler and picker reads it.
        prePayInfoData = bean.getData();
        tvName.setText(prePayInfoData.getName());
        tvNameAgain.setText(prePayInfoData.getName());
        info = prePayInfoData.getInfo();
        // The per-unit values start from row 0, which is marked as selected below.
        totalMoney = "" + Double.parseDouble(info.get(0).getTotalMoney()) / prePayInfoData.getMain();
        payMoney = "" + Double.parseDouble(info.get(0).getPayMoney()) / prePayInfoData.getMain();
        youhui = "" + Double.parseDouble(prePayInfoData.getDiscountsPrice()) / prePayInfoData.getMain();
        jiyouhui = "" + Double.parseDouble(prePayInfoData.getQuarterdiscountsPrice()) / prePayInfoData.getMain();
        // Row 0 gets no discount and starts selected. Row 1 shows the quarter discount and later
        // rows the plain discount, both as full amounts because the quantity starts at getMain().
        // Example: getQuarterdiscountsPrice() "60" with getMain() 3 shows pointNum(60.0), the same
        // as jiyouhui 20.0 × 3.
        for (int i = 0; i < info.size(); i++) {
            if (i == 0) {
                info.get(i).setDiscountsPrice("0.00");
                info.get(i).setClick(true);
            } else if (i == 1) {
                info.get(i).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(prePayInfoData.getQuarterdiscountsPrice())));
                info.get(i).setClick(false);
            } else {
                info.get(i).setDiscountsPrice("" + AppUtils.pointNum(Double.parseDouble(prePayInfoData.getDiscountsPrice())));
                info.get(i).setClick(false);
            }
            info.get(i).setPrice_unit(prePayInfoData.getPrice_unit());
            info.get(i).setTime_unit(prePayInfoData.getTime_unit());
        }
        // Raw amounts are shown without division, because tvNum is set to getMain() below.
        tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getTotalMoney())));
        tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getPayMoney())));

        tvTime.setText(info.get(0).getStartTime() + "-" + info.get(0).getEndTime());
        llService.setVisibility(View.VISIBLE);
        // Each "&" becomes a line break and each "num" becomes the participant count.
        tvDetail.setText(prePayInfoData.getDetail().replace("&", "\n").replace("num", "" + prePayInfoData.getParticipant()));
        tvNum.setText(prePayInfoData.getMain() + "");
        if ("2".equals(prePayInfoData.getValuationType())) {
            index = prePayInfoData.getIndex();
            llSelect.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
            tvUnit.setText(prePayInfoData.getPrice_unit());
            // getOptionKey() must contain a space; the substring up to indexOf(" ") throws when
            // there is none.
            tvCanyuren.setText(prePayInfoData.getOptionKey().substring(0, prePayInfoData.getOptionKey().indexOf(" ")));
            // Cleared first so that a repeated response does not append duplicate keys.
            strData.clear();
            optionList = prePayInfoData.getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                strData.add(optionList.get(i).getOptionKey());
            }
        } else {
            llSelect.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(prePayInfoData.getImage())) {
            Glide.with(mContext).load(PictrueUtils.getImageUrl(prePayInfoData.getMode_image())).into(iv);
        }
        modeOverviewAdapter.setNewData(info);
    }

}
