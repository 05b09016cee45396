/*
 * Shows an order screen for one terminal item passed in through the intent, lets the user pick one
 * of four billing plans and a quantity, and keeps a displayed total equal to the chosen plan's
 * unit price times the quantity. The plan panels, the plus and minus buttons and the typed
 * quantity all write the shared fields currentPrice, type and num, and then recompute totalmoney.
 * The buy button sends the plan code and quantity through PayPresenter, which calls back into
 * onWeChatPaySuccess or onError through the WeChatPayView interface. On success the server's
 * prepay data is turned into a pay request for the payment SDK.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class ActivityZhinengOrder extends AppCompatActivity implements WeChatPayView {
    /**
     * Order quantity shared by every handler; it is 0 at construction and onCreate raises it to 1
     * before any view shows it. The minus button stops at 0, the plus button has no upper limit,
     * and the text field can set any parsed int.
     */
    private int num;
    /**
     * Last value parsed from the quantity field; afterTextChanged compares it with num, so a
     * setText from the plus or minus button, which has already updated num, does not recompute the
     * total a second time.
     */
    private int mwriteNum;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_jia)
    RelativeLayout rlJia;
    @BindView(R.id.tv_jian)
    RelativeLayout rlJian;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_yue)
    TextView tvMoneyY;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_money_ji)
    TextView tvMoneyJ;
    @BindView(R.id.tv_money_nian)
    TextView tvMoneyN;
    @BindView(R.id.tv_money_buy)
    TextView tvMoneyBuy;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.btn_buy)
    NormalButton btnBuy;
    /**
     * Item read from the "databean" intent extra; its price strings feed every total.
     */
    private TerminalListBean.DataBean mDataBean;
    /**
     * Unit price times quantity, shown in tvMoneyBuy; because it is a double, a total of 90 prints
     * as "￥90.0".
     */
    private double totalmoney = 0;
    /**
     * Unit price of the selected plan; it starts as the month price and drops to 0 when the plan's
     * price string cannot be parsed.
     */
    private double currentPrice = 0;
    /**
     * Selected plan: 0 month (ll1), 1 quarter (ll2), 2 year (ll3), 3 full price (ll4); the buy
     * handler maps it to the plan code.
     */
    private int type = 0;
    private PayPresenter mPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // Makes the starting quantity 1, so the first buy total equals one month's price.
        num++;
        mPayPresenter = new PayPresenter(this, this);
        // No null check follows, so the screen requires this extra to be present.
        mDataBean = getIntent().getParcelableExtra("databean");
        // Loading with the application context ties the image request to the application rather
        // than to this activity.
        Glide.with(getApplication()).load(PictrueUtils.getImageUrl(mDataBean.getImage())).into(imgContent);
        // Shown as the raw price string here; after a plan or quantity change the same view shows
        // the computed double instead.
        tvMoneyBuy.setText("￥" + mDataBean.getMonthPrice());
        tvtitle.setText(mDataBean.getName());
        tvMoneyY.setText("￥" + mDataBean.getMonthPrice());
        // The month plan is preselected, so currentPrice must match it before any click; a
        // malformed price gives 0 and makes every later total 0.0.
        try {
            currentPrice = Double.parseDouble(mDataBean.getMonthPrice());
        } catch (Exception e) {
            currentPrice = 0;
        }
        tvMoneyJ.setText("￥" + mDataBean.getQuarterPrice());
        tvMoneyN.setText("￥" + mDataBean.getYearPrice());
        tvMoneyTotal.setText("￥" + mDataBean.getPrice());
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plan code sent to the server: m = month, q = quarter, y = year, life = lifetime
                String typeaa = "m";
                // An unknown type keeps the default "m"; num is sent as it is, so a quantity of 0
                // reaches the server unchanged.
                if (type == 0) {
                    typeaa = "m";
                } else if (type == 1) {
                    typeaa = "q";
                } else if (type == 2) {
                    typeaa = "y";
                } else if (type == 3) {
                    typeaa = "life";
                }
                KHBApplication.getApp().status = 1;
                mPayPresenter.appTerminalPay(SpUtils.getToken(getApplication()), mDataBean.getId(), typeaa, num);
            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each plan handler gives its own panel the selected look and the other three the
                // unselected look, so only one panel appears chosen at a time.
                ll1.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));
                try {
                    currentPrice = Double.parseDouble(mDataBean.getMonthPrice());
                } catch (Exception e) {
                    currentPrice = 0;
                }
                type = 0;
                // Example: month price "30" with num 3 gives 30.0 * 3 = 90.0, shown as "￥90.0".
                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll4.setBackground(getResources().getDrawable(R.drawable.blue_line_blue_radius));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));

                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                try {
                    // The fourth panel prices from getPrice, the same value shown in tvMoneyTotal,
                    // and uses a different selected drawable from the other three.
                    currentPrice = Double.parseDouble(mDataBean.getPrice());
                } catch (Exception e) {
                    currentPrice = 0;
                }
                type = 3;
                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ll2.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));

                try {
                    currentPrice = Double.parseDouble(mDataBean.getQuarterPrice());
                } catch (Exception e) {
                    currentPrice = 0;
                }
                type = 1;

                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ll3.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));


                try {
                    currentPrice = Double.parseDouble(mDataBean.getYearPrice());
                } catch (Exception e) {
                    currentPrice = 0;
                }
                type = 2;
                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });
        // Set before the watcher below is registered, so this first value does not pass through
        // afterTextChanged.
        tvNum.setText(num + "");
        tvNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        headerView.setHeader("订单总览");
        rlJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Keeps the quantity from going below 0; at 0 the total becomes 0.0.
                if (num > 0) {
                    num--;
                }
                Log.v("activityzhinengorder", num + "******");
                // This setText fires afterTextChanged, which parses the same value and, since it
                // equals num, skips the recomputation.
                tvNum.setText(num + "");
                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });

        rlJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("activityzhinengorder", num + "前*******");
                num++;
                Log.v("activityzhinengorder", "" + num);
                tvNum.setText(num + "");
                totalmoney = currentPrice * num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });

        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field counts as 0, so clearing the field zeroes both the quantity
                    // and the total.
                    if (!TextUtils.isEmpty(tvNum.getText().toString())) {
                        // Text beyond the int range throws NumberFormatException, which is caught
                        // below, leaving num and the total unchanged.
                        mwriteNum = Integer.parseInt(tvNum.getText().toString());
                    } else {
                        mwriteNum = 0;
                    }

                    if (num != mwriteNum) {
                        num = mwriteNum;
                        totalmoney = currentPrice * num;
                        tvMoneyBuy.setText("￥" + totalmoney);
                    }
                    Log.v("activityzhinengorder", num + "  aftertext");
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onWeChatPaySuccess(PayBean data) {
        Log.v("zhinengorder", "进入成功");
        // When the payload is null there is no prepay data, and the else branch opens
        // WXPayActivity instead of calling the SDK.
        PayBean.DataBean dataBean = data.getData();
        if (dataBean != null) {
            // Kept in the static CommonData, where code outside this activity can read it.
            CommonData.out_trade_no = dataBean.getOrderNum();
            PayReq request = new PayReq();
            request.appId = dataBean.getAppid();
            request.partnerId = dataBean.getPartnerid();
            request.prepayId = dataBean.getPrepayid();
            request.packageValue = dataBean.getPackageX();
            request.nonceStr = dataBean.getNoncestr();
            request.timeStamp = dataBean.getTimestamp();
            request.sign = dataBean.getSign();
            // The extData value is returned with the SDK's pay response.
            request.extData = "pay";
            // Uses the API instance held statically by KHBApplication.
            KHBApplication.mWxapi.sendReq(request);
        } else {
            startActivity(new Intent(getApplication(), WXPayActivity.class));
        }


    }

    @Override
    public void onError(String e) {
        // Failures are only logged; the screen shows nothing to the user.
        Log.v("zhinengorder", "进入失败" + e);
    }
}
