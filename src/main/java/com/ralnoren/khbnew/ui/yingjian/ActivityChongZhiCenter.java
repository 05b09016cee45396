/*
 * Recharge screen with two tabs. On the plan tab, a phone number is looked up to a company list,
 * and the chosen company's admin and company ids are pushed into an embedded PlanFragment. On the
 * balance tab, an amount is paid either through another activity or through a WeChat pay request.
 * PayPresenter makes the requests and reports back through this class's view callbacks. After a
 * WeChat request is sent, a handler calls payAppVerify every second with the stored order number.
 * The loop ends when a success callback or onStop removes the pending message.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.PlanFragment;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.yingjian.adapter.DanWeiAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.CompanyView;
import com.ralnoren.khbnew.view.pay.MoneyView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ActivityChongZhiCenter extends AppCompatActivity implements CompanyView, DanWeiAdapter.onitemclick, MoneyView, WeChatPayView, NewPayBackView, RechargeBackView {
    private Context mContext;

    private EditText editMobile;//手机号
    private TextView tvCheck;
    private TextView tvTitle;

    private RelativeLayout rlTitle;
    private TextView tvMobileInfo;

    private ImageView imgClean;

    private EditText editMoney;
    private NormalButton btnBuy;

    private ImageView imgBack;

    private TextView tvChongzhiInfo;

    private TextView tvRecharge;//充值单位名称
    private TextView tvMoney;//充值余额

    private TextView tvplan;//充值方案
    private TextView tvyue;//充值充值余额

    private LinearLayout ll1;//充值方案布局
    private LinearLayout ll2;//充值余额布局

    private PayPresenter mPayPresenter;

    private RecyclerView mRecyclerView;
    private DanWeiAdapter mAdapter;
    /**
     * Created eagerly so that listeners and presenter callbacks can change its ids whether or not
     * the transaction has run yet.
     */
    PlanFragment planFragment = new PlanFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_center);
        mContext = this;
        mPayPresenter = new PayPresenter(this, this);

        initView();
        // Runs after initView. Setting companyid right after replace still takes effect because
        // the commit is only scheduled, not run on the spot.
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout, planFragment);
        // A company id of "0" with no admin id is the "no company chosen" state; the clear button
        // and onError restore this same state.
        planFragment.companyid = 0 + "";
        // 事务提交
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        rlTitle = findViewById(R.id.rl_title);
        tvCheck = findViewById(R.id.tv_check);
        tvMobileInfo = findViewById(R.id.tv_mobie_info);

        editMoney = findViewById(R.id.edit_money);
        btnBuy = findViewById(R.id.btn_buy);

        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvChongzhiInfo = findViewById(R.id.tv_chongzhi_info);

        tvRecharge = findViewById(R.id.tv_recharge);
        tvMoney = findViewById(R.id.tv_money);
        tvplan = findViewById(R.id.tv_plan);
        tvyue = findViewById(R.id.tv_yue);

        ll1 = findViewById(R.id.ll_1);
        ll2 = findViewById(R.id.ll_2);

        // The recharge unit name comes from stored preferences, not from the presenter.
        tvRecharge.setText(SpUtils.getrecharge(mContext));

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, YueListActivity.class));
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editMoney.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入金额");
                } else {
                    // A stored preference picks the payment route. When it is true, the raw amount
                    // text is passed as the "money" extra. When it is false, appMoneyPay is
                    // called, and its result arrives in onWeChatPaySuccess.
                    if (SpUtils.getAndroidPay(mContext)) {
                        startActivity(new Intent(getApplication(), ActivityMoneyPayMethod.class)
                                .putExtra("money", editMoney.getText().toString()));
                    } else {
                        // This check guards only the WeChat route, since that route hands off to
                        // the installed WeChat app.
                        if (!KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                            //提醒用户没有安装微信
                            ToastUtils.showShort(getApplication(), "请先安装微信");
                            return;
                        }
                        mPayPresenter.appMoneyPay(SpUtils.getToken(mContext), editMoney.getText().toString());
                    }
                }
            }
        });

        tvplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ll1 holds the plan layout and ll2 the balance layout. The selected tab's label
                // takes the primary colour.
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tvplan.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvyue.setTextColor(getResources().getColor(R.color.largeTextColor));
            }
        });

        tvyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll2.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.GONE);
                tvyue.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvplan.setTextColor(getResources().getColor(R.color.largeTextColor));

                //获取充值余额信息
                mPayPresenter.getMoneyInfo(SpUtils.getToken(mContext));
            }
        });

        imgClean = findViewById(R.id.img_clean);
        imgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editMobile and tvTitle are assigned later in initView. That is harmless because
                // this listener runs only on a click, after initView has returned. Clearing the
                // text also fires afterTextChanged, which repeats the UI reset below.
                editMobile.setText("");
                tvTitle.setText("");
                tvMobileInfo.setText("请输入需要充值的已注册账号");
                rlTitle.setVisibility(View.GONE);
                tvMobileInfo.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                //清除出方案再次获取方案
                planFragment.adiminid = null;
                planFragment.companyid = 0 + "";

                // The fragment's onResume is called directly after its ids change; every place
                // that changes the ids in this class does the same.
                planFragment.onResume();
            }
        });

        tvTitle = findViewById(R.id.tv_title);

        // Tapping the company title shows the list, so a different company from the last lookup
        // can be picked.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        mRecyclerView = findViewById(R.id.recycle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list stays hidden until the title is tapped.
        mRecyclerView.setVisibility(View.GONE);
        mAdapter = new DanWeiAdapter(R.layout.item_danwei, this);
        mRecyclerView.setAdapter(mAdapter);

        editMobile = findViewById(R.id.edt_mobile);
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field resets only the title and hint. Unlike the clear button, it
                // leaves the fragment's ids as they were.
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    tvTitle.setText("");
                    tvMobileInfo.setText("请输入需要充值的已注册账号");
                    rlTitle.setVisibility(View.GONE);
                    tvMobileInfo.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        //获取手机号对应单位信息
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the plan layout starts the company lookup for the entered number; the
                // result arrives in getCompany or onError.
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号");
                } else {
                    mPayPresenter.getCompany(SpUtils.getToken(mContext), editMobile.getText().toString());
                }
            }
        });

        editMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // This runs for every editor action, whatever the action id. Returning false
                // leaves the event unconsumed, so the keyboard's default handling still happens.
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号");
                } else {
                    mPayPresenter.getCompany(SpUtils.getToken(mContext), editMobile.getText().toString());
                }
                //点击回车请求接口获取单位名称
                return false;
            }
        });
    }

    //获取手机号对应单位列表
    @Override
    public void getCompany(CompanyBean companyBean) {
        // The keyboard is hidden on every lookup result, including an empty one.
        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmethodmanager != null) {
            inputmethodmanager.hideSoftInputFromWindow(editMobile.getWindowToken(), 0);
        }
        // With null data, the title and hint stay unchanged, but the adapter below still receives
        // the null list.
        if (companyBean.getData() != null) {
            if (companyBean.getData().size() > 0) {
                // The first company is selected automatically; onitemclick can replace it later
                // with another entry from the same list.
                tvTitle.setText(companyBean.getData().get(0).getName());

                planFragment.adiminid = companyBean.getData().get(0).getAdmin_id();
                planFragment.companyid = companyBean.getData().get(0).getCompany_id();

                planFragment.onResume();

                rlTitle.setVisibility(View.VISIBLE);
                tvMobileInfo.setVisibility(View.GONE);
            } else {
                tvMobileInfo.setVisibility(View.VISIBLE);
                // An empty list means no company is registered for the number.
                tvMobileInfo.setText("账号未注册");
                rlTitle.setVisibility(View.GONE);
            }
        }
        // The full list goes to the adapter, whatever branch ran above.
        mAdapter.setNewData(companyBean.getData());
    }

    //请求出错，支付失败以外的错误时重置方案并显示错误信息
    @Override
    public void onError(String msg) {

        Log.v("chongzhicenter99",msg);

        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmethodmanager != null) {
            // Messages that contain "支付失败" (payment failed) skip both the keyboard hiding and the
            // reset. A failed payment therefore keeps the chosen company.
            if (!msg.contains("支付失败"))
                inputmethodmanager.hideSoftInputFromWindow(editMobile.getWindowToken(), 0);
        }

        // Any other error returns the fragment to the no-company state and shows the message in
        // place of the title.
        if (!msg.contains("支付失败")) {
            //清除出方案再次获取方案
            planFragment.adiminid = null;
            planFragment.companyid = 0 + "";

            planFragment.onResume();

            tvMobileInfo.setVisibility(View.VISIBLE);
            tvMobileInfo.setText(msg);
            rlTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onitemclick(CompanyBean.DataBean bean) {
        tvTitle.setText(bean.getName());
        planFragment.adiminid = bean.getAdmin_id();
        planFragment.companyid = bean.getCompany_id();

        planFragment.onResume();

        // The list is hidden once a choice is made; tapping the title shows it again.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void getMoneyInfo(MoneyBean moneyBean) {
        // Fills the balance amount and the recharge explanation text.
        tvMoney.setText(moneyBean.getData().getMoney());

        tvChongzhiInfo.setText(moneyBean.getData().getRecharge_explain());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("chongzhicenter99","onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("chongzhicenter99","进入onstop");

        // Removing the pending message ends the polling loop, because each run posts the next one.
        // Nothing in this class restarts the loop when the screen comes back.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onWeChatPaySuccess(PayBean payBean) {//微信支付
        PayBean.DataBean mDataBean = payBean.getData();

        if (mDataBean != null) {
            // The order number is kept in shared static state, which the handler reads on every
            // poll.
            CommonData.out_trade_no = mDataBean.getOrderNum();
            //启动微信支付
            PayReq request = new PayReq();
            request.appId = mDataBean.getAppid();
            request.partnerId = mDataBean.getPartnerid();
            request.prepayId = mDataBean.getPrepayid();
            request.packageValue = mDataBean.getPackageX();
            request.nonceStr = mDataBean.getNoncestr();
            request.timeStamp = mDataBean.getTimestamp();
            request.sign = mDataBean.getSign();
            // extData is carried through the WeChat SDK and returned with its pay response.
            request.extData = "pay";
            KHBApplication.getApp().mWxapi.sendReq(request);
        } else {
            // With no order data, no pay request is sent, and WXPayActivity opens instead.
            startActivity(new Intent(mContext, WXPayActivity.class));
        }

        //延迟查询
        handler.sendEmptyMessageDelayed(10, 1000);
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean responseInfo) {
        // Only a message containing "支付成功" (payment succeeded) counts. Any other message leaves
        // the poll running, so verification is retried a second later.
        if (responseInfo.getMsg().contains("支付成功")) {
            // The ischongzhi value of 2 is the only extra passed to VerifyPingActivity.
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 2));
            //获取充值余额信息
            mPayPresenter.getMoneyInfo(SpUtils.getToken(mContext));

            // The balance is refreshed first, and then the next poll is cancelled.
            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }
        }
    }

    @Override
    public void onRechargeBackSuccess(PayBackInfoBean responseInfo) {
        // This is handled the same way as onPayBackSuccess, so either result callback can end the
        // loop.
        if (responseInfo.getMsg().contains("支付成功")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 2));
            //获取充值余额信息
            mPayPresenter.getMoneyInfo(SpUtils.getToken(mContext));

            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }
        }
    }

    /**
     * Errors are ignored here, so the polling continues.
     */
    @Override
    public void onRechargeBackError(String msg) {

    }

    //每隔1秒检查一次支付结果
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //调用接口获取充值结果
            mPayPresenter.payAppVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);

            // Each run posts the next one 1 second later, giving verify calls at about 1 s, 2 s, 3
            // s and so on after payment starts. The loop continues until removeMessages(10)
            // cancels the pending message.
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    };
}
