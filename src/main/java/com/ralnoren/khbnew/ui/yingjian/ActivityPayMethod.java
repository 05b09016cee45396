/*
 * Runs a checkout screen where the user picks a payment channel, then asks PayPresenter for a
 * Ping++ charge and hands the result to the Ping++ SDK, a QR screen or a verification screen.
 * onCreate reads the amount and order extras from the launching Intent, requests the channel list
 * and wires the rows and the pay button. onWeChatPayPingTypeSuccess fills the rows from two server
 * lists and stores each channel name as its TextView's tag. Row taps copy that tag into the shared
 * field type, which the pay button, onWeChatPayPingSuccess and onActivityResult all depend on. SDK
 * outcomes return through onActivityResult.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.WeChatPayPingTypeView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ConfrimDialog;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Acts as the view for all three pay callbacks of PayPresenter; only the channel-list, charge and
 * error callbacks do work here.
 */
public class ActivityPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayPingTypeView, WeChatPayView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_select1)
    ImageView imgSelected1;
    @BindView(R.id.img_select2)
    ImageView imgSelected2;
    @BindView(R.id.img_select3)
    ImageView imgSelected3;
    @BindView(R.id.img_select4)
    ImageView imgSelected4;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.btn_pay)
    Button btyPay;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img_select6)
    ImageView imgSelected6;
    @BindView(R.id.tv6)
    TextView tv6;
    /**
     * Set to this activity in onCreate and used for Glide loads, the confirm dialog and token
     * lookups.
     */
    protected Context mContext;
    private PayPresenter mPayPresenter;
    /**
     * Channel name sent with each charge request. It starts as wx so the button works before the
     * list arrives. It is replaced by the first entry of the one list, and later by the tapped
     * row's tag. The code compares it against wx, alipay and balance, and checks whether it
     * contains qr.
     */
    private String type = "wx";
    /**
     * A non-null adminid switches both payment paths to appOtherPayPing, which also receives
     * companyid; both come straight from Intent extras.
     */
    private String adminid;
    private String companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mContext = this;
        adminid = getIntent().getStringExtra("adminid");
        companyid = getIntent().getStringExtra("companyid");
        // The amount is shown exactly as passed and is appended to the button label on each
        // channel change, so a label Alipay with money 9.90 reads Alipay9.90, with no separator.
        tvMoney.setText(getIntent().getStringExtra("money"));
        btyPay.setText("微信支付" + getIntent().getStringExtra("money"));
        mPayPresenter = new PayPresenter(this, this);


        // The reply arrives in onWeChatPayPingTypeSuccess, which rewrites the row texts, tags and
        // type; the second argument is passed through as given.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");


        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        btyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance payments skip the installed-client checks and ask for confirmation
                // first; the charge request is sent only from the dialog's submit callback.
                if (type.equals("balance")) {

                    ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));
                    dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                        @Override
                        public void onSubmitClick() {
                            if (adminid != null) {
                                mPayPresenter.appOtherPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos"),getIntent().getStringExtra("distinct"), type, adminid, companyid);
                            } else {
                                mPayPresenter.appPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos"),getIntent().getStringExtra("distinct"), type);
                            }
                        }
                    });
                    dialog.show();
                } else {

                    // Only alipay and wx are checked for an installed client; any other name, such
                    // as a qr channel, goes straight to the request.
                    if (type.equals("alipay")) {
                        boolean isinstall = AppUtils.isAliPayInstalled(getApplication());
                        if (isinstall == false) {
                            ToastUtils.showShort(getApplication(), "请先安装支付宝");
                            return;
                        }
                    } else if (type.equals("wx")) {
                        // The empty branch means the client is present and flow continues to the
                        // request below.
                        if (KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                        } else {
                            ToastUtils.showShort(getApplication(), "请先安装微信");
                            return;
                        }
                    }
                    // Same request as the balance branch: the adminid presence picks the presenter
                    // method, and the id, pos and distinct extras are forwarded unchanged.
                    if (adminid != null) {
                        mPayPresenter.appOtherPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos"),getIntent().getStringExtra("distinct"), type, adminid, companyid);
                    } else {
                        mPayPresenter.appPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos"),getIntent().getStringExtra("distinct"), type);
                    }
                }
            }
        });
        headerView.setHeader("收银台");
        // Each row handler marks its own selector image, clears the other four, copies its
        // TextView tag into type and relabels the button; the tags are only set in
        // onWeChatPayPingTypeSuccess.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv2.getTag().toString();
                btyPay.setText(tv2.getText().toString() + getIntent().getStringExtra("money"));
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv1.getTag().toString();
                btyPay.setText(tv1.getText().toString() + getIntent().getStringExtra("money"));
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv3.getTag().toString();
                btyPay.setText(tv3.getText().toString() + getIntent().getStringExtra("money"));
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv4.getTag().toString();
                btyPay.setText(tv4.getText().toString() + getIntent().getStringExtra("money"));
            }
        });
        // Row 6 works like the others; tv6.getText() is concatenated directly, which gives the
        // same label as calling toString.
        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = tv6.getTag().toString();
                btyPay.setText(tv6.getText() + getIntent().getStringExtra("money"));
            }
        });
    }

    /**
     * Routes the charge by type. Names containing qr open ActivityErWeiMa with wx_pub_qr when the
     * name also contains wx, and with alipay_qr otherwise. balance opens VerifyPingActivity
     * directly. Anything else goes to Pingpp.createPayment. Example: wx_pub_qr contains both qr
     * and wx, so its QR URL is shown.
     */
    @Override
    public void onWeChatPayPingSuccess(PayPingBean bean) {
        if (type.contains("qr")) {
            String orderNum = bean.getData().getOrderNum();
            // The order number is kept in CommonData.out_trade_no on the QR and SDK paths; the
            // balance path leaves it untouched.
            CommonData.out_trade_no = orderNum;
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", bean.getData().getCredential().getWx_pub_qr()).putExtra("money", getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", bean.getData().getCredential().getAlipay_qr()).putExtra("money", getIntent().getStringExtra("money")));
            }
            return;
        }
        // Balance needs no client SDK step here, so the verify screen opens at once with
        // ischongzhi 1.
        if (type.equals("balance")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            return;
        }
        Gson gson = new Gson();
        String orderNum = bean.getData().getOrderNum();
        CommonData.out_trade_no = orderNum;
        // The whole data object is serialized because the SDK takes the charge as one JSON string.
        String jsoncontent = gson.toJson(bean.getData());
        // 调用Ping++ SDK，支付结果在 onActivityResult() 中处理
        Pingpp.createPayment(this, jsoncontent);
    }

    /**
     * Only shows the presenter's message; type and the row selection stay as they were, so the
     * user can retry.
     */
    @Override
    public void onError(String value) {
        ToastUtil.toastShortMessage(value);
    }

    /**
     * Handles only results for Pingpp.REQUEST_CODE_PAYMENT. A pay_result that contains success
     * opens VerifyPingActivity with ischongzhi 1. Every result, including failures, is logged with
     * error_msg, and no message is shown to the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("OrderOverviewP000t", resultCode + "");
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            Log.v(this.getClass().getSimpleName(), "2");
            String result = data.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t", result + "**********");


            // contains matches any result text holding success as a substring.
            if ((result.contains("success"))) {
                Intent intent = new Intent(this, VerifyPingActivity.class);
                startActivity(intent.putExtra("ischongzhi", 1));
            }

            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            data.getExtras().getString("extra_msg");
            Log.v(this.getClass().getSimpleName(), errorMsg);
            Log.v("OrderOverviewP000t", result + "**********" + errorMsg);
        }
    }

    /**
     * Left empty; this screen acts on the Ping++ charge callback instead.
     */
    @Override
    public void onWeChatPaySuccess(PayBean bean) {

    }

    /**
     * Maps the server lists onto fixed rows. Entries 0 and 1 of one fill rows 1 and 2. Entries 0,
     * 1 and 2 of two fill rows 3, 4 and 6. Each row shows remark as text, keeps name as tag and
     * loads icon through PictrueUtils.getImageUrl and Glide. Rows with no entry are hidden.
     */
    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean bean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");
        if (bean != null && bean.getData().getOne() != null && bean.getData().getOne().size() > 0) {
            tv1.setText(bean.getData().getOne().get(0).getRemark());
            tv1.setTag(bean.getData().getOne().get(0).getName());
            // The first entry of one becomes the default channel, replacing the initial wx, and
            // the button label follows it.
            type = bean.getData().getOne().get(0).getName();
            btyPay.setText(bean.getData().getOne().get(0).getRemark() + getIntent().getStringExtra("money"));
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(bean.getData().getOne().get(0).getIcon()))
                    .into(img1);

            Log.v("paymodel88", "进入8**");
            // With one entry in one, row 2 is hidden and row 1 is the only choice from that list.
            if (bean.getData().getOne().size() > 1) {
                tv2.setText(bean.getData().getOne().get(1).getRemark());
                tv2.setTag(bean.getData().getOne().get(1).getName());
                Glide.with(mContext)
                        .load(PictrueUtils.getImageUrl(bean.getData().getOne().get(1).getIcon()))
                        .into(img2);
                Log.v("paymodel88", "tv2.gettag==" + tv2.getTag());
                Glide.with(mContext)
                        .load(PictrueUtils.getImageUrl(bean.getData().getOne().get(0).getIcon()))
                        .into(img1);
            } else {
                Log.v("paymodel88", "进入9**");
                rl2.setVisibility(View.GONE);
            }
        }

        if (bean != null && bean.getData().getTwo() != null && bean.getData().getTwo().size() > 0) {
            tv3.setText(bean.getData().getTwo().get(0).getRemark());
            tv3.setTag(bean.getData().getTwo().get(0).getName());
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(bean.getData().getTwo().get(0).getIcon()))
                    .into(img3);
            if (bean.getData().getTwo().size() > 1) {
                tv4.setText(bean.getData().getTwo().get(1).getRemark());
                tv4.setTag(bean.getData().getTwo().get(1).getName());
                Glide.with(mContext)
                        .load(PictrueUtils.getImageUrl(bean.getData().getTwo().get(1).getIcon()))
                        .into(img4);
            } else {
                // For a two list holding only balance, row 3 shows balance while rows 4 and 6 and
                // rl_7 are hidden. rl_7 is looked up by id because it has no bound field.
                if (bean.getData().getTwo().get(0).getName().equals("balance")) {
                    findViewById(R.id.rl_7).setVisibility(View.GONE);
                }
                rl4.setVisibility(View.GONE);
                rl6.setVisibility(View.GONE);
            }
            // A third entry fills row 6; a two list of size 2 keeps row 4 visible and hides row 6
            // here.
            if (bean.getData().getTwo().size() >= 3) {
                tv6.setText(bean.getData().getTwo().get(2).getRemark());
                tv6.setTag(bean.getData().getTwo().get(2).getName());
                Glide.with(mContext)
                        .load(PictrueUtils.getImageUrl(bean.getData().getTwo().get(2).getIcon()))
                        .into(img6);
            } else {
                rl6.setVisibility(View.GONE);
            }

        } else {
            // With no two entries, rows 3, 4 and 6 and rl_7 are all hidden, leaving only the rows
            // filled from one.
            Log.v("paymodel88", "进入10**");
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            rl6.setVisibility(View.GONE);
            findViewById(R.id.rl_7).setVisibility(View.GONE);
        }
    }
}
